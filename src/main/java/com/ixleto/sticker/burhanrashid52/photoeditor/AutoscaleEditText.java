/*
 * An EditText that shrinks its text size so the current text fits inside the view's padded area.
 * resizeText measures that area and picks a size, either from a cache keyed by text length or by
 * the binary search in findBestTextSize, which lays the text out with measurePaint and the current
 * line settings. The chosen size is applied through the superclass, so the requested size in
 * textSizePx stays the upper bound. The overridden setters record line count, spacing and
 * requested size before calling resizeText, and onSizeChanged and onTextChanged run it again.
 */
package com.ixleto.sticker.burhanrashid52.photoeditor;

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

import com.ixleto.sticker.view.TextSizeProbe;

public class AutoscaleEditText extends AppCompatEditText {

    public final RectF availableRect;

    /**
     * Pairs this view with the rectangle that findBestTextSize fills with the measured text
     * bounds; its primary and secondary fields are cast back to those two objects.
     */
    public final TextSizeProbe sizeProbe;

    /**
     * Maps text length to the size found for it, with 0 meaning no entry; it is emptied whenever
     * the view size or the requested size changes.
     */
    public final SparseIntArray textSizeCache;

    public final boolean cacheEnabled;

    /**
     * One scaled pixel converted to pixels, used as the lower end of the search.
     */
    public final Float minTextSize;

    /**
     * Created only in setTypeface as a copy of the view's paint; findBestTextSize uses it without
     * a null check, so setTypeface must have run before any resize.
     */
    public TextPaint measurePaint;

    public float textSizePx;

    public float lineSpacingMultiplier;

    public float lineSpacingExtra;

    /**
     * -1 means no line limit; 1 selects the single-line measurement path.
     */
    public int maxLines;

    public int availableWidth;

    public boolean initialized;

