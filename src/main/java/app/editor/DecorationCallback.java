package app.editor;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixleto.sticker.activity.EditImageActivity;
import com.ixleto.sticker.data.decoration.DecorationEntry;

/**
 * A decoration that was not held locally has loaded (or failed): it goes to the editor, which puts
 * it on the canvas (or reports the failure for a null bitmap).
 */
public final class DecorationCallback implements RequestListener<Bitmap> {
    public final EditImageActivity activity;
    public final DecorationEntry entry;

    public DecorationCallback(EditImageActivity activity, DecorationEntry entry) {
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        activity.runOnUiThread(() -> activity.onDecorationSelected(entry, null));
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        activity.runOnUiThread(() -> activity.onDecorationSelected(entry, resource));
        return false;
    }
}
