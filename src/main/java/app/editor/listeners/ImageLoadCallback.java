/*
 * Glide RequestListener whose behaviour is picked by kind. Both callbacks return false on every
 * path, so Glide still hands the resource or failure on to its target after this listener runs.
 * For kinds other than 0, BitmapLoader's requests map, guarded by loader.lock, links each Uri to
 * the BitmapCallback waiting for it.
 */
package app.editor.listeners;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.BitmapLoader;
import app.request.BitmapCallback;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * Kind 0 toggles the loading view of a {@link PackViewHolder}; any other kind hands the
 * loaded bitmap to the request waiting for the target {@link Uri}.
 */
public final class ImageLoadCallback implements RequestListener {
    public final Object target;
    public final int kind;

    public ImageLoadCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onResourceReady(@NonNull Object resource, @NonNull Object model, Target target, @NonNull DataSource dataSource, boolean isFirstResource){
        switch (this.kind){
            case 0:{
                Bitmap bitmap = (Bitmap) resource;
                PackViewHolder vh = (PackViewHolder) this.target;
                // Hidden once the bitmap is ready; onLoadFailed makes it visible again, so a
                // failed row keeps showing the loading image.
                vh.loadingView.setVisibility(View.GONE);
                return false;
            }
            default:{
                Bitmap bitmap = (Bitmap) resource;
                BitmapLoader loader = BitmapLoader.INSTANCE;
                Uri imageUri = (Uri) this.target;
                BitmapCallback callback;
                // Removing the entry under the lock lets only one completion claim the callback; a
                // second load for the same Uri finds nothing.
                synchronized (loader.lock) {
                    callback = (BitmapCallback) loader.requests.remove(imageUri);
                }
                if (callback != null) {
                    // The bitmap reaches the waiting caller through its resultSubject.
                    callback.resultSubject.accept(bitmap);
                    imageUri.toString();
                } else {
                    // With no waiting request, the file recorded for this Uri is removed from
                    // downloadedFiles and deleted from disk if one was present.
                    File file = (File) loader.downloadedFiles.remove(imageUri);
                    if (file != null) {
                        file.delete();
                    }
                    imageUri.toString();
                }

                return false;
            }
        }
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, @NonNull Object model, @NonNull Target target, boolean isFirstResource){
        switch (this.kind){
            // Other kinds ignore failures, so their entry stays in loader.requests.
            case 0:
                PackViewHolder vh = (PackViewHolder) this.target;
                vh.loadingView.setVisibility(View.VISIBLE);
        }
            return false;
    }

}
