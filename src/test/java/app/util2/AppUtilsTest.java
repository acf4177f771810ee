package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.MainActivity;
import com.ixleto.sticker.activity.MaterialsDetailActivity;
import com.ixleto.sticker.data.PushData;

import content.ContentServer;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import prefs.PrefsHelper;
import testutil.AppState;
import testutil.Materials;

/** The app's deep links, as a tapped push notification hands them to home. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        server = Materials.startServer();
        Materials.pull();
        PrefsHelper.putString(PhotoApp.instance, "firebaseToken", "t");
        PrefsHelper.putLong(PhotoApp.instance, "firebaseTokenTime", System.currentTimeMillis());
    }

    @After
    public void tearDown() throws Exception {
        Materials.stop(server);
    }

    /** Taps a push whose link is url: home opens and routes it. */
    private static Intent tap(String url) {
        Intent tapped = new PushData(Collections.singletonMap("noti_url", url)).getActionIntent();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, tapped).create().get();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Opens the screen that the system picks for the intent (up to resumed: a visible home's create button pulses endlessly). */
    private static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        ResolveInfo info = PhotoApp.instance.getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).create().start().resume();
    }

    @Test
    public void deepLinksOpenTheirScreens() throws Exception {
        // Each link is tapped with the app in the background, as the links need.
        ActivityController<? extends Activity> home = open(tap("istickerpush://main"));
        assertTrue(home.get() instanceof MainActivity);
        home.pause().stop();

        ActivityController<? extends Activity> tab = open(tap("istickerpush://main?material=true"));
        assertEquals(1, ((MainActivity) tab.get()).viewPager.getCurrentItem());
        tab.pause().stop();

        ActivityController<? extends Activity> detail = open(tap("istickerlocal://materials?pack_name=hearts"));
        assertEquals("hearts", ((MaterialsDetailActivity) detail.get()).pack.getPackName());
    }

    @Test
    public void linkRules() throws Exception {
        // A pack the app does not have: the detail closes and home opens.
        Activity detail = open(tap("istickerlocal://materials?pack_name=cats")).get();
        assertTrue(detail.isFinishing());
        assertEquals(MainActivity.class.getName(), PhotoApp.instance.getPackageManager()
                .resolveActivity(shadowOf(detail).getNextStartedActivity(), 0).activityInfo.name);

        // With one of the app's screens in front, home and pack links leave it be.
        Robolectric.buildActivity(MainActivity.class).create().start();
        assertNull(tap("istickerpush://main"));
        assertNull(tap("istickerlocal://materials?pack_name=hearts"));
    }
}
