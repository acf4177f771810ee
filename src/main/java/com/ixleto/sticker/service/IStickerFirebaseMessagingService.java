package com.ixleto.sticker.service;

import channel.NotificationChannelFactory;

import compat.NotificationBuilder;

import image.ImageRequestOptions;

import prefs.PrefsHelper;

import android.app.Notification;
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
import com.dorrelin.photoeditor.R$drawable;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.data.PushData;

import listeners.TokenRefreshListener;
import push.DecorationCallback;
import platform.ChannelHelper;

import java.util.HashMap;

import cache.CacheStrategy;

/**
 * Messaging service that turns incoming messages into notifications and keeps the stored token
 * current.
 */
public class IStickerFirebaseMessagingService extends FirebaseMessagingService {
    public static final int defaultFlag = 0;

    /**
     * The bitmap, when not null, only adds a large icon; all other settings are the same. Any
     * exception is printed and the notification is dropped.
     */
    public static void showNotification(Context context, PushData pushData, Bitmap bitmap) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationBuilder builder = new NotificationBuilder(context, "iSticker_push");
            Notification notification = builder.notification;
            Intent actionIntent = pushData.getActionIntent();
            String noti_title = pushData.getNoti_title();
            String noti_description = pushData.getNoti_description();
            // 0x0c000000 is FLAG_UPDATE_CURRENT (0x08000000) | FLAG_IMMUTABLE (0x04000000). With
            // the fixed request code 20001, each push overwrites the extras of the previous
            // pending intent.
            PendingIntent activity = PendingIntent.getActivity(context, 20001, actionIntent, 0x0c000000);
            // Notification channels exist only from API 26. There the channel must be registered
            // before notify, or the notification is not shown.
            if (Build.VERSION.SDK_INT >= 26) {
                ChannelHelper.prepare();
                NotificationChannel c = NotificationChannelFactory.createChannel();
                NotificationChannelFactory.configure(c);
                NotificationChannelFactory.configureExtras(c);
                notificationManager.createNotificationChannel(c);
            }
            if (bitmap != null) {
                builder.contentTitle = NotificationBuilder.limitLength(noti_title);
                builder.contentText = NotificationBuilder.limitLength(noti_description);
                builder.contentIntent = activity;
                builder.setLargeIcon(bitmap);
                // 2 is the value of Notification.PRIORITY_MAX.
                builder.priority = 2;
                notification.icon = R$drawable.push_icon;
                // 16 is Notification.FLAG_AUTO_CANCEL, so tapping dismisses the notification.
                builder.setFlag(16, true);
                builder.showWhen = true;
                // Pattern: wait 0 ms, vibrate 100 ms, pause 100 ms, vibrate 100 ms.
                builder.notification.vibrate = new long[]{0, 100, 100, 100};
            } else {
                builder.contentTitle = NotificationBuilder.limitLength(noti_title);
                builder.contentText = NotificationBuilder.limitLength(noti_description);
                builder.contentIntent = activity;
                builder.priority = 2;
                notification.icon = R$drawable.push_icon;
                builder.setFlag(16, true);
                builder.showWhen = true;
                builder.notification.vibrate = new long[]{0, 100, 100, 100};
            }
            // A fixed id means a new push replaces the previous one instead of stacking.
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

    public static void refreshToken() {
        String v = PrefsHelper.getString(PhotoApp.instance, "firebaseToken");
        // A stored token younger than one day is kept.
        if (v != null && v.trim().length() > 0) {
            long p = PrefsHelper.getLong(PhotoApp.instance, "firebaseTokenTime");
            // 86400000 ms = 24 hours.
            if (System.currentTimeMillis() - p < 86400000L) {
                return;
            }
        }
        // The result is handled by TokenRefreshListener.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new TokenRefreshListener(11));
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.e("isticker_fcm", "From: " + remoteMessage.getFrom());
        HashMap hashMap = new HashMap();
        // Only messages with a notification part fill the map, so data-only messages show nothing.
        // Data keys are added last and override matching noti_ keys.
        if (remoteMessage.getNotification() != null) {
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            Log.e("isticker_fcm", "Message Notification Body: " + notification.getBody());
            String title = notification.getTitle();
            // Null title and body become empty strings so trim() cannot throw.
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
                if (uri.trim().length() > 0) {
                    hashMap.put("noti_image", uri);
                }
            }
            hashMap.putAll(remoteMessage.getData());
        }
        if (hashMap.size() > 0) {
            Log.e("isticker_fcm", "Message data payload: " + hashMap);
            PushData pushData = new PushData(hashMap);
            Context applicationContext = getApplicationContext();
            boolean z = pushData.getNoti_image() != null && pushData.getNoti_image().trim().length() > 0;
            Log.e("isticker_fcm", "showPushNotification hasImage  " + z);
            if (z) {
                try {
                    // In this branch, display is left to DecorationCallback once Glide finishes
                    // loading.
                    RequestManager requestManager = Glide.with(applicationContext);
                    requestManager.n((ImageRequestOptions) new ImageRequestOptions().diskCacheStrategy(CacheStrategy.DEFAULT));
                    RequestBuilder result = requestManager.j();
                    result.w = Uri.parse(pushData.getNoti_image());
                    result.y = true;
                    result.t(new DecorationCallback(applicationContext, pushData));
                    result.v();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // z is always true inside this branch, so this finally block never shows the
                    // notification.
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
        // Clearing the stored token makes refreshToken skip its one-day check and request a new
        // one.
        PrefsHelper.putString(PhotoApp.instance, "firebaseToken", "");
        refreshToken();
    }
}
