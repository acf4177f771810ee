/*
 * An EditText that builds a TypedWrapper from its resources in both constructors and chooses its
 * drawing path by mode. Both constructors set mode to 1, so onDraw reads the size, text and
 * padding and then draws through the superclass. The other path draws once in the color of the
 * wrapper's paint target, restores the text color, and draws again in the original color.
 */
package com.ixleto.sticker.zalvotor.adjust;

import app.wrapper.TypedWrapper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import util.AnalyticsLogger;

public final class EditTextViewWithBackground extends AppCompatEditText {
    public final TypedWrapper backgroundHelper;
    public final int mode;

    public EditTextViewWithBackground(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mode =  1;
        AnalyticsLogger.checkParameter(context, "context");
        AnalyticsLogger.checkParameter(attributeSet, "attributeSet");
        Resources resources = getResources();
        AnalyticsLogger.checkExpression(resources, "resources");
        this.backgroundHelper = new TypedWrapper(resources);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        AnalyticsLogger.checkParameter(canvas, "canvas");
        // The width, height, text and padding read here stay in locals only; the actual drawing is
        // left to super.onDraw.
        if (this.mode == 1) {
            int width = getWidth();
            int height = getHeight();
            TypedWrapper eraseHelper = this.backgroundHelper;
            if (eraseHelper != null) {
                Paint p = getPaint();
                AnalyticsLogger.checkExpression(p, "paint");
                String str = String.valueOf(getText());
                int leftPadding = getPaddingLeft();
                int topPadding = getPaddingTop();
                int rightPadding = getPaddingRight();
                int bottomPadding = getPaddingBottom();
            }
            super.onDraw(canvas);
            return;
        }
        // The current color is saved first because setTextColor changes the view's own color
        // state, and every draw that switches color restores it afterwards.
        int color = getCurrentTextColor();
        TypedWrapper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            // When the wrapper holds a paint, the text is drawn once in that paint's color,
            // underneath the normal draw that follows.
            Paint currentPaint = (Paint) backgroundHelper.target;
            if (currentPaint != null) {
                setTextColor(currentPaint.getColor());
                super.onDraw(canvas);
                setTextColor(color);
            }
        }

        setTextColor(color);
        super.onDraw(canvas);
        setTextColor(color);
    }

    public EditTextViewWithBackground(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.mode =  1;
        AnalyticsLogger.checkParameter(context, "context");
        AnalyticsLogger.checkParameter(attributeSet, "attributeSet");
        Resources resources = getResources();
        AnalyticsLogger.checkExpression(resources, "resources");
        this.backgroundHelper = new TypedWrapper(resources);
    }
}
