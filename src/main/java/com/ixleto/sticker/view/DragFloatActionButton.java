/*
 * A floating action button that grows to 1.1x while a finger moves on it and swallows long
 * presses. onTouchEvent stores the down and up times in the two public fields. On release it
 * restores the scale and compares the two times, and a press over 500 ms becomes a cancel for the
 * base class, so no click fires. Each constructor zeroes both times and runs readStatusBarHeight
 * once.
 */
package com.ixleto.sticker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DragFloatActionButton extends FloatingActionButton {
    public long lastTouchDownTime;
    public long lastTouchUpTime;

    public DragFloatActionButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.lastTouchDownTime = 0L;
        this.lastTouchUpTime = 0L;
        readStatusBarHeight();
    }

    public DragFloatActionButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.lastTouchDownTime = 0L;
        this.lastTouchUpTime = 0L;
        readStatusBarHeight();
    }

    public final void readStatusBarHeight() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(new DisplayMetrics());
        Context context = getContext();
        // The dimension id is looked up by reflection on the platform's internal resource class.
        // Any failure there is caught and printed, so the constructor still completes.
        try {
            Class<?> cls = Class.forName("com.android.internal.R$dimen");
            Object newInstance = cls.newInstance();
            context.getResources().getDimensionPixelSize(Integer.parseInt(cls.getField("status_bar_height").get(newInstance).toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        motionEvent.getRawX();
        motionEvent.getRawY();
        int i = motionEvent.getActionMasked();
        if (i != MotionEvent.ACTION_MOVE) {
            if (i != MotionEvent.ACTION_UP) {
                if (i == MotionEvent.ACTION_DOWN) {
                    // Stops the parent from intercepting the rest of this gesture, so a scrolling
                    // container cannot take over the touch.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    this.lastTouchDownTime = System.currentTimeMillis();
                }
            } else {
                this.lastTouchUpTime = System.currentTimeMillis();
                setScaleY(1.0f);
                setScaleX(1.0f);
                long j = this.lastTouchUpTime;
                // A press longer than 500 ms is consumed here instead of reaching the click handling.
                if (j - this.lastTouchDownTime > 500) {
                    // The base class gets a copy of the event marked as cancel, which clears its
                    // pressed state without performing a click. For example, down at 1000 ms and
                    // up at 1600 ms gives 600 > 500 and lands here. The copy is recycled because
                    // obtain allocated it.
                    MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                    return true;
                }
            }
        } else {
            setScaleY(1.1f);
            setScaleX(1.1f);
        }
        return super.onTouchEvent(motionEvent);
    }
}
