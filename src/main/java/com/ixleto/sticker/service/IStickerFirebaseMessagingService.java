/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications and keeps the
 * registration token refreshed. onMessageReceived collects the notification's title, body and
 * image URL, plus the data payload, into a map wrapped as PushData. Without an image it calls
 * showNotification directly. With an image it only submits a Glide bitmap request that carries a
 * DecorationCallback. The token is cached in preferences with a timestamp. onNewToken clears the
 * cached token so that refreshToken always asks FirebaseInstanceId for a new one, and
 * TokenRefreshListener receives the result.
 */
package com.ixleto.sticker.service;

import prefs.PrefsHelper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import ads.util.AdHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorrelin.photoeditor.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.data.PushData;

import listeners.TokenRefreshListener;
import push.DecorationCallback;

import java.util.HashMap;

import androidx.core.app.NotificationCompat;

public class IStickerFirebaseMessagingService extends FirebaseMessagingService {
    public static final int defaultFlag = 0;

    /**
     * Posts one notification on channel iSticker_push. The bitmap, when present, becomes the large
     * icon; both branches otherwise set the same fields. Any exception is printed and swallowed,
     * and the show event is logged only if notify succeeded.
     */
    public static void showNotification(Context context, PushData pushData, Bitmap bitmap) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "iSticker_push");
            Intent actionIntent = pushData.getActionIntent();
            String noti_title = pushData.getNoti_title();
            String noti_description = pushData.getNoti_description();
            // Fixed request code 20001, so each push reuses the same PendingIntent slot for its
            // tap action.
            PendingIntent activity = PendingIntent.getActivity(context, 20001, actionIntent, 0x0c000000);
            // Channels exist only from API 26; the channel must be created before notify for the
            // notification to appear there.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel c = new NotificationChannel("iSticker_push", "iSticker_push", NotificationManager.IMPORTANCE_HIGH);
                c.enableLights(true);
                c.enableVibration(true);
                notificationManager.createNotificationChannel(c);
            }
            if (bitmap != null) {
                builder.setContentTitle(noti_title);
                builder.setContentText(noti_description);
                builder.setContentIntent(activity);
                builder.setLargeIcon(bitmap);
                builder.setPriority(2);
                builder.setSmallIcon(R.drawable.push_icon);
                // Auto-cancel: tapping dismisses the notification.
                builder.setAutoCancel(true);
                builder.setShowWhen(true);
                // Pattern starts immediately, vibrates 100 ms, pauses 100 ms and vibrates 100 ms
                // again.
                builder.setVibrate(new long[]{0, 100, 100, 100});
            } else {
                builder.setContentTitle(noti_title);
                builder.setContentText(noti_description);
                builder.setContentIntent(activity);
                builder.setPriority(2);
                builder.setSmallIcon(R.drawable.push_icon);
                builder.setAutoCancel(true);
                builder.setShowWhen(true);
                builder.setVibrate(new long[]{0, 100, 100, 100});
            }
            // Fixed id 101, so a new push replaces the previous push notification instead of
            // stacking beside it.
            int i = 101;
            notificationManager.notify(i, builder.build());
            AdHelper adHelper = AdHelper.getInstance();
            String noti_title2 = pushData.getNoti_title();
            adHelper.getClass();
            AdHelper.logEventWithParam("notification", "noti", noti_title2 + "-show");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests a token unless a non-blank one is stored and is younger than 86,400,000 ms; e.g. a
     * token saved 10 hours (36,000,000 ms) ago returns early, while a blank one is always
     * refreshed.
     */
    public static void refreshToken() {
        String v = PrefsHelper.getString(PhotoApp.instance, "firebaseToken");
        // A stored token younger than one day is kept.
        if (v != null && v.trim().length() > 0) {
            long p = PrefsHelper.getLong(PhotoApp.instance, "firebaseTokenTime");
            if (System.currentTimeMillis() - p < 86400000L) {
                return;
            }
        }
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new TokenRefreshListener(11));
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.e("isticker_fcm", "From: " + remoteMessage.getFrom());
        HashMap hashMap = new HashMap();
        // The data payload is merged only inside this branch, so a message without a notification
        // part leaves the map empty and nothing is shown.
        if (remoteMessage.getNotification() != null) {
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            Log.e("isticker_fcm", "Message Notification Body: " + notification.getBody());
            String title = notification.getTitle();
            // Null title and body become empty strings so that trim() cannot fail.
            if (title == null) {
                title = "";
            }
            hashMap.put("noti_title", title.trim());
            String body = notification.getBody();
            if (body == null) {
                body = "";
            }
            hashMap.put("noti_description", body.trim());
            Uri imageUrl = notification.getImageUrl();
            if (imageUrl != null) {
                String uri = imageUrl.toString();
                // The image key is added only for a non-blank URL, which later decides the image
                // path.
                if (uri.trim().length() > 0) {
                    hashMap.put("noti_image", uri);
                }
            }
            // Added last, so a data key named noti_title, noti_description or noti_image overrides
            // the value taken from the notification.
            hashMap.putAll(remoteMessage.getData());
        }
        if (hashMap.size() > 0) {
            Log.e("isticker_fcm", "Message data payload: " + hashMap);
            PushData pushData = new PushData(hashMap);
            Context applicationContext = getApplicationContext();
            boolean z = pushData.getNoti_image() != null && pushData.getNoti_image().trim().length() > 0;
            Log.e("isticker_fcm", "showPushNotification hasImage  " + z);
            // When there is an image, this method shows nothing itself; the request is submitted
            // asynchronously, and if building it throws, the exception is only printed.
            if (z) {
                try {
                    RequestManager requestManager = Glide.with(applicationContext);
                    requestManager.applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
                    RequestBuilder result = requestManager.asBitmap();
                    result = result.load(Uri.parse(pushData.getNoti_image()));
                    result = result.listener(new DecorationCallback(applicationContext, pushData));
                    result.submit();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (!z) {
                        showNotification(applicationContext, pushData, null);
                    }
                }
            } else {
                showNotification(applicationContext, pushData, null);
            }
        }
    }

    @Override
    public final void onNewToken(String str) {
        super.onNewToken(str);
        // Blanking the stored token makes refreshToken skip its one-day check. The token passed in
        // is not stored here.
        PrefsHelper.putString(PhotoApp.instance, "firebaseToken", "");
        refreshToken();
    }
}
