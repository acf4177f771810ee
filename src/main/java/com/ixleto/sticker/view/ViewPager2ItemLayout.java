/*
 * Stops the parent from taking over a gesture once it turns vertical. onInterceptTouchEvent
 * records where the touch began, watches the movement and, on every event, tells the parent
 * whether it may intercept. onTouchEvent consumes events only while that vertical lock is on.
 */
package com.ixleto.sticker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ViewPager2ItemLayout extends FrameLayout {
    public float downX;
    public float downY;
    public float deltaX;
    public float deltaY;
    /**
     * True from the first move that is more vertical than horizontal until the finger lifts or a
     * new touch starts.
     */
    public boolean intercepting;

    public ViewPager2ItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPager2ItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                intercepting = false;
                break;
            case MotionEvent.ACTION_MOVE:
                deltaX = event.getX() - downX;
                deltaY = event.getY() - downY;
                // Compares the total offset from the down point; for example, dx 5 and dy 20 sets
                // it. Once set, it stays for the rest of the gesture even if later moves turn
                // horizontal.
                if (Math.abs(deltaX) < Math.abs(deltaY) && !intercepting) {
                    intercepting = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                intercepting = false;
                break;
        }
        if (getParent() != null) {
            // Sent on every event, so the parent is released again on ACTION_UP or the next
            // ACTION_DOWN.
            getParent().requestDisallowInterceptTouchEvent(intercepting);
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Whether a vertical gesture is in progress decides if the event is consumed.
        return intercepting;
    }
}
