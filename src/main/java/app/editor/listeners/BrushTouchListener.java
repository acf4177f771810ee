/*
 * Lets a touch anywhere in a larger strip drive the line size bar. Each event is copied with its x
 * kept and its y replaced by half the height of hitView's hit rect. The copy is handed to the bar,
 * and the bar's result becomes the touch result.
 */
package app.editor.listeners;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public final class BrushTouchListener implements View.OnTouchListener {
    public final BrushPanel panel;
    public final View hitView;
    public final Rect hitRect;

    public BrushTouchListener(BrushPanel brushPanel, View view, Rect rect) {
        this.panel = brushPanel;
        this.hitView = view;
        this.hitRect = rect;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.hitView.getHitRect(this.hitRect);
        Rect rect = this.hitRect;
        // Forward the touch to the seek bar at a fixed vertical position
        motionEvent = MotionEvent.obtain(motionEvent.getDownTime(), motionEvent.getEventTime(), motionEvent.getAction(), motionEvent.getX(), rect.height() / 2, motionEvent.getMetaState());
        return this.panel.brushSizeSeekBar.onTouchEvent(motionEvent);
    }
}
