/*
 * Puts one guide overlay on screen and takes it off. show finds the target, which is the builder's
 * view or else the view with highlightViewId. It then adds a full-size GuideView to the given
 * parent or to the window's decor view, and can fade it in over 300 ms. dismiss removes that view
 * and calls the builder's listener.
 */
package com.ixleto.sticker.view.guideview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

/**
 * A guide made by GuideBuilder. show() puts its GuideView over the activity (or into the given
 * parent); dismiss() takes it away and tells the builder's listener.
 */
public class Guide {
    public final GuideBuilder builder;
    public GuideView guideView;
    private ViewGroup parent;

    public Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity, ViewGroup overlayParent) {
        View target = builder.targetView;
        // If neither is set, or the id is not found, target stays null and the overlay is drawn
        // without a hole.
        if (target == null && builder.highlightViewId != 0) {
            target = activity.findViewById(builder.highlightViewId);
        }
        parent = overlayParent != null ? overlayParent : (ViewGroup) activity.getWindow().getDecorView();
        guideView = new GuideView(activity, this, target);
        parent.addView(guideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.fadeIn) {
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(300L);
            guideView.startAnimation(fade);
        }
    }

    public void dismiss() {
        // A guide that was never shown, or was already dismissed (parent is cleared below),
        // returns here, so the listener runs at most once per show.
        if (guideView == null || parent == null) {
            return;
        }
        parent.removeView(guideView);
        parent = null;
        if (builder.visibilityListener != null) {
            builder.visibilityListener.onDismiss();
        }
    }
}
