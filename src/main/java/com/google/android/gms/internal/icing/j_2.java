package com.google.android.gms.internal.icing;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewParent;

import com.ixleto.sticker.view.AdContainer;

import java.util.ArrayList;

/**
 * The app's own small handlers that R8 moved here. Built with a native ad's call-to-action view:
 * p() measures the clickable area, the call-to-action's corners in the coordinates of the
 * AdContainer around it, for AdContainer to let only taps inside it through.
 */
public class j_2 {
    public final View ctaView;
    public final ArrayList clickArea;
    public final ArrayList blockedViews;

    public j_2(View ctaView, ArrayList clickArea, ArrayList blockedViews) {
        this.ctaView = ctaView;
        this.clickArea = clickArea;
        this.blockedViews = blockedViews;
    }

    public void p() {
        float left = 0;
        float top = 0;
        View view = ctaView;
        while (view != null && !(view instanceof AdContainer)) {
            left += view.getLeft();
            top += view.getTop();
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        float right = left + ctaView.getWidth();
        float bottom = top + ctaView.getHeight();
        clickArea.clear();
        clickArea.add(new PointF(left, top));
        clickArea.add(new PointF(right, top));
        clickArea.add(new PointF(right, bottom));
        clickArea.add(new PointF(left, bottom));
    }
}
