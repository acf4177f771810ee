/*
 * Launches the app through its launcher intent, carrying a notification link extra, and follows
 * SplashActivity until it hands off. The activity waits for its Lottie composition and for window
 * focus before the animation can end. It then starts home and a second MainActivity built from the
 * link, and finishes.
 */
package com.ixleto.sticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrelin.photoeditor.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testutil.AppState;
import testutil.Windows;

/** The launcher plays its animation, then hands off to home and to the notification's link. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    @Test
    public void animationEndOpensHome() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Resolving the launch intent from the package manager checks that the manifest's launcher
        // entry is SplashActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // The link's material=true query is expected to come back as a boolean extra on the second
        // MainActivity intent.
        launch.putExtra("noti_action", "istickerpush://main?material=true");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        SplashActivity splash = controller.get();
        // Lottie reads the animation on a background thread.
        LottieAnimationView animation = splash.findViewById(R.id.open_page_anim);
        // The composition loads off the main thread. The loop waits up to 500 rounds of 10 ms,
        // draining the main looper each time so the result is delivered.
        for (int i = 0; i < 500 && animation.getComposition() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a further second nothing has started, because the animation does not run before
        // the window is shown.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The animation waits for the window to be shown; then the window gets the focus.
        Windows.show(splash);
        // Focus is dropped and then regained so the activity gets a real gain-of-focus callback
        // after the window is shown.
        controller.windowFocusChanged(false).windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Newest first: the link's intent, then home's.
        Intent link = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), link.getComponent().getClassName());
        assertTrue(link.getBooleanExtra("material", false));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(home.hasExtra("material"));
        assertTrue(splash.isFinishing());
    }
}
