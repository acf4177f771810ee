/*
 * Draws a ring-shaped progress indicator. A full translucent circle is drawn as the track, then an
 * arc over it covering progress percent. Both are stroked with the same width and share one set of
 * bounds recomputed on each draw.
 */
package com.ixleto.sticker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import com.dorrelin.photoeditor.R;

public class CircleProgressBar extends View {

    /**
     * A percentage from 0 to 100. Assigning it does not redraw, so the view must be invalidated
     * afterwards. Values are not clamped.
     */
    public int progress = 0;

    public final Paint progressPaint;

    public final Paint backgroundPaint;

    public int strokeWidth = 12;

    public final RectF arcBounds = new RectF();

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint = new Paint();
        backgroundPaint = new Paint();
        initPaints(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressPaint = new Paint();
        backgroundPaint = new Paint();
        initPaints(context);
    }

    public final void initPaints(Context context) {
        // Init progressPaint
        progressPaint.setAntiAlias(true);
        // Replaces the initial 12 with a 4dp resource value. Both paints use it, so the arc
        // exactly covers the track.
        strokeWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_4dp);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorThird));
        progressPaint.setStyle(Paint.Style.STROKE);

        // Init backgroundPaint
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.color_8AFFFFFF));
        backgroundPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on the oval's edge, so insetting by half its width keeps the ring
        // inside the view. strokeWidth / 2 is integer division, so an odd width is rounded down.
        float left = strokeWidth / 2;
        float top = strokeWidth / 2;
        float right = getWidth() - strokeWidth / 2;
        float bottom = getHeight() - strokeWidth / 2;
        arcBounds.set(left, top, right, bottom);
        canvas.drawArc(arcBounds, 0, 360, false, backgroundPaint);
        // Angles start at 0 degrees, the right-hand side, and run clockwise. Progress 25 gives 25
        // * 360 / 100 = 90 degrees, a quarter ring ending at the bottom.
        float sweep = progress * 360f / 100f;
        canvas.drawArc(arcBounds, 0, sweep, false, progressPaint);
    }
}
