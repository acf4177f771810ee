/*
 * Runs the launch screen: it keeps any notification action from the launching intent, colors the
 * status bar, and may show a splash interstitial. A Lottie animation is started each time the
 * window gains focus, and its update listener gets this activity and the kept action.
 */
package com.ixleto.sticker.activity;

import animation.AnimationUpdateListener;

import android.os.Bundle;
import android.view.Window;

import ad.slot.AdManager;
import common.NotiActionHolder;
import splash.SplashAdListener;
import util.SessionHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrelin.photoeditor.R;

public final class SplashActivity extends BaseActivity {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Holds the notification action so the animation listener can read it later.
        NotiActionHolder notiActionHolder = new NotiActionHolder(0);
        notiActionHolder.action = getIntent().getStringExtra("noti_action");
        setContentView(R.layout.activity_splash);
        int statusBarColor = R.color.color_0B7064;
        // A failure while styling the status bar is only printed, so the splash still loads.
        try {
            Window window = getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(getResources().getColor(statusBarColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (AdManager.splashEnabled) {
            String sessionId = SessionHelper.getSessionId();
            // Readiness is read before show is called, so the listener gets the state from before
            // the ad is shown.
            boolean isReady = AdManager.getAdLoader(this, "splash_InterstitialAd").isReady();
            AdManager.getAdLoader(this, "splash_InterstitialAd").show(this, 5, 0L, new SplashAdListener(1, sessionId, isReady));
        }
        LottieAnimationView lottieAnimationView = (LottieAnimationView) findViewById(R.id.open_page_anim);
        AnimationUpdateListener animationUpdateListener = new AnimationUpdateListener(4, this, notiActionHolder);
        lottieAnimationView.addAnimatorUpdateListener(animationUpdateListener);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Playback restarts on every focus gain, not only the first.
        if (hasFocus) {
            LottieAnimationView lottieAnimationView = (LottieAnimationView) findViewById(R.id.open_page_anim);
            if (lottieAnimationView != null) {
                lottieAnimationView.playAnimation();
            }
        }
    }
}
