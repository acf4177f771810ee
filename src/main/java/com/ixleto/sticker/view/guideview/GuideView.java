/*
 * Draws the guide overlay and handles its taps. On each layout it finds the target relative to
 * this view, grows that rectangle by highlightPadding into the hole, and stacks the builder's
 * component views under it. onDraw fills everything except the hole with the mask colour.
 * onTouchEvent consumes every touch and, on release, dismisses the guide as the builder's flags
 * decide.
 */
package com.ixleto.sticker.view.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import components.GuideComponent;

/**
 * The overlay of a guide: a dimmed layer with a hole around the target, and the components
 * below the hole. clickedTarget tells whether the tap that closed it hit the hole.
 */
public class GuideView extends FrameLayout {
    /**
     * Set on each release: true when the finger lifted inside the hole.
     */
    public boolean clickedTarget;
    public final Guide guide;
    public final View target;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF hole = new RectF();

    public GuideView(Context context, Guide guide, View target) {
        super(context);
        this.guide = guide;
        this.target = target;
        // FrameLayout skips onDraw by default; without this line the mask is never painted.
        setWillNotDraw(false);
        // A resource id of 0 means none was given, so black is used.
        int color = guide.builder.maskColorRes != 0 ? ContextCompat.getColor(context, guide.builder.maskColorRes) : Color.BLACK;
        // The mask lets 40 % of the screen show through.
        maskPaint.setColor(Color.argb(153, Color.red(color), Color.green(color), Color.blue(color)));
        LayoutInflater inflater = LayoutInflater.from(context);
        for (GuideComponent component : guide.builder.components) {
            addView(component.createView(inflater, this), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** The target's bounds in this view, grown by the padding. */
    private void updateHole() {
        hole.setEmpty();
        // A missing or hidden target leaves the hole empty; the whole view is then masked and the
        // components are centred.
        if (target == null || !target.isShown()) {
            return;
        }
        int[] targetLocation = new int[2];
        int[] ownLocation = new int[2];
        target.getLocationOnScreen(targetLocation);
        getLocationOnScreen(ownLocation);
        // Subtracting the two screen positions puts the hole in this view's coordinates. For
        // example, a target at (100, 300), the overlay at (0, 80) and padding 8 give a hole whose
        // top-left corner is (92, 212).
        float left = targetLocation[0] - ownLocation[0];
        float top = targetLocation[1] - ownLocation[1];
        int padding = guide.builder.highlightPadding;
        hole.set(left - padding, top - padding, left + target.getWidth() + padding, top + target.getHeight() + padding);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateHole();
        // The components sit centred under the hole.
        float y = hole.isEmpty() ? getHeight() / 2f : hole.bottom;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // X is clamped to the range 0 to width minus child width, so wide components stay on
            // screen. For example, a view 1080 wide with the hole centred at 1000 and a child 300
            // wide gives 850, which is clamped to 780.
            child.setX(Math.max(0, Math.min(getWidth() - child.getWidth(), (hole.isEmpty() ? getWidth() / 2f : hole.centerX()) - child.getWidth() / 2f)));
            child.setY(y);
            // Children stack downward in the order they were added; their y is not clamped to the
            // view.
            y += child.getHeight();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        // Even-odd fill leaves the overlap of the full rectangle and the hole unpainted, which
        // cuts the hole.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (!hole.isEmpty()) {
            // Rounded corners use a quarter of the shorter side, for example 40 for a 160 by 200
            // hole.
            float radius = guide.builder.roundedHighlight ? Math.min(hole.width(), hole.height()) / 4f : 0f;
            path.addRoundRect(hole, radius, radius, Path.Direction.CW);
        }
        canvas.drawPath(path, maskPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            // Every other event is consumed as well, so views below receive none of the gesture.
            return true;
        }
        clickedTarget = hole.contains(event.getX(), event.getY());
        // autoDismiss closes on any release; otherwise a release inside the hole closes the guide
        // only with overlayTarget, and one outside only with outsideTouchable.
        if (guide.builder.autoDismiss || (clickedTarget ? guide.builder.overlayTarget : guide.builder.outsideTouchable)) {
            guide.dismiss();
        }
        return true;
    }
}
