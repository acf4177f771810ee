package com.steelkiwi.cropiwa.image;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * Stand-in for CropIwa's crop area (com.steelkiwi.cropiwa, not served here): the part of a bitmap
 * under a crop rectangle, given where the whole bitmap lies in the same coordinates.
 */
public final class CropArea {
    private final RectF imageRect;
    private final RectF cropRect;

    public CropArea(RectF imageRect, RectF cropRect) {
        this.imageRect = new RectF(imageRect);
        this.cropRect = new RectF(cropRect);
    }

    /** The pixels of bitmap under the crop rectangle, at least one pixel wide and high. */
    public Bitmap applyCropTo(Bitmap bitmap) {
        float scaleX = bitmap.getWidth() / imageRect.width();
        float scaleY = bitmap.getHeight() / imageRect.height();
        int left = clamp(Math.round((cropRect.left - imageRect.left) * scaleX), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round((cropRect.top - imageRect.top) * scaleY), 0, bitmap.getHeight() - 1);
        int right = clamp(Math.round((cropRect.right - imageRect.left) * scaleX), left + 1, bitmap.getWidth());
        int bottom = clamp(Math.round((cropRect.bottom - imageRect.top) * scaleY), top + 1, bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
