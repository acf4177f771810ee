/*
 * An image view that clips its drawing to a rectangle with rounded corners. The corner radius
 * comes from the roundCorner attribute, or 12 px when the attribute is absent. onLayout stores the
 * view size, and onDraw builds the outline from that stored size before the image is drawn.
 */
package com.ixleto.sticker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorrelin.photoeditor.R;

public class CustomRoundAngleImageView extends AppCompatImageView {

    public float viewWidth;

    public float viewHeight;

    public float cornerRadius;

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        // Delegates to the three-argument constructor with defStyle 0, then reads the radius again
        // from the same attributes.
        this(context, attrs, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRoundAngleImageView);
        cornerRadius = typedArray.getDimension(R.styleable.CustomRoundAngleImageView_roundCorner, 12.0F);
        typedArray.recycle();
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRoundAngleImageView);
        cornerRadius = typedArray.getDimension(R.styleable.CustomRoundAngleImageView_roundCorner, 12.0F);
        typedArray.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Views narrower than 12 px or no taller than 12 px draw unclipped. This includes the time
        // before the first layout, when both stored sizes are 0.
        if (viewWidth >= 12.0F && viewHeight > 12.0F) {
            Path path = new Path();
            // Each corner is a quadratic curve whose control point is the rectangle's corner,
            // running from radius along one edge to radius along the next. At 100 x 80 with radius
            // 12, the top edge runs from (12, 0) to (88, 0), then curves to (100, 12).
            path.moveTo(cornerRadius, 0.0F);
            path.lineTo(viewWidth - cornerRadius, 0.0F);
            path.quadTo(viewWidth, 0.0F, viewWidth, cornerRadius);
            path.lineTo(viewWidth, viewHeight - cornerRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - cornerRadius, viewHeight);
            path.lineTo(cornerRadius, viewHeight);
            path.quadTo(0.0F, viewHeight, 0.0F, viewHeight - cornerRadius);
            path.lineTo(0.0F, cornerRadius);
            path.quadTo(0.0F, 0.0F, cornerRadius, 0.0F);
            canvas.clipPath(path);
        }

        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
