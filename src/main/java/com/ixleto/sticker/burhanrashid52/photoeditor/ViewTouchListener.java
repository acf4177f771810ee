package com.ixleto.sticker.burhanrashid52.photoeditor;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.OverlayControls;

/**
 * Touch listener of one overlay on the editor canvas (text, emoji, image, speech bubble): one
 * finger drags it, two fingers scale and rotate it, and a tap without movement reports a click to
 * the callback, which shows the overlay's frame and buttons.
 */
public final class ViewTouchListener implements View.OnTouchListener {
    /** Largest scale the fingers may give the overlay. */
    public float scale = 10.0f;
    public OverlayControls callback;
    /** Smallest size (px) the overlay's shorter side may be scaled down to. */
    public final float minSizePx;

    private float lastRawX;
    private float lastRawY;
    private float downRawX;
    private float downRawY;
    private boolean moved;
    private float startSpacing;
    private float startAngle;
    private float startScale;
    private float startRotation;

    public ViewTouchListener(float minSizePx) {
        this.minSizePx = minSizePx;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = lastRawX = event.getRawX();
                downRawY = lastRawY = event.getRawY();
                moved = false;
                view.bringToFront();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    startSpacing = spacing(view, event);
                    startAngle = angle(view, event);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    if (startSpacing > 0) {
                        applyScale(view, startScale * spacing(view, event) / startSpacing);
                        view.setRotation(startRotation + angle(view, event) - startAngle);
                    }
                } else {
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();
                    if (Math.abs(rawX - downRawX) > slop || Math.abs(rawY - downRawY) > slop) {
                        moved = true;
                    }
                    view.setTranslationX(view.getTranslationX() + rawX - lastRawX);
                    view.setTranslationY(view.getTranslationY() + rawY - lastRawY);
                    lastRawX = rawX;
                    lastRawY = rawY;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the view continues the drag from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                float[] p = fingers(view, event);
                lastRawX = event.getRawX() + p[2 * remaining] - p[0];
                lastRawY = event.getRawY() + p[2 * remaining + 1] - p[1];
                break;
            case MotionEvent.ACTION_UP:
                if (!moved && callback != null) {
                    callback.onClick();
                }
                break;
        }
        return true;
    }

    /** Applies a scale within [smallest allowed, scale]. */
    public void applyScale(View view, float newScale) {
        float shorter = Math.min(view.getWidth(), view.getHeight());
        float min = shorter > 0 ? Math.min(1.0f, minSizePx / shorter) : 0.1f;
        newScale = Math.max(min, Math.min(scale, newScale));
        view.setScaleX(Math.signum(view.getScaleX()) * newScale);
        view.setScaleY(newScale);
    }

    /** The first two fingers in the parent's coordinates, which do not change with the view's own scale and rotation. */
    private static float[] fingers(View view, MotionEvent event) {
        float[] points = {event.getX(0), event.getY(0), event.getX(1), event.getY(1)};
        view.getMatrix().mapPoints(points);
        return points;
    }

    private static float spacing(View view, MotionEvent event) {
        float[] p = fingers(view, event);
        return (float) Math.hypot(p[0] - p[2], p[1] - p[3]);
    }

    private static float angle(View view, MotionEvent event) {
        float[] p = fingers(view, event);
        return (float) Math.toDegrees(Math.atan2(p[1] - p[3], p[0] - p[2]));
    }
}
