package animation;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.text.TextUtils;

import app.util2.AppUtils;
import common.NotiActionHolder;

import com.ixleto.sticker.activity.MainActivity;
import com.ixleto.sticker.activity.SplashActivity;

/**
 * Follows an animation's progress; kind picks what happens. Kind 4: when the splash animation
 * has played to its end, home opens, then the notification's action if the splash got one.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public AnimationUpdateListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        switch (kind) {
            case 4:
                if (animator.getAnimatedFraction() < 1f) {
                    return;
                }
                // The hand-off happens once, however often the animation repeats.
                animator.removeUpdateListener(this);
                SplashActivity activity = (SplashActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                activity.startActivity(new Intent(activity, MainActivity.class));
                String action = ((NotiActionHolder) payload).action;
                if (!TextUtils.isEmpty(action)) {
                    AppUtils.handleDeepLink(activity, action);
                }
                activity.finish();
                return;
            default:
                return;
        }
    }
}
