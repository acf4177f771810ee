/*
 * Ends a push notification's image load: whichever way the load ends,
 * IStickerFirebaseMessagingService.showNotification runs, with the loaded bitmap or with null in
 * its place.
 */
package push;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixleto.sticker.data.PushData;
import com.ixleto.sticker.service.IStickerFirebaseMessagingService;

/**
 * Shows a push notification once its image has loaded: with the image as large icon, or without
 * one when the image fails.
 */
public final class DecorationCallback implements RequestListener<Bitmap> {
    public final Context context;
    public final PushData pushData;

    public DecorationCallback(Context context, PushData pushData) {
        this.context = context;
        this.pushData = pushData;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        IStickerFirebaseMessagingService.showNotification(context, pushData, null);
        // Returning false leaves Glide to handle the failure as usual, for example by passing it
        // on to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        IStickerFirebaseMessagingService.showNotification(context, pushData, resource);
        // Returning false lets Glide still hand the bitmap to its target after the notification
        // has been shown.
        return false;
    }
}
