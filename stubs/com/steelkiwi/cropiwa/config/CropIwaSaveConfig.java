package com.steelkiwi.cropiwa.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for CropIwa's save config (com.steelkiwi.cropiwa, not served here): where a crop is
 * written, in which format, and the size it may take at most.
 */
public class CropIwaSaveConfig {
    public final Uri dstUri;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    public int quality = 90;
    public OutputSize outputSize = new OutputSize();

    public CropIwaSaveConfig(Uri dstUri) {
        this.dstUri = dstUri;
    }

    /** The bitmap scaled down, keeping its proportions, to fit the output size. */
    public Bitmap scaleToFit(Bitmap bitmap) {
        float scale = 1.0f;
        if (outputSize.width > 0) {
            scale = Math.min(scale, (float) outputSize.width / bitmap.getWidth());
        }
        if (outputSize.height > 0) {
            scale = Math.min(scale, (float) outputSize.height / bitmap.getHeight());
        }
        if (scale >= 1.0f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Writes the bitmap to dstUri. */
    public void save(Context context, Bitmap bitmap) throws IOException {
        try (OutputStream out = context.getContentResolver().openOutputStream(dstUri)) {
            if (out == null || !bitmap.compress(compressFormat, quality, out)) {
                throw new IOException("Cannot write " + dstUri);
            }
        }
    }
}
