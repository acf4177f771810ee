/*
 * A TextView that sends every touch through a gesture detector with a TapListener and, like the
 * edit-text variant, picks its drawing path by mode. initHelpers, run by both constructors, builds
 * the gesture helper and the TypedWrapper before any touch or draw can arrive. With mode 1, which
 * both constructors set, onDraw draws through the superclass. The other path draws the text first
 * in the wrapper paint's color and then in the view's own color.
 */
package com.ixleto.sticker.zalvotor.adjust;

import app.wrapper.QueryParamsBuilder;
import app.wrapper.TypedWrapper;

import gesture.TapListener;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import util.AnalyticsLogger;

public final class TextViewWithBackground extends AppCompatTextView {
    public final int mode;
    public TypedWrapper backgroundHelper;
    /**
     * Holds the GestureDetector in its detector field, which onTouchEvent relies on.
     */
    public QueryParamsBuilder gestureHelper;

    public TextViewWithBackground(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mode =  1;
        AnalyticsLogger.checkParameter(context, "context");
        AnalyticsLogger.checkParameter(attributeSet, "attributeSet");
        this.initHelpers();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        QueryParamsBuilder gestureHelper = this.gestureHelper;
        // With no helper, the fail call runs and then throw null raises a NullPointerException.
        if (gestureHelper == null) {
            AnalyticsLogger.fail("onTapListener");
            throw null;
        }

        // The detector's result is returned as is, and the superclass touch handling is never
        // called. The view therefore consumes only the events the detector reports as handled.
        return ((GestureDetector)gestureHelper.detector).onTouchEvent(event);
    }

    public final void initHelpers() {
        // The tap listener is given this view, so taps are reported against it.
        this.gestureHelper = new QueryParamsBuilder(this.getContext(), new TapListener(this));
        Resources r = this.getResources();
        AnalyticsLogger.checkExpression(r, "resources");
        this.backgroundHelper = new TypedWrapper(r);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        AnalyticsLogger.checkParameter(canvas, "canvas");
        if (this.mode == 1) {
            getWidth();
            getHeight();
            TypedWrapper eraseHelper = this.backgroundHelper;
            if (eraseHelper != null) {
                Paint p = this.getPaint();
                AnalyticsLogger.checkExpression(p, "paint");
                String str = this.getText().toString();
                this.getPaddingLeft();
                this.getPaddingTop();
                this.getPaddingRight();
                this.getPaddingBottom();
                AnalyticsLogger.checkParameter(str, "str");
            }
            super.onDraw(canvas);
            return;
        }
        // The color is saved so that each temporary switch to the wrapper paint's color is undone
        // after its draw.
        int currentTextColor = getCurrentTextColor();
        TypedWrapper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            Paint color = (Paint) backgroundHelper.target;
            if (color != null) {
                this.setTextColor(color.getColor());
                super.onDraw(canvas);
                this.setTextColor(currentTextColor);
            }
        }

        this.setTextColor(currentTextColor);
        super.onDraw(canvas);
        this.setTextColor(currentTextColor);
    }

    public TextViewWithBackground(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.mode =  1;
        AnalyticsLogger.checkParameter(context, "context");
        AnalyticsLogger.checkParameter(attributeSet, "attributeSet");
        this.initHelpers();
    }
}
