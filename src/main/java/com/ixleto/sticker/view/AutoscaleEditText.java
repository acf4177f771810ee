/*
 * Shrinks its text size so the current text fits the padded content area. resizeText runs on text,
 * size, line-limit and text-size changes. It binary-searches pixel sizes between about 1sp and
 * maxTextSize with findBestTextSize, which measures through workPaint and a TextSizeProbe carrying
 * this view and a scratch RectF. Results are cached by text length, and the cache is cleared
 * whenever the view size or the maximum size changes.
 */
package com.ixleto.sticker.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;


public class AutoscaleEditText extends AppCompatEditText {
    /**
     * Stays false until construction ends, so resizeText calls made during the superclass
     * constructor return before the fields they need exist.
     */
    public boolean ready;
    public int availableHeight;
    public int availableWidth;
    public final TextSizeProbe textSizeHelper;
    public final RectF availableRect;
    /**
     * Maps text length to the best size. 0 marks a missing entry because SparseIntArray.get
     * returns 0 for absent keys.
     */
    public final SparseIntArray textSizeCache = new SparseIntArray();

    public float minTextSize;
    public float maxTextSize;
    public float spacingMultiplier;
    public float spacingAdd;
    public final boolean cacheEnabled = true;
    /**
     * -1 means no line limit, and 1 switches measurement to a single line.
     */
    public int maxLines;
    /**
     * Created only in setTypeface. findBestTextSize uses it, so setTypeface must have run before
     * the first real resize.
     */
    public TextPaint workPaint;

    public AutoscaleEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoscaleEditText(Context context, AttributeSet attrs, int attr) {
        super(context, attrs, attr);

        this.spacingMultiplier = 1f;
        this.spacingAdd = 0f;
        this.availableRect = new RectF();
        this.ready = false;

        this.minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, this.getResources().getDisplayMetrics());
        // The size from the attributes becomes the upper bound of the search.
        this.maxTextSize = this.getTextSize();

        // Only the untouched default of 0 becomes -1. A value set during the superclass
        // constructor is kept, since this field has no initializer.
        if (this.maxLines == 0) {
            this.maxLines = -1;
        }

        // The probe's secondary is this view and its primary a RectF reused for every measurement.
        TextSizeProbe sdkCallbackHolder = new TextSizeProbe();
        sdkCallbackHolder.secondary = this;
        sdkCallbackHolder.primary = new RectF();

