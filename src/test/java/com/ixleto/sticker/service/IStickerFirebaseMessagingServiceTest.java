/*
 * Drives the push-message service directly through its callbacks and reads the results from
 * Robolectric's notification manager shadow and the app's preferences. Each test builds a
 * RemoteMessage bundle with message(), hands it to onMessageReceived or onNewToken, then checks
 * either the notification posted under id 101 (its channel, trimmed texts and the intent it opens)
 * or the stored token. An image named in noti_image is fetched from a local ContentServer, so that
 * case waits for its notification instead of reading it at once.
 */
package com.ixleto.sticker.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.RemoteMessage;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.MainActivity;
import com.ixleto.sticker.data.PushData;

import content.ContentServer;

import listeners.TokenRefreshListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.PrefsHelper;
import testutil.AppState;
import testutil.Materials;

/** Push messages become notifications that open home; a new token is kept. */
@RunWith(RobolectricTestRunner.class)
public class IStickerFirebaseMessagingServiceTest {
    private IStickerFirebaseMessagingService service;
    private NotificationManager manager;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        // create() runs the service's onCreate, and get() returns the instance whose callbacks the
        // tests call directly, without binding to it.
        service = Robolectric.buildService(IStickerFirebaseMessagingService.class).create().get();
        // Notifications the service posts land in this manager, and shadowOf(manager) looks them
        // up by id.
        manager = (NotificationManager) PhotoApp.instance.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A message as FCM hands it over: with a notification part when a title is given, and noti_* data. */
    private static RemoteMessage message(String title, String... data) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "1234567890");
        if (title != null) {
            // The gcm.n.e flag marks the bundle as carrying a notification part, so
            // RemoteMessage.getNotification() is non-null; without a title the message stays
            // data-only.
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.notification.title", title);
            bundle.putString("gcm.notification.body", "Hearts are here ");
        }
        // Data comes as key, value pairs; an odd count would throw at data[i + 1].
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    @Test
    public void notificationMessageIsShownAndOpensHome() {
        // The title and body both have spaces at their ends, and the asserts expect them trimmed:
        // " New stickers " must read "New stickers".
        service.onMessageReceived(message(" New stickers ", "noti_url", "istickerpush://main?material=true"));
        Notification notification = shadowOf(manager).getNotification(101);
        assertEquals("iSticker_push", notification.getChannelId());
        assertNotNull(manager.getNotificationChannel("iSticker_push"));
        assertEquals("New stickers", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Hearts are here", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent is a PendingIntent; its shadow returns the Intent it wraps, so that
        // intent's target and extras can be checked.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("from_push_notification", false));
        // The noti_url data value reaches the PushData parcel unchanged.
        assertEquals("istickerpush://main?material=true", ((PushData) open.getParcelableExtra("push_data")).getNoti_url());
    }

    @Test
    public void newTokenIsSaved() {
        PrefsHelper.putString(PhotoApp.instance, "firebaseToken", "old");
        PrefsHelper.putLong(PhotoApp.instance, "firebaseTokenTime", System.currentTimeMillis());
        service.onNewToken("new");
        // The stale token is dropped and the token asked for again; its answer is kept.
        assertEquals("", PrefsHelper.getString(PhotoApp.instance, "firebaseToken"));
        // A finished Tasks.forResult stands in for the answer to the token request, so onComplete
        // runs at once on this thread.
        new TokenRefreshListener(11).onComplete(Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return "id";
            }

            @Override
            public String getToken() {
                return "new";
            }
        }));
        assertEquals("new", PrefsHelper.getString(PhotoApp.instance, "firebaseToken"));
    }

    @Test
    public void dataOnlyShowsNothingAndAnImageIsFetched() throws Exception {
        service.onMessageReceived(message(null, "noti_title", "Hi", "noti_url", "istickerpush://main"));
        // A message without a notification part posts nothing, even though its data holds a
        // noti_title.
        assertEquals(0, shadowOf(manager).size());

        ContentServer server = Materials.startServer();
        try {
            // The image URL is built from the isticker.content.url system property; the request
            // log checked below shows it resolving under the server's /decoration/ path.
            service.onMessageReceived(message("Hi", "noti_image", System.getProperty("isticker.content.url") + "notify_cover/hearts_notify.webp"));
            assertNotNull(Materials.awaitNotification(101));
            assertTrue(server.getRequests().contains("/decoration/notify_cover/hearts_notify.webp"));
        } finally {
            Materials.stop(server);
        }
    }
}
