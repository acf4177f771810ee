package com.ixleto.sticker.burhanrashid52.photoeditor;

/**
 * The text attributes a TextStyleBuilder can set.
 */
public enum TextStyle {
    COLOR
}
