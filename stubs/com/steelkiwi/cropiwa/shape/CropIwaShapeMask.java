package com.steelkiwi.cropiwa.shape;

import android.graphics.Bitmap;

/**
 * Stand-in for CropIwa's shape mask (com.steelkiwi.cropiwa, not served here): cuts a shape out of
 * a cropped bitmap, leaving the rest transparent. It holds no view, so it can run off the UI
 * thread.
 */
public interface CropIwaShapeMask {
    Bitmap applyMaskTo(Bitmap bitmap);
}
