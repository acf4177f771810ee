package imaging;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Bitmap helpers for shared images.
 */
public final class BitmapUtils {

    /** A copy of the image with the watermark drawn in its bottom-right corner. */
    public static Bitmap drawWatermark(Bitmap image, Bitmap watermark) {
        Bitmap result = image.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(watermark, result.getWidth() - watermark.getWidth(), result.getHeight() - watermark.getHeight(), null);
        return result;
    }
}
