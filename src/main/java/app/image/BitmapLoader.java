/*
 * Loads a Bitmap for a URI, bounded by a maximum width and height. For http or https URIs, the
 * image is first downloaded into the app's external cache directory. The downloaded file is
 * remembered per URI in downloadedFiles, so later calls with the same URI read the file instead of
 * the network. When both limits are given, the image bounds are measured through the content
 * resolver and a power-of-two sample size is computed. The image is then loaded through Glide with
 * disk caching off and the size override applied, and the call blocks until the result arrives.
 * Download and stream errors propagate as IOException, while Glide failures or interruption yield
 * null.
 */
package app.image;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class BitmapLoader {
    public static final BitmapLoader INSTANCE = new BitmapLoader();
    public final Object lock = new Object();
    public final HashMap requests = new HashMap<>();
    /**
     * Maps each remote Uri to the cache File holding its downloaded bytes; this class adds entries
     * only after a full copy and never removes them.
     */
    public final HashMap downloadedFiles = new HashMap<>();

    public BitmapLoader() {
    }

    public Bitmap loadBitmap(Context context, Uri uri, int maxWidth, int maxHeight) throws IOException {
        String scheme = uri.getScheme();
        boolean httpRequest = "http".equals(scheme);
        Bitmap bitmap = null;
        if (httpRequest || "https".equals(scheme)) {
            // Remote images are downloaded once into the external cache and then loaded from the file.
            HashMap files = this.downloadedFiles;
            File target = (File) files.get(uri);
            if (target == null) {
                // The name joins the file name of the last path segment with the current time in
                // milliseconds, so a URI ending in cat.png gives temp_cat.png_ followed by the
                // time; a null segment becomes the text null.
                target = new File(context.getExternalCacheDir(),
                        "temp_" + fileNameOf(uri.getLastPathSegment()) + "_" + System.currentTimeMillis());
                URL url = new URL(uri.toString());

                BufferedInputStream input = null;
                BufferedOutputStream output = null;
                try {
                    // Copies in 1 KB chunks until read returns -1 at end of stream.
                    byte[] buffer = new byte[1024];
                    int size;
                    input = new BufferedInputStream(url.openStream());
                    output = new BufferedOutputStream(new FileOutputStream(target));
                    while ((size = input.read(buffer)) != -1) {
                        output.write(buffer, 0, size);
                    }

                    output.flush();
                } finally {
                    if (input != null) {
                        try {
                            input.close();
                        } catch (Exception e) {
                        }
                    }

                    if (output != null) {
                        try {
                            output.close();
                        } catch (Exception e) {
                        }
                    }
                }

                uri.toString();
                target.getAbsolutePath();
                // Stored only after the copy loop and flush completed without throwing.
                files.put(uri, target);
            }
            // From here on the URI points at the local file, so both the bounds read and the Glide
            // load read the cached copy.
            uri = Uri.fromFile(target);
        }

        // Passing -1 for either limit skips measuring.
        if (maxWidth != -1 && maxHeight != -1) {
            // Only the bounds are decoded here to pick a power-of-two sample size.
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight and
            // allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            if (inputStream != null) {
                inputStream.close();
            }
            options.inJustDecodeBounds = false;

            int height = options.outHeight;
            int width = options.outWidth;
            int sampleSize = 1;
            if (height > maxHeight || width > maxWidth) {
                // The sample size doubles while both scaled sides are still at or above their
                // limits; for a 4000x3000 image with limits 1000x1000 it goes 1, 2, then 4, and
                // stops because 3000/4 = 750 is below 1000.
                while (height / sampleSize >= maxHeight && width / sampleSize >= maxWidth) {
                    sampleSize *= 2;
                }
            }

            options.inSampleSize = sampleSize;
        } else {
            new BitmapFactory.Options().inSampleSize = 1;
        }

        try {
            RequestManager glide = Glide.with(context);
            RequestBuilder<Bitmap> builder = glide.asBitmap().apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE).override(maxWidth, maxHeight));
            builder = builder.load(uri);
            // submit().get() blocks the calling thread until the load completes or fails.
            bitmap = builder.submit().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (bitmap != null) {
            String.format("loaded image with dimensions {width=%d, height=%d}", bitmap.getWidth(), bitmap.getHeight());
        }

        return bitmap;
    }

    /**
     * Returns the part after the last path separator, for example x.jpg for dir/x.jpg; a null
     * segment passes through as null.
     */
    private static String fileNameOf(String segment) {
        if (segment == null) {
            return null;
        }
        return new File(segment).getName();
    }
}
