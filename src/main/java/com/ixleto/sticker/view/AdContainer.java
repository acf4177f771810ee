/*
 * Lets a release reach the child views only when the press that began it lies inside a polygon
 * held in touchArea. The press position is stored on ACTION_DOWN. On ACTION_UP, if touchArea is
 * set and its AdHolder status is not 4, the stored point is tested against the PointF polygon. A
 * point outside makes the container intercept the release, so the children never receive it.
 */
package com.ixleto.sticker.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.util.Pair;

import ad.slot.AdHolder;

import java.util.ArrayList;

public class AdContainer extends FrameLayout {
    public float downX;
    public float downY;
    /**
     * The holder whose status gates the check, paired with PointF vertices compared against the
     * event's view-relative coordinates.
     */
    public Pair<AdHolder, ArrayList> touchArea;

    public AdContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AdContainer(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            return false;
        }
        Pair<AdHolder, ArrayList> sdkCallbackHolder = this.touchArea;
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && sdkCallbackHolder != null) {
            if (sdkCallbackHolder.first.getStatus() != 4) {
                // The press point is tested, not the point where the finger lifted.
                PointF touch = new PointF(this.downX, this.downY);
                ArrayList polygon = sdkCallbackHolder.second;
                // Ray casting: every polygon edge crossed to the left of the touch point toggles the state
                boolean inside = false;
                // Example: for the square (0,0),(10,0),(10,10),(0,10) and a touch at (5,5), only
                // the edge from (10,0) to (10,10) spans y=5 with its crossing at x=10, so inside
                // ends true and nothing is intercepted. An empty list skips the loop and counts as
                // outside.
                int previous = polygon.size() - 1;
                for (int current = 0; current < polygon.size(); current++) {
                    PointF currentPoint = (PointF) polygon.get(current);
                    PointF previousPoint = (PointF) polygon.get(previous);
                    if ((currentPoint.y > touch.y) != (previousPoint.y > touch.y)) {
                        float deltaX = previousPoint.x - currentPoint.x;
                        if (touch.x < (touch.y - currentPoint.y) * deltaX / (previousPoint.y - currentPoint.y) + currentPoint.x) {
                            inside = !inside;
                        }
                    }
                    previous = current;
                }
                if (!inside) {
                    return true;
                }
            }
        }
        return false;
    }
}
