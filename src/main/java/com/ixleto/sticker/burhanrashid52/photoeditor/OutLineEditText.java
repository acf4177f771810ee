/*
 * Editable text view that can draw a coloured outline behind its glyphs and fill them with a
 * shader built by ShaderEntry. Each draw strokes the text in outlineColor into an offscreen
 * bitmap, copies that to the canvas, then restores the fill style and colour and draws the normal
 * text over it. Outline width follows the text size, and the shader is rebuilt from the measured
 * width on measure, on layout requests and on each draw. While a draw runs, invalidate is
 * suppressed so the colour changes made for the outline pass do not schedule another draw.
 */
package com.ixleto.sticker.burhanrashid52.photoeditor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.util.AttributeSet;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.burhanrashid52.data.EditorTextInfo;
import com.ixleto.sticker.burhanrashid52.data.ShaderEntry;

public class OutLineEditText extends PaddingEditorText {

    public boolean outlineEnabled = true;
    public int outlineColor = 0;
    public int outlineWidth = 4;

    public ShaderEntry shader;
    public int shaderWidth = 850;
    public Bitmap textBitmap;
    public boolean strokeEnabled = true;
    /** A highlight line was added to the text (reset when a highlight colour is picked). */
    public boolean mIsAddedLine;
    public Canvas bitmapCanvas;

    public OutLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public OutLineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Outline width is a quarter of the text size, e.g. 48 px gives 12; onDraw recomputes it
        // so later size changes are followed.
        outlineWidth = (int) getTextSize() / 4;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OutLineEditText);
            // Without the attribute the colour stays 0, which is fully transparent.
            outlineColor = typedArray.getColor(R.styleable.OutLineEditText_borderColor, outlineColor);
            typedArray.recycle();
        }
    }

    /**
     * highlightText takes precedence over plain text; a NullPointerException raised while setting
     * text is swallowed.
     */
    public final void applyTextInfo(EditorTextInfo editorTextInfo) {
        SpannableString spannableText = editorTextInfo.highlightText;
        try {
            if (spannableText != null) {
                setText(spannableText);
            } else {
                setText(editorTextInfo.text);
            }
        } catch (NullPointerException ignored) {}
    }

    /**
     * Only installs a shader when one is set; with a null shader the paint keeps whatever shader
     * it already has.
     */
    public final void updateShader () {
        Paint paint = getPaint();
        if (paint != null && shader != null)
            paint.setShader(shader.createShader(getContext(), shaderWidth));
    }

    public boolean drawing;
    @Override
    public final void invalidate() {
        if (drawing) return;
        super.invalidate();
    }
    @Override
    public final void onDraw(Canvas canvas) {
        updateShader();
        outlineWidth = (int)getTextSize()/4;
        // The outline is skipped when disabled or when the text size is under 4 px, since the
        // integer division then gives 0.
        if (!outlineEnabled || outlineWidth <= 0) {
            super.onDraw(canvas);
            return;
        }

        drawing = true;
        if (textBitmap == null) {
            // The offscreen bitmap matches the canvas size and is recreated only when that size
            // changes; it is cleared every frame so old strokes do not stay.
            textBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(textBitmap);
        } else if (bitmapCanvas.getWidth() != canvas.getWidth() || bitmapCanvas.getHeight() != canvas.getHeight()) {
            textBitmap.recycle();
            textBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            bitmapCanvas.setBitmap(textBitmap);
        }
        int textColor = getCurrentTextColor();
        textBitmap.eraseColor(Color.TRANSPARENT);

        if(strokeEnabled) {
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth (outlineWidth);
            // The shader is removed so the outline draws in the solid outline colour; updateShader
            // puts it back before the fill pass.
            paint.setShader(null);
            paint.setStrokeJoin(Paint.Join.ROUND);
            setTextColor(outlineColor);
            super.onDraw (bitmapCanvas);
            canvas.drawBitmap(textBitmap, 0, 0, null);

            // Restoring colour and FILL before the second pass makes the fill draw as normal text;
            // without it the text would be drawn as an outline again.
            setTextColor(textColor);
            paint.setStyle(Paint.Style.FILL);
        }

        updateShader();
        super.onDraw(canvas);
        drawing = false;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The shader spans the measured width, which includes the extra room PaddingEditorText
        // adds; 850 applies only before the first measure.
        shaderWidth = getMeasuredWidth();
        updateShader();
    }

    @Override
    public final void requestLayout() {
        super.requestLayout();
        updateShader();
    }
}
