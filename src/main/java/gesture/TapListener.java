package gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Gesture listener of a view that takes its touches only as taps: a tap clicks the view.
 */
public final class TapListener extends GestureDetector.SimpleOnGestureListener {
    public final View view;

    public TapListener(View view) {
        this.view = view;
    }

    /** Takes the gesture, so the tap that may follow reaches onSingleTapUp. */
    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return view.performClick();
    }
}
