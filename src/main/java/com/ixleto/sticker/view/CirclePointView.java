/*
 * Draws an anti-aliased filled circle, as large as fits and centred in the view. The colour comes
 * from the pointColor attribute, or from a colour resource when the attribute is absent.
 */
package com.ixleto.sticker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorrelin.photoeditor.R;

public class CirclePointView extends View {

    public final Paint paint;

    public int pointColor;

    public int defaultColor;

    public CirclePointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        init(context, attrs);
    }

    public CirclePointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        init(context, attrs);
    }

    /**
     * pointColor and defaultColor both hold the same resource colour. A colour from the attribute
     * goes only into the paint and leaves both fields unchanged.
     */
    public final void init(Context context, AttributeSet attrs) {
        pointColor = ContextCompat.getColor(context, R.color.color_FF5756);
        defaultColor = ContextCompat.getColor(context, R.color.color_FF5756);
        int color = pointColor;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CirclePointView);
            color = typedArray.getColor(R.styleable.CirclePointView_pointColor, pointColor);
            typedArray.recycle();
        }
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // The radius is half the shorter side, so the circle touches only that pair of edges. A 40
        // x 30 view gives centre (20, 15) and radius 15. Integer division drops an odd pixel.
        int radius = Math.min(getWidth(), getHeight()) / 2;
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
