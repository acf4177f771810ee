package image;

import android.graphics.Bitmap;

import java.io.OutputStream;

/**
 * Stand-in for the app's native WebP encoder (its library is not here): encodes through the
 * platform's Bitmap.compress.
 */
public class WebpEncoder {

    public static void encode(Bitmap bitmap, int quality, OutputStream out) {
        bitmap.compress(Bitmap.CompressFormat.WEBP, quality, out);
    }
}
