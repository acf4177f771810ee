package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.util.AppUtils;
import app.util.BitmapCompressorConfig;

import com.bumptech.glide.Glide;
import com.dorrelin.photoeditor.R;

import com.ixleto.sticker.data.decoration.DecorationPackManager;

import content.ContentServer;

import java.io.File;
import java.lang.reflect.Field;

/**
 * The decoration packs' side of a clean app: the content-server stand-in on the address that
 * "isticker.content.url" names, and a pack manager built anew whose pulls run inline.
 */
public class Materials {

    private static final BitmapCompressorConfig INLINE = new BitmapCompressorConfig() {
        @Override
        public void execute(Runnable task) {
            task.run();
        }
    };

    /** Serves stubs/content/files (two packs, "hearts" and "stars"). */
    public static ContentServer startServer() throws Exception {
        // A pull that the app's start left on its own thread ends before the server answers.
        BitmapCompressorConfig pulls = AppUtils.tertiaryConfig;
        if (pulls != null && pulls != INLINE) {
            pulls.submit(() -> { }).get();
        }
        AppUtils.tertiaryConfig = INLINE;
        return ContentServer.forUrl(new File(ContentServer.FILES), System.getProperty("isticker.content.url"));
    }

    /** Stops the server, Glide's loads (their answers would land in the next test) and the pulled packs. */
    public static void stop(ContentServer server) throws Exception {
        server.stop();
        Glide.tearDown();
        dropManager();
    }

    private static void dropManager() throws Exception {
        Field field = DecorationPackManager.class.getDeclaredField("decorationPackManger");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Drops the manager of an earlier test; the next one loads this app's local files. */
    public static DecorationPackManager freshManager() throws Exception {
        AppUtils.tertiaryConfig = INLINE;
        dropManager();
        DecorationPackManager manager = DecorationPackManager.getInstance();
        idle();
        return manager;
    }

    /** Pulls config, packs and strings as the app's start does, and lets the results land. */
    public static DecorationPackManager pull() throws Exception {
        DecorationPackManager manager = freshManager();
        manager.pullConfig();
        idle();
        return manager;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The notification of this id once it is posted (images load on Glide's threads), or null after 10 s. */
    public static Notification awaitNotification(int id) throws InterruptedException {
        Context app = ApplicationProvider.getApplicationContext();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 200 && shadowOf(manager).getNotification(id) == null; i++) {
            Thread.sleep(50);
            idle();
        }
        return shadowOf(manager).getNotification(id);
    }

    /** The title of a local notification (its own layout). */
    public static String localTitle(Notification notification) {
        View view = notification.contentView.apply(ApplicationProvider.getApplicationContext(), null);
        return ((TextView) view.findViewById(R.id.push_title)).getText().toString();
    }
}
