package com.steelkiwi.cropiwa.image;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for CropIwa's result receiver (com.steelkiwi.cropiwa, not served here): hears the
 * broadcast sent when a crop was saved, or failed, and tells its listener.
 */
public class CropIwaResultReceiver extends BroadcastReceiver {
    public static final String ACTION_CROP_COMPLETED = "cropIwa_action_crop_completed";
    private static final String EXTRA_URI = "extra_uri";
    private static final String EXTRA_ERROR = "extra_error";

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        Throwable error = (Throwable) intent.getSerializableExtra(EXTRA_ERROR);
        if (error != null) {
            listener.onCropFailed(error);
        } else {
            listener.onCropSuccess((Uri) intent.getParcelableExtra(EXTRA_URI));
        }
    }

    /** Broadcasts, within the app, that the crop was saved to uri. */
    public static void onCropCompleted(Context context, Uri uri) {
        context.sendBroadcast(new Intent(ACTION_CROP_COMPLETED).setPackage(context.getPackageName()).putExtra(EXTRA_URI, uri));
    }

    /** Broadcasts, within the app, that the crop failed. */
    public static void onCropFailed(Context context, Throwable error) {
        context.sendBroadcast(new Intent(ACTION_CROP_COMPLETED).setPackage(context.getPackageName()).putExtra(EXTRA_ERROR, error));
    }

    public interface Listener {
        void onCropSuccess(Uri croppedUri);

        void onCropFailed(Throwable error);
    }
}