    public AutoscaleEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoscaleEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        availableRect = new RectF();
        textSizeCache = new SparseIntArray();
        cacheEnabled = true;
        lineSpacingMultiplier = 1.0f;
        lineSpacingExtra = 0.0f;
        initialized = false;
        Resources res = getResources();
        minTextSize =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        1, res.getDisplayMetrics());
        textSizePx = getTextSize();
        // The field has no initializer, so a value stored by setMaxLines or setLines while the
        // superclass constructor ran is kept; only an untouched 0 becomes -1.
        if (maxLines == 0) {
            maxLines = -1;
        }
        sizeProbe = new TextSizeProbe(this, new RectF());
        // Set last so resizeText ignores setter calls made during the superclass constructor,
        // before the fields above exist.
        initialized = true;
    }

    /** 二分查找能放进 availableRect 的最大字号 */
    public static int findBestTextSize(int lower, int upper,
                                        TextSizeProbe sizeProbe, RectF availableRect) {
        int maxTextSize = lower;
        // The candidates run from lower to upper minus one; lower 3 and upper 48 search sizes 3
        // through 47.
        int high = upper - 1;
        while (lower <= high) {
            int mid = (lower + high) >>> 1;
            AutoscaleEditText editText = (AutoscaleEditText) sizeProbe.primary;
            editText.measurePaint.setTextSize(mid);
            editText.measurePaint.setTypeface(editText.getTypeface());
            String text = editText.getText().toString();
            int lineLimit = editText.maxLines;
            RectF textRect = (RectF) sizeProbe.secondary;
            int comparison;
            measure:
            {
                if (lineLimit == 1) {
                    // A single line is measured as one font spacing tall and as wide as the whole
                    // text, with no wrapping.
                    textRect.bottom = editText.measurePaint.getFontSpacing();
                    textRect.right = editText.measurePaint.measureText(text);
                } else {
                    // Several lines are wrapped at availableWidth; the height is the layout's and
                    // the width is that of the widest line.
                    StaticLayout layout = new StaticLayout(text, editText.measurePaint, editText.availableWidth,
                            Layout.Alignment.ALIGN_NORMAL, editText.lineSpacingMultiplier,
                            editText.lineSpacingExtra, true);
                    // 超出最大行数时视为放不下
                    if (editText.maxLines != -1 && layout.getLineCount() > editText.maxLines) {
                        comparison = 1;
                        break measure;
                    }
                    textRect.bottom = layout.getHeight();
                    int maxWidth = -1;
                    for (int line = 0; line < layout.getLineCount(); line++) {
                        if (maxWidth < layout.getLineWidth(line)) {
                            maxWidth = (int) layout.getLineWidth(line);
                        }
                    }
                    textRect.right = maxWidth;
                }
                textRect.offsetTo(0.0f, 0.0f);
                // Both rectangles sit at the origin, so this compares only width and height;
                // fitting text gives -1 and anything else 1.
                comparison = availableRect.contains(textRect) ? -1 : 1;
            }

            // With lower 1, upper 11 and sizes up to 6 fitting: 5 fits (max 1, lower 6), 8 fails
            // (max 7, high 7), 6 fits (max 6, lower 7), 7 fails (max 6, high 6), and the loop ends
            // returning 6.
            if (comparison < 0) {
                maxTextSize = lower;
                lower = mid + 1;
            } else if (comparison > 0) {
                maxTextSize = mid - 1;
                high = maxTextSize;
            } else {
                return mid;
            }
        }
        return maxTextSize;
    }

    /** 计算预定 TextSize */
    public final void resizeText() {
        if (!initialized) {
            return;
        }

        final int minTextSizePixels = Math.round(minTextSize);
        final int availableHeight =
                getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
        availableWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Returns before the first layout, or whenever the padding leaves no width, and keeps the
        // current size.
        if (availableWidth <= 0) {
            return;
        }
        availableRect.right = availableWidth;
        availableRect.bottom = availableHeight;

        // The requested size, truncated to whole pixels, is the exclusive upper end of the search.
        int maxTextSize = (int) textSizePx;
        int effectiveTextSize;
        if (!cacheEnabled) {
            effectiveTextSize = AutoscaleEditText.findBestTextSize(minTextSizePixels,
                    maxTextSize, sizeProbe, availableRect);
        } else {
            String text = getText().toString();
            int len = (text == null) ? 0 : text.length();
            // A hit assumes that text of the same length needs the same size.
            effectiveTextSize = textSizeCache.get(len);
            if (effectiveTextSize == 0) {
                effectiveTextSize =
                        AutoscaleEditText.findBestTextSize(minTextSizePixels, maxTextSize, sizeProbe, availableRect);
                textSizeCache.put(len, effectiveTextSize);
            }
        }

        // Calling super rather than this class's setTextSize leaves textSizePx and the cache
        // untouched, so later searches still start from the requested size.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, effectiveTextSize);
    }

    @Override
    public final int getMaxLines() {
        return maxLines;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Cached sizes belong to the old dimensions, so they are dropped even when the early
        // return below skips resizing.
        textSizeCache.clear();
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == oldw && h == oldh) {
            return;
        }
        resizeText();
    }

    @Override
    public final void onTextChanged(CharSequence text,
                                       int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        resizeText();
    }

    @Override
    public final void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        // Stored for the StaticLayout built in findBestTextSize.
        lineSpacingMultiplier = mult;
        lineSpacingExtra = add;
    }

    @Override
    public final void setLines(int lines) {
        super.setLines(lines);
        maxLines = lines;
        resizeText();
    }

    @Override
    public final void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        maxLines = maxlines;
        resizeText();
    }

    @Override
    public final void setSingleLine() {
        super.setSingleLine();
        maxLines = 1;
        resizeText();
    }

    @Override
    public final void setTextSize(float size) {
        // Here the size is taken in sp, while the overload below accepts any unit; both store
        // pixels in textSizePx and empty the cache before resizing.
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        textSizeCache.clear();
        resizeText();
    }

    @Override
    public final void setTypeface(Typeface tf) {
        if (measurePaint == null) {
            measurePaint = new TextPaint(getPaint());
        }

        super.setTypeface(tf);
    }

    @Override
    public final void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);

        if (singleLine) {
            maxLines = 1;
        } else {
            maxLines = -1;
        }
        resizeText();
    }

    @Override
    public final void setTextSize(int unit, float size) {
        Context c = getContext();
        Resources r;
        // Falls back to system resources when there is no context, so the conversion still has
        // display metrics.
        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }
        textSizePx = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        textSizeCache.clear();
        resizeText();
    }
}