        textSizeHelper = sdkCallbackHolder;
        ready = true;
    }

    public final void resizeText() {
        if (!ready) {
            return;
        }

        int minTextSize = Math.round(this.minTextSize);
        this.availableHeight = getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
        this.availableWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();

        // Returns before measuring until the view is laid out with a positive content width.
        if (availableWidth <= 0) {
            return;
        }

        int maxTextSize = (int) this.maxTextSize;
        availableRect.right = availableWidth;
        availableRect.bottom = availableHeight;

        int bestTextSize;
        if (cacheEnabled) {
            String text = getText().toString();
            // Texts of equal length share one cache entry, so an edit that keeps the length reuses
            // the earlier size.
            int len = text.isEmpty() ? 0 : text.length();
            int cachedBestTextSize = textSizeCache.get(len);

            if (cachedBestTextSize == 0) {
                bestTextSize = findBestTextSize(minTextSize, maxTextSize, textSizeHelper, availableRect);
                textSizeCache.put(len, bestTextSize);
            } else {
                bestTextSize = cachedBestTextSize;
            }
        } else {
            bestTextSize = findBestTextSize(minTextSize, maxTextSize, textSizeHelper,
                    availableRect);
        }

        // Calls the superclass directly in pixels. This class's setTextSize overrides would
        // instead reset maxTextSize and clear the cache.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, bestTextSize);
    }

    /**
     * Binary search for best text size.
     */
    public static int findBestTextSize(
            int start, int end, TextSizeProbe callback, RectF availableRect) {
        // Searches from start to end-1: a fitting size raises the lower bound and a failing one
        // lowers the upper bound. For start 2, end 10 and sizes up to 6 fitting: 5 fits (start
        // becomes 6), 7 fails (end and lastBest become 6), 6 fits, and 6 is returned. If no size
        // fits, the result is start-1.
        int lastBest = start;
        int startInner = start;
        int endInner = end - 1;
        while (startInner <= endInner) {
            int middle = (startInner + endInner) >>> 1;

            AutoscaleEditText v = (AutoscaleEditText) callback.secondary;
            // Each candidate changes the view's workPaint size and typeface, so workPaint is left
            // at the last size probed.
            v.workPaint.setTextSize(middle);
            v.workPaint.setTypeface(v.getTypeface());

            String text = v.getText().toString();
            RectF textRect = (RectF) callback.primary;
            boolean tooManyLines = false;

            if (v.maxLines == 1) {
                // For single line, work out the (only) line height and width.
                textRect.bottom = v.workPaint.getFontSpacing();
                textRect.right = v.workPaint.measureText(text);
            } else {
                // Wraps at availableWidth. The layout height, the widest line and the maxLines
                // limit decide the fit.
                StaticLayout layout = new StaticLayout(
                        text,
                        v.workPaint,
                        v.availableWidth,
                        Layout.Alignment.ALIGN_NORMAL,
                        v.spacingMultiplier,
                        v.spacingAdd,
                        false /* includepad */);
                if (v.maxLines != -1 && layout.getLineCount() > v.maxLines) {
                    tooManyLines = true;
                } else {
                    textRect.bottom = layout.getHeight();
                    int max = -1;
                    for (int i = 0; i < layout.getLineCount(); i++) {
                        if (max < layout.getLineWidth(i)) {
                            max = (int) layout.getLineWidth(i);
                        }
                    }
                    textRect.right = max;
                }
            }

            int comparison;
            if (tooManyLines) {
                comparison = 1;
            } else {
                // Anchor text view bounds to (0, 0) and compare against rect.
                textRect.offsetTo(0, 0);
                if (availableRect.contains(textRect)) {
                    comparison = -1;
                } else {
                    comparison = 1;
                }
            }

            if (comparison < 0) {
                lastBest = startInner;
                startInner = middle + 1;
            } else if (comparison > 0) {
                endInner = middle - 1;
                lastBest = endInner;
            } else {
                return middle;
            }
        }

        return lastBest;
    }

    @Override
    public final int getMaxLines() {
        return maxLines;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        // The cache is cleared on every size callback, and a resize runs only when the width or
        // height actually changed.
        textSizeCache.clear();
        super.onSizeChanged(w, h, oldW, oldH);
        if (w != oldW || h != oldH) {
            resizeText();
        }
    }

    @Override
    public final void onTextChanged(final CharSequence text, final int start,
            final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        resizeText();
    }

    @Override
    public final void setLineSpacing(float add, float multiplier) {
        super.setLineSpacing(add, multiplier);
        // Stored for StaticLayout measurement. No resize is triggered here.
        this.spacingMultiplier = multiplier;
        this.spacingAdd = add;
    }

    @Override
    public final void setLines(int lines) {
        super.setLines(lines);
        this.maxLines = lines;
        resizeText();
    }

    @Override
    public final void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        resizeText();
    }

    @Override
    public final void setSingleLine() {
        super.setSingleLine();
        this.maxLines = 1;
        resizeText();
    }

    @Override
    public final void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        // false lifts the line limit entirely (-1) rather than restoring an earlier maxLines
        // value.
        if (singleLine) {
            this.maxLines = 1;
        } else {
            this.maxLines = -1;
        }
        resizeText();
    }

    @Override
    public final void setTextSize(float size) {
        // The size is taken as sp and becomes the new upper bound. resizeText then picks the size
        // actually displayed.
        this.maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        textSizeCache.clear();
        resizeText();
    }

    /**
     * @param unit The desired dimension unit.
     * @param size The desired size in the given units.
     */
    @Override
    public final void setTextSize(int unit, float size) {
        final Context c = getContext();
        final Resources r;

        // Without a context, the system display metrics convert the unit.
        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }

        maxTextSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        textSizeCache.clear();
        resizeText();
    }

    @Override
    public final void setTypeface(Typeface tf) {
        // workPaint copies the view's paint once. findBestTextSize sets the current typeface on it
        // for each probe.
        if (workPaint == null) {
            workPaint = new TextPaint(getPaint());
        }
        super.setTypeface(tf);
    }
}
