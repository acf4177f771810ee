/*
 * Listens to a view animation and sets the view GONE only when it ends, so the faded-out view
 * stops taking layout space and touches.
 */
package app.animation;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the view (GONE) when its fade-out animation ends.
 */
public final class HideAnimationListener implements Animation.AnimationListener {
    public final View view;

    public HideAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
