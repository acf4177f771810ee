/*
 * Runs one test method that boots the app under Robolectric with the clock under manual control,
 * so the console output and PNGs show each screen after a fixed amount of looper time. launch()
 * resets app state, seeds packs, builds the start intent and passes each activity through start(),
 * which drives it to resumed, gives it window focus and captures it. While the current activity is
 * finishing, launch() follows the activity it started. Each launch.do action then acts on that
 * last activity and is captured the same way. A dialog that appears during a step is captured too,
 * detected by comparing ShadowDialog's latest dialog before and after the step.
 */
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import testutil.AppState;
import testutil.Packs;
import testutil.Windows;

/**
 * Starts the app under Robolectric (the README's start command, not part of the test suite):
 * <pre>mvn -q test -Dtest=AppLauncher [-Dlaunch=&lt;activity class&gt;] [-Dlaunch.packs=N] [-Dlaunch.do=drawer,back]</pre>
 * It starts the named activity (default: the manifest's launcher), takes it to resumed, prints its
 * view tree and writes a PNG of its window under target/launch/; a screen it hands off to is shown
 * the same way. launch.packs first makes that many packs through the app's own store; launch.do
 * acts on the last screen: "drawer" taps the toolbar's navigation button, "back" presses back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    /**
     * The application context, used to look up the launcher intent and to build intents for named
     * classes.
     */
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Counts the captures taken so far; show() prefixes each PNG name with it, so the files sort
     * in the order they were taken.
     */
    private int shots;

    @Test
    public void launch() throws Exception {
        AppState.reset();
        // Endless animations (home's pulsing "+") get frames only as the clock moves on.
        ShadowChoreographer.setPaused(true);
        // With the choreographer paused, a frame comes for every 100 ms of advanced looper time,
        // and idle() moves the clock in steps of that size.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(100));
        // Integer.getInteger yields 0 when the property is absent or not a number, so no packs are
        // made. With 2, the packs are istickerdir_1001 "Pack 1" and istickerdir_1002 "Pack 2".
        for (int i = 1; i <= Integer.getInteger("launch.packs", 0); i++) {
            Packs.create("istickerdir_" + (1000 + i), "Pack " + i, "Me", 3);
        }
        String name = System.getProperty("launch", "");
        // An empty launch property means the manifest's launcher intent; otherwise the class is
        // loaded by its full name and targeted directly.
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent(context, Class.forName(name));
        Activity activity = start(intent);
        // Follow the hand-offs, e.g. the splash to home.
        for (int hop = 0; hop < 3 && activity.isFinishing(); hop++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            activity = start(next);
        }
        // With no launch.do the split gives one empty string, which, like any unknown action,
        // reaches continue and is neither idled nor captured.
        for (String action : System.getProperty("launch.do", "").split(",")) {
            // Recorded before acting, so a dialog is captured only if this action opened it.
            Dialog before = ShadowDialog.getLatestDialog();
            if (action.equals("drawer")) {
                Toolbar toolbar = find(activity.getWindow().getDecorView(), Toolbar.class);
                // Every ImageButton child of the first toolbar found is clicked; with no toolbar,
                // nothing is clicked.
                for (int i = 0; toolbar != null && i < toolbar.getChildCount(); i++) {
                    if (toolbar.getChildAt(i) instanceof ImageButton) {
                        toolbar.getChildAt(i).performClick();
                    }
                }
            } else if (action.equals("back")) {
                activity.onBackPressed();
            } else {
                continue;
            }
            idle();
            // The activity is not replaced after an action, so a screen that has finished is still
            // the one captured.
            System.out.println("== after " + action + (activity.isFinishing() ? ": " + name(activity) + " finished" : ""));
            show(activity.getWindow().getDecorView(), name(activity) + "-" + action);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != before && dialog != null && dialog.isShowing()) {
                show(dialog.getWindow().getDecorView(), name(activity) + "-" + action + "-dialog");
            }
        }
    }

    private Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Dialog before = ShadowDialog.getLatestDialog();
        // setup() takes the activity through create, start, post-create, resume and visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        Windows.show(controller.get());
        // Window focus is given after the window is shown, and the looper runs again so any work
        // waiting on focus is done before the capture.
        controller.windowFocusChanged(true);
        idle();
        System.out.println("== " + type.getName() + " resumed");
        show(controller.get().getWindow().getDecorView(), name(controller.get()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != before && dialog != null && dialog.isShowing()) {
            show(dialog.getWindow().getDecorView(), name(controller.get()) + "-dialog");
        }
        return controller.get();
    }

    /** Three seconds of frames, with time for work on background threads (Lottie's loading). */
    private static void idle() throws InterruptedException {
        // Each of the 30 rounds sleeps 10 ms of real time so that other threads can progress, then
        // advances the main looper by 100 ms, running whatever falls due: 3 s of looper time in
        // all.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private void show(View root, String label) throws Exception {
        print(root, "");
        // The bitmap takes the root's laid-out size; a view that was never laid out has zero size,
        // which createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // %02d pads the shot number, so the third capture, taken of MainActivity, is named
        // 03-MainActivity.png.
        File file = new File("target/launch", String.format("%02d-%s.png", ++shots, label));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== wrote " + file + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    /** The visible views, one per line: class, id and text. */
    private static void print(View view, String indent) {
        // Invisible and gone views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Ids from resources carry a nonzero top byte; ids made at run time by View.generateViewId
        // stay below it and have no entry name, so they are left out.
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException ignored) {
            }
        }
        // Only non-empty text is printed, in quotes after the id.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * Depth-first search that checks each view before its children and returns the first match, or
     * null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String name(Activity activity) {
        // Simple class names label both the console lines and the PNG files.
        return activity.getClass().getSimpleName();
    }
}
