package com.steelkiwi.cropiwa.config;

/**
 * Stand-in for CropIwa's output size (com.steelkiwi.cropiwa, not served here): the largest size a
 * crop is saved at, in pixels; -1 leaves that side unbounded.
 */
public class OutputSize {
    public int width = -1;
    public int height = -1;
}
