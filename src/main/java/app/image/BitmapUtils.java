package app.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Bitmap helpers for the crop screen's flip tools.
 */
public final class BitmapUtils {

    /** Whether there are no pixels to work on: no bitmap, or a recycled one. */
    public static boolean isUnusable(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    /** A mirrored copy: left to right when horizontal, else top to bottom. Null for no pixels. */
    public static Bitmap flip(Bitmap bitmap, boolean horizontal) {
        if (isUnusable(bitmap)) {
            return null;
        }
        Matrix matrix = new Matrix();
        if (horizontal) {
            matrix.setScale(-1.0f, 1.0f);
        } else {
            matrix.setScale(1.0f, -1.0f);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
