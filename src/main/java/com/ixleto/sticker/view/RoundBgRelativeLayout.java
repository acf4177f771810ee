/*
 * Clips a RelativeLayout, with its background and children, to a rectangle whose four corners are
 * rounded by radii read from XML. readAttributes fills the radii at construction and onLayout
 * records the size. On every frame, draw builds the outline from both before handing off to the
 * normal drawing.
 */
package com.ixleto.sticker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dorrelin.photoeditor.R;

public class RoundBgRelativeLayout extends RelativeLayout {
    /**
     * Corner radii in pixels; 0 leaves that corner square.
     */
    public float topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius;
    /**
     * Set only in onLayout, so they stay 0 and draw skips the clip until the first layout.
     */
    public float viewWidth, viewHeight;

    public RoundBgRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public RoundBgRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // Without a background a layout skips draw(), and the clip with it.
        setWillNotDraw(false);
        // 获取自定义属性集合
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundBgRelativeLayout);
        // 在这里读取你的自定义属性
        float radius = ta.getDimension(R.styleable.RoundBgRelativeLayout_radius, 0);
        // A nonzero radius attribute wins over the four per-corner ones. For example, radius 8dp
        // sets all four corners to its pixel value, and the per-corner attributes are not read.
        if (radius != 0) {
            topLeftRadius = topRightRadius = bottomLeftRadius = bottomRightRadius = radius;
        } else {
            topLeftRadius = ta.getDimension(R.styleable.RoundBgRelativeLayout_leftTopRadius, 0);
            topRightRadius = ta.getDimension(R.styleable.RoundBgRelativeLayout_rightTopRadius, 0);
            bottomLeftRadius = ta.getDimension(R.styleable.RoundBgRelativeLayout_leftBottomRadius, 0);
            bottomRightRadius = ta.getDimension(R.styleable.RoundBgRelativeLayout_rightBottomRadius, 0);
        }

        ta.recycle();  // 回收不再使用的 TypedArray
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping needs a width of at least 12 and a height above 12 pixels; smaller views draw
        // unclipped.
        if (viewWidth >= 12 && viewHeight > 12) {
            Path path = new Path();
            // Each corner is a quadratic curve whose control point is the corner itself. For
            // example, with width 200 and top-right radius 16, the top edge runs to x 184, then
            // curves through control point (200,0) to (200,16).
            path.moveTo(topLeftRadius, 0);
            path.lineTo(viewWidth - topRightRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, topRightRadius);
            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);
            path.lineTo(bottomLeftRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);
            // Clipping before super.draw limits the background, the content and the children
            // alike.
            canvas.clipPath(path);
        }
        super.draw(canvas);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Kept as floats for the path math in draw.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
