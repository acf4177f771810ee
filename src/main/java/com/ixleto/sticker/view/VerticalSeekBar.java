/*
 * Stands a horizontal seek bar on its side. Measurement and size changes reach the superclass with
 * width and height swapped. Drawing rotates the canvas by -90 degrees and shifts it back into
 * view, and touches are turned into progress from their y position. setProgress passes the size on
 * again, so the superclass places the thumb for the swapped size.
 */
package com.ixleto.sticker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar standing upright: the bottom is 0 and the top is max (the text editor's size bar).
 */
public class VerticalSeekBar extends AppCompatSeekBar {

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass takes the view's height as its track length.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured lying down, then turned: width and height swap.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // After a -90 degree rotation the track lies above the view; translating by minus the
        // height brings it back, with its start at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // The thumb is placed for the turned size.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int height = getHeight() - getPaddingTop() - getPaddingBottom();
                float fromBottom = getHeight() - getPaddingBottom() - event.getY();
                // Progress grows upward from the bottom padding. For example, a view height of 210
                // with bottom padding 10 gives a track of 200; a touch at y 110 is 90 from the
                // bottom, and with max 100 that gives round(100 * 90 / 200) = 45.
                int progress = height > 0 ? Math.round(getMax() * fromBottom / height) : 0;
                // Touches above the track or below it are clamped to max or 0.
                setProgress(Math.max(0, Math.min(getMax(), progress)));
                return true;
            default:
                // Other actions are consumed too, so no ancestor handles any part of the gesture.
                return true;
        }
    }
}
