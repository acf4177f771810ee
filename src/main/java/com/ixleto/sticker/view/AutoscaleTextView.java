/*
 * Picks a pixel text size that fits the text into the view's inner area. After each size change,
 * and each text change once set up, adjustTextSize lays the text out with StaticLayout at trial
 * sizes and keeps the largest size whose height fits. The search runs on whole pixels between
 * minTextSize and maxTextSize.
 */
package com.ixleto.sticker.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Display twin of AutoscaleEditText: the text shrinks (down to minTextSize) until it fits the
 * view's inner area, and grows back up to the size first set.
 */
public class AutoscaleTextView extends AppCompatTextView {
    /**
     * One sp in pixels; it is public, so callers can move the floor before the next fit.
     */
    public float minTextSize;
    /**
     * Pixel size from the layout attributes at construction; the search never goes above it.
     */
    private float maxTextSize;

    public AutoscaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, getResources().getDisplayMetrics());
        maxTextSize = getTextSize();
    }

    /** Sets the largest text size that fits, found by binary search between min and max size. */
    public void adjustTextSize() {
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getMeasuredHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Before the first measure the size is 0, so no fit is tried.
        if (width <= 0 || height <= 0) {
            return;
        }
        // A copy, so trial sizes never change the view's own paint.
        TextPaint paint = new TextPaint(getPaint());
        CharSequence text = getText();
        int low = Math.round(minTextSize);
        int high = Math.round(maxTextSize);
        // If even the minimum is too tall, the minimum is still used.
        int best = low;
        while (low <= high) {
            // The unsigned shift halves without int overflow. For example, low 3 and high 40 try
            // 21 first; if that fits, the search moves to 22 to 40, otherwise to 3 to 20.
            int middle = (low + high) >>> 1;
            paint.setTextSize(middle);
            StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), false);
            if (layout.getHeight() <= height) {
                best = middle;
                low = middle + 1;
            } else {
                high = middle - 1;
            }
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, best);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        adjustTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The superclass constructor can set XML text and call this before maxTextSize is
        // assigned, while it is still 0; the check skips the fit in that case.
        if (maxTextSize > 0) {
            adjustTextSize();
        }
    }
}
