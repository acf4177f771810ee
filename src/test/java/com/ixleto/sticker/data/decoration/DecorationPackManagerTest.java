/*
 * Runs the decoration pack pull against a local ContentServer and checks what the manager stores
 * under the app's files directory. It then checks what the Materials tab in MainActivity shows and
 * starts. Materials.pull, freshManager and idle drive the manager and wait for its background
 * work. Tests tell pulls apart by the stored config's lastPullTime and by the server's request
 * log. Each test resets the app state, starts its own server and stops it afterwards. Later tests
 * cover the start order, the new-label time, empty packs, fallback names, the local notification,
 * the create-time sort and the refresh window.
 */
package com.ixleto.sticker.data.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.util.AppUtils;
import app.util.BitmapCompressorConfig;

import com.dorrelin.photoeditor.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.MainActivity;
import com.ixleto.sticker.activity.MaterialsDetailActivity;
import com.ixleto.sticker.activity.SplashActivity;
import com.ixleto.sticker.data.DecorationData;
import com.ixleto.sticker.fragment.MaterialsFragment;

import content.ContentServer;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import prefs.PrefsHelper;
import testutil.AppState;
import testutil.Materials;

/** The packs pulled from the content server, kept under the app's files and listed in the Materials tab. */
@RunWith(RobolectricTestRunner.class)
public class DecorationPackManagerTest {
    /**
     * Each test gets its own server; laterPullsFollowTheRefreshHoursAndKeepTheLocalPacks replaces
     * it partway through, and tearDown stops whichever one is current.
     */
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        server = Materials.startServer();
        // A token fetched today: home asks Firebase for none.
        PrefsHelper.putString(PhotoApp.instance, "firebaseToken", "t");
        PrefsHelper.putLong(PhotoApp.instance, "firebaseTokenTime", System.currentTimeMillis());
    }

    @After
    public void tearDown() throws Exception {
        Materials.stop(server);
    }

    /**
     * Reads a stored file from the app's files directory as UTF-8 text.
     */
    private static String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(PhotoApp.instance.getFilesDir(), name).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    @Config(qualifiers = "es")
    public void pullStoresThePacksAndTheTabListsThem() throws Exception {
        Materials.pull();
        // Under the "es" qualifier the strings are fetched from the es values path.
        assertTrue(server.getRequests().containsAll(List.of("/decoration/config.json", "/decoration/packs.json", "/decoration/values/es/strings.json")));
        String stored = read(DecorationPackManager.LOCAL_PACKS);
        assertTrue(stored.contains("\"hearts\"") && stored.contains("\"stars\""));
        assertTrue(read(DecorationPackManager.LOCAL_STRINGS).contains("Corazones"));

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class);
        intent.putExtra("material", true);
        // The activity is started with the "material" extra set. Its list is only read after
        // Materials.idle() lets the loading finish.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Materials.idle();
        RecyclerView list = main.findViewById(R.id.materials_contains);
        assertEquals(2, list.getAdapter().getItemCount());
        // blanket_sort puts stars first; the names come in the device's language.
        assertEquals("Estrellas", ((TextView) list.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        assertEquals("Corazones", ((TextView) list.getChildAt(1).findViewById(R.id.item_title)).getText().toString());
        // Both covers on the first screen are counted as seen.
        MaterialsFragment tab = (MaterialsFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof MaterialsFragment).findFirst().get();
        // The seen report follows display order, so stars comes before hearts.
        assertEquals(Arrays.asList("stars", "hearts"), tab.reportedPackNames);

        // Row 1 is hearts, and its name travels to the detail screen as the extra.
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MaterialsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("hearts", detail.getStringExtra("Materials_Detail_From_Tab"));
    }

    @Test
    public void theStartPullWaitsForTheLocalPacks() throws Exception {
        // the local load held back on its thread, the pull on its own, as at start
        CountDownLatch release = new CountDownLatch(1);
        Thread[] load = new Thread[1];
        AppUtils.Companion.setPrimaryConfig(new BitmapCompressorConfig() {
            @Override
            public void execute(Runnable task) {
                // The first task is parked on its own thread until release is counted down. Any
                // later task runs inline on the caller, so only that first task is held back.
                if (load[0] != null) {
                    task.run();
                    return;
                }
                load[0] = new Thread(() -> {
                    try {
                        release.await();
                    } catch (InterruptedException ignored) {
                    }
                    task.run();
                });
                load[0].start();
            }
        });
        DecorationPackManager manager = Materials.freshManager();
        AppUtils.tertiaryConfig = null;
        manager.pullConfig();
        // 300 ms gives a pull that did not wait a chance to reach the server. The absence of the
        // config request shows that the pull is held behind the load.
        Thread.sleep(300);
        assertFalse(server.getRequests().contains("/decoration/config.json"));
        release.countDown();
        load[0].join();
        // Waiting on an empty task, then idling, lets the pull queued after the load finish before
        // the list is counted.
        AppUtils.tertiaryConfig.submit(() -> { }).get();
        Materials.idle();
        assertEquals(2, manager.getFitDecorationPackList().size());
    }

    @Test
    public void aFirstStartTakesTheNewLabelTimeFromTheBundledConfig() throws Exception {
        // 72 hours in milliseconds is 259,200,000.
        assertEquals(72 * 3600000L, Materials.freshManager().getNewExpireTIme());
    }

    @Test
    public void aPackWithoutDecorationsLeavesTheOthersListed() throws Exception {
        Materials.pull();
        Type type = new TypeToken<ArrayList<DecorationPack>>() { }.getType();
        List<DecorationPack> packs = new Gson().fromJson(read(DecorationPackManager.LOCAL_PACKS), type);
        // The pack has a cover but no decorations, and it is put first in the stored list. A
        // manager built from the rewritten file still lists the two real packs.
        DecorationPack empty = new DecorationPack("empty");
        empty.setCover("empty_cover");
        packs.add(0, empty);
        Files.write(new File(PhotoApp.instance.getFilesDir(), DecorationPackManager.LOCAL_PACKS).toPath(),
                new Gson().toJson(packs).getBytes(StandardCharsets.UTF_8));
        assertEquals(2, Materials.freshManager().getFitDecorationPackList().size());
    }

    @Test
    @Config(qualifiers = "fr")
    public void namesWithoutTheDeviceLanguageAreEnglish() throws Exception {
        DecorationPackManager manager = Materials.pull();
        assertTrue(server.getRequests().contains("/decoration/values/fr/strings.json"));
        // The fr strings are fetched, yet the name comes out in English. An unknown key such as
        // pack_cats falls back to the second argument, here "hearts".
        assertEquals("Hearts", manager.transformString("@string/pack_hearts", "hearts"));
        assertEquals("hearts", manager.transformString("@string/pack_cats", "hearts"));
    }

    @Test
    public void newPackRaisesALocalNotification() throws Exception {
        Materials.pull();
        // Waits for the notification posted under that id, then reads its channel and title.
        Notification notification = Materials.awaitNotification(2001);
        assertEquals("iSticker_local", notification.getChannelId());
        assertEquals(PhotoApp.instance.getString(R.string.noti_pack_title1), Materials.localTitle(notification));
        // The newest pack (by create_time) is the one announced, with a link to its detail.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        DecorationData data = open.getParcelableExtra("local_data");
        assertEquals("istickerlocal://materials?pack_name=hearts", data.getNoti_url());
        assertTrue(server.getRequests().contains("/decoration/blanket_cover/hearts_blanket_cover.webp"));
        // The 360 x 180 cover comes in the size asked for a notification's picture.
        View shown = notification.contentView.apply(PhotoApp.instance, null);
        // The 360×180 cover is requested at a height of 128 for the notification's picture view.
        assertEquals(128, ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.push_pic)).getDrawable()).getBitmap().getHeight());

        // A pack without a picture is announced all the same.
        ((NotificationManager) PhotoApp.instance.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // An empty picture address with null extras still produces a notification titled "Cats".
        app.util2.AppUtils.loadNotificationImage(PhotoApp.instance, "Cats", "", null, null, 0);
        assertEquals("Cats", Materials.localTitle(Materials.awaitNotification(2001)));
    }

    @Test
    public void packsWithoutACreateDateKeepTheirPlaceInTheSort() {
        List<DecorationPack> packs = new ArrayList<>();
        // Input order is 2024, null, 2025, "soon". The dated packs swap to newest first, while
        // null and the unparseable "soon" stay at indexes 1 and 3.
        for (String time : new String[] {"2024-01-02", null, "2025-03-04", "soon"}) {
            DecorationPack pack = new DecorationPack();
            pack.setCreateTime(time);
            packs.add(pack);
        }
        List<String> times = new ArrayList<>();
        for (DecorationPack pack : DecorationPack.sortByCreateTime(packs)) {
            times.add(pack.getCreateTime());
        }
        assertEquals(Arrays.asList("2025-03-04", null, "2024-01-02", "soon"), times);
    }

    /**
     * Reads the config exactly as the last pull stored it.
     */
    private static DecorationConfig config() throws Exception {
        return new Gson().fromJson(read(DecorationPackManager.LOCAL_CONFIG), DecorationConfig.class);
    }

    @Test
    public void laterPullsFollowTheRefreshHoursAndKeepTheLocalPacks() throws Exception {
        // What the app stores tells the pulls apart (other test runs on this machine may ask the server too).
        Materials.pull();
        String packs = read(DecorationPackManager.LOCAL_PACKS);
        long pulled = config().getLastPullTime();

        // Within the config's refresh hours nothing is asked.
        Materials.pull();
        // An unchanged lastPullTime shows that the second pull asked nothing.
        assertEquals(pulled, config().getLastPullTime());

        // Once they are over, with the server down, the packs stay as they were.
        DecorationConfig config = config();
        // Moving the last pull 25 hours back puts it past the refresh hours, so the next pull
        // tries the server.
        long expired = pulled - 25 * 3600 * 1000L;
        config.setLastPullTime(expired);
        Files.write(new File(PhotoApp.instance.getFilesDir(), DecorationPackManager.LOCAL_CONFIG).toPath(),
                new Gson().toJson(config).getBytes(StandardCharsets.UTF_8));
        server.stop();
        DecorationPackManager manager = Materials.pull();
        // With the server stopped the pull fails. lastPullTime keeps the moved-back value, and the
        // stored packs stay byte for byte the same.
        assertEquals(expired, config().getLastPullTime());
        assertEquals(packs, read(DecorationPackManager.LOCAL_PACKS));
        assertEquals(2, manager.getFitDecorationPackList().size());

        // The server back with the same version: the config is asked, the packs are not.
        server = Materials.startServer();
        // pullConfigTime is zeroed first so that any write to it during this pull would show. It
        // stays 0 while lastPullTime moves forward.
        PrefsHelper.putLong(PhotoApp.instance, "pullConfigTime", 0);
        Materials.pull();
        assertTrue(config().getLastPullTime() > expired);
        assertEquals(0, PrefsHelper.getLong(PhotoApp.instance, "pullConfigTime"));
    }
}
