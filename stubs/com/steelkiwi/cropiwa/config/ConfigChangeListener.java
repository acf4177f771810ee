package com.steelkiwi.cropiwa.config;

/**
 * Stand-in for CropIwa (com.steelkiwi.cropiwa, not served here): hears that a crop config was
 * applied.
 */
public interface ConfigChangeListener {
    void onConfigChanged();
}
