package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import app.bridge.ConfigStore;

import com.dorrelin.photoeditor.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.MainActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import prefs.PrefsHelper;
import testutil.Materials;
import testutil.AppState;

/** Home's update prompt, from the remote-config defaults (the fetch finds no server here). */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTaskTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PrefsHelper.putString(PhotoApp.instance, "firebaseToken", "t");
        PrefsHelper.putLong(PhotoApp.instance, "firebaseTokenTime", System.currentTimeMillis());
        // The defaults that the app's start sets (versioncode 0) land before a test sets others.
        for (int i = 0; i < 100 && !"0".equals(ConfigStore.getString("versioncode")); i++) {
            Thread.sleep(50);
        }
    }

    /** Remote-config defaults that offer the given version as an update of the given type. */
    private static void offer(String versionCode, int type) throws Exception {
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("versioncode", versionCode);
        defaults.put("update_home_show", "{\"type\":" + type + ",\"minVersion\":\"0\",\"maxVersion\":\"100\","
                + "\"title\":\"Version 2\",\"content\":\"Faster\",\"interval\":1}");
        await(FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults));
    }

    private static void await(Task<Void> task) throws InterruptedException {
        for (int i = 0; i < 100 && !task.isComplete(); i++) {
            Thread.sleep(50);
        }
    }

    private static AlertDialog openHome() {
        ShadowAlertDialog.reset();
        // Home comes up to resumed; made visible, its create button's endless pulse would never let the looper idle.
        Robolectric.buildActivity(MainActivity.class).create().start().resume();
        Materials.idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() throws Exception {
        offer("2", 2);
        AlertDialog dialog = openHome();
        assertTrue(dialog.isShowing());
        assertEquals("Version 2", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("Faster", ((TextView) dialog.findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void promptRules() throws Exception {
        // The shipped defaults offer nothing.
        assertNull(openHome());

        // "Later" holds the deferrable prompt back for its interval (one day).
        offer("2", 2);
        openHome().findViewById(R.id.laterupdate).performClick();
        assertNull(openHome());

        // The forced prompt has no "later".
        offer("2", 3);
        AlertDialog forced = openHome();
        assertTrue(forced.isShowing());
        assertEquals(View.GONE, forced.findViewById(R.id.laterupdate).getVisibility());
    }
}
