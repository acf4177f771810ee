package app.bridge;

import android.graphics.Bitmap;

import app.util2.AppUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixleto.sticker.PhotoApp;

/**
 * Shows a local notification once its picture has loaded (see AppUtils.loadNotificationImage):
 * with the picture, or without one when it fails to load. kind tells which of the two loads in
 * loadNotificationImage asked (1: the 128 px one).
 */
public final class PushImageCallback implements RequestListener<Bitmap> {
    public final PhotoApp context;
    public final String title;
    public final String description;
    public final String url;
    public final int showGroup;
    public final int kind;

    public PushImageCallback(PhotoApp context, String title, String description, String url, int showGroup, int kind) {
        this.context = context;
        this.title = title;
        this.description = description;
        this.url = url;
        this.showGroup = showGroup;
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        AppUtils.showLocalNotification(context, title, description, url, null, showGroup);
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        AppUtils.showLocalNotification(context, title, description, url, resource, showGroup);
        return false;
    }
}
