package app.request;

import android.graphics.Bitmap;

import java.util.function.Consumer;

/**
 * A request waiting in BitmapLoader for a bitmap; the loaded bitmap goes to resultSubject.
 */
public final class BitmapCallback {
    public final Consumer<Bitmap> resultSubject;

    public BitmapCallback(Consumer<Bitmap> resultSubject) {
        this.resultSubject = resultSubject;
    }
}
