/*
 * Turns touch events on a host view into dragging, pinch-zoom and two-finger rotation of a
 * separate target view, handing every event to an OverlayTouchListener first. State carries from
 * event to event: ACTION_DOWN starts drag mode and records the raw pointer, ACTION_POINTER_DOWN
 * switches to two-finger mode and captures the start spacing and angle, and ACTION_MOVE applies
 * whichever mode is active. Any pointer going up ends the gesture and stores the current scale and
 * rotation as the base for the next pinch. The caller must set view, touchListener and a non-zero
 * initialScale before the first event.
 */
package com.ixleto.sticker.burhanrashid52.photoeditor;

import android.view.MotionEvent;
import android.view.View;

import gestures.OverlayTouchListener;

public final class MultiTouchListener implements View.OnTouchListener {
    /**
     * Screen coordinates of the previous drag sample; raw coordinates keep the reference fixed
     * while the target itself moves.
     */
    public float lastRawX;
    public float lastRawY;
    /**
     * Running translation, starting at 0, applied to the target as an absolute value on each move.
     */
    public float prevX;
    public float prevY;
    public OverlayTouchListener touchListener;
    public float scaleFactor;
    public float rotationAngle;
    public float startDistance;
    public float startAngle;
    public float initialScale;
    public float initialRotation;
    public View view;
    /**
     * 0 idle, 1 one-finger drag, 2 two-finger scale and rotate.
     */
    public int mode = 0;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The overlay listener receives the target view rather than the touched view, and sees
        // each event before this class acts on it.
        touchListener.onTouch(this.view, motionEvent);

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = 1;
                this.lastRawX = motionEvent.getRawX();
                this.lastRawY = motionEvent.getRawY();

                return true;
            case MotionEvent.ACTION_UP:
            // Lifting even one of two fingers sets mode 0, so the remaining finger does not drag
            // until a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                mode = 0;
                // The unsnapped angle is stored, so the next pinch continues from the real finger
                // angle, not the snapped one.
                this.initialRotation = this.rotationAngle;
                // The base scale is read back from the view, so it is the last value that passed
                // the range check, not a rejected scaleFactor.
                this.initialScale = this.view.getScaleX();
                this.view.invalidate();

                return true;
            case MotionEvent.ACTION_MOVE:
                switch (mode) {
                    case 1:
                        this.prevX += motionEvent.getRawX() - this.lastRawX;
                        this.prevY += motionEvent.getRawY() - this.lastRawY;

                        this.view.setTranslationX(this.prevX);
                        this.view.setTranslationY(this.prevY);

                        this.lastRawX = motionEvent.getRawX();
                        this.lastRawY = motionEvent.getRawY();
                        break;
                    case 2:
                        // Scale is relative to the spacing at pointer-down: base 1.0, start 200
                        // px, now 300 px gives 1.5.
                        this.scaleFactor = this.initialScale * pointerSpacing(motionEvent) / this.startDistance;
                        // Values at or below 0.3 or at or above 5.0 are not applied, and the view
                        // keeps its last scale.
                        if ((double) this.scaleFactor > 0.3D && (double) this.scaleFactor < 5.0D) {
                            this.view.setScaleX(this.scaleFactor);
                            this.view.setScaleY(this.scaleFactor);
                        }

                        // Angle of the line from pointer 1 to pointer 0, minus the angle at
                        // pointer-down, added to the rotation kept from the previous gesture.
                        this.rotationAngle = this.initialRotation + (float) Math.toDegrees(Math.atan2(motionEvent.getY(0) - motionEvent.getY(1), motionEvent.getX(0) - motionEvent.getX(1))) - this.startAngle;
                        // One 360 step per move: 370 becomes 10 and -370 becomes -10.
                        if (rotationAngle > 360F) {
                            rotationAngle = rotationAngle - 360;
                        }
                        if (rotationAngle < -360F) {
                            rotationAngle = rotationAngle + 360;
                        }
                        float degree = rotationAngle;
                        // angle the rotation snaps to, or -1 when it is not near a right angle
                        float snappedAngle;

                        float deltaFor90 = 5F;
                        float deltaFor180 = 5F;
                        float deltaFor270 = 5F;
                        float deltaFor0 = 5F;
                        float deltaFor360 = 5F;

                        // The absolute angle is tested against a band from 5 degrees below to just
                        // under 5 above 0, 90, 180, 270 and 360, and the sign is restored: 87
                        // snaps to 90, -183 to -180, 96 stays as is. An angle near -1 lands in the
                        // 0 band, so -1 can serve as the no-snap marker.
                        float f = Math.abs(degree);
                        if (
                                (0F - deltaFor0) <= f &&
                                        f < (0F + deltaFor0)

                        ) {
                            snappedAngle = 0;
                        } else if (

                                (90F - deltaFor90) <= f &&
                                        f < (90F + deltaFor90)

                        ) {
                            if (degree > 0) {
                                snappedAngle = 90;
                            } else {
                                snappedAngle = -90;
                            }
                        } else if (
                                (180F - deltaFor180) <= f &&
                                        f < (180F + deltaFor180)
                        ) {
                            if (degree > 0) {
                                snappedAngle = 180;
                            } else {
                                snappedAngle = -180;
                            }
                        } else if (
                                (270F - deltaFor270) <= f &&
                                        f < (270F + deltaFor270)
                        ) {
                            if (degree > 0) {
                                snappedAngle = 270;
                            } else {
                                snappedAngle = -270;
                            }
                        } else if (

                                (360F - deltaFor360) <= f &&
                                        f < (360F + deltaFor360)

                        ) {
                            if (degree > 0) {
                                snappedAngle = 360;
                            } else {
                                snappedAngle = -360;
                            }
                        } else {
                            snappedAngle = -1;
                        }
                        if (snappedAngle != -1) {
                            this.view.setRotation(snappedAngle);
                        } else {
                            this.view.setRotation(this.rotationAngle);
                        }
                        this.view.invalidate();
                        break;
                    default:
                        break;
                }

                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                mode = 2;
                // Spacing and angle are captured once per pointer-down and remain the reference
                // for every following move.
                startDistance = pointerSpacing(motionEvent);
                startAngle = (float) Math.toDegrees(Math.atan2(motionEvent.getY(0) - motionEvent.getY(1),
                        motionEvent.getX(0) - motionEvent.getX(1)));
                return true;
            default:
                return true;
        }
    }

    /**
     * Distance between pointers 0 and 1 (dx 3, dy 4 gives 5); the event must carry at least two
     * pointers.
     */
    public static float pointerSpacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((double) (dx * dx + dy * dy));
    }
}
