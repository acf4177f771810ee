/*
 * Non-editable text view that draws outlined, shader-filled text either straight or bent along a
 * circle. setCurve turns a slider value into an arc angle and a start angle and requests layout;
 * onMeasure then derives the radius so the text width equals the arc length, sizes the view to
 * enclose the arc, and stores textHeight and padding, which onDraw uses to place the circle's
 * centre. For straight text onDraw strokes in outlineColor and fills over it through the normal
 * TextView drawing; for curved text it draws both passes with drawTextOnPath. invalidate is
 * ignored while a draw is running.
 */
package com.ixleto.sticker.burhanrashid52.photoeditor;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.burhanrashid52.data.EditorTextInfo;
import com.ixleto.sticker.burhanrashid52.data.ShaderEntry;

public class OutLineTextView extends PaddingTextView {

    public boolean outlineEnabled = true;
    public int outlineColor = 0;
    public int outlineWidth = 4;

    public ShaderEntry shader;
    public int shaderWidth = 850;
    /**
     * 3 dp in pixels, set by onMeasure once the text is curved.
     */
    public int padding = 0;
    /**
     * Signed radius set by onMeasure; its sign decides which way the text bends.
     */
    public float radius = 0.F;
    /**
     * Degrees of circle the text spans; 0 means straight text.
     */
    public float arcAngle = 0.F;
    /**
     * Rotation in degrees about the circle centre, applied to the canvas before the text path is
     * built.
     */
    public float startAngle = 0.F;
    public Paint outlinePaint;
    public final Path arcPath = new Path();
    /**
     * Height of the text bounds from the last curved measure.
     */
    public int textHeight;

    public boolean strokeEnabled = true;

    public OutLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public OutLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        outlineWidth = (int) getTextSize() / 4;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OutLineTextView);
            outlineColor = typedArray.getColor(R.styleable.OutLineEditText_borderColor, outlineColor);
            typedArray.recycle();
        }
    }

    /**
     * Unlike the edit-text variant, a null shader clears the paint's shader.
     */
    public final void updateShader() {
        Paint paint = getPaint();
        if (paint != null && shader != null)
            paint.setShader(shader.createShader(getContext(), shaderWidth));
        else if (paint != null)
            paint.setShader(null);
    }

    public final void clearShader() {
        this.shader = null;
        getPaint().setShader(null);
        invalidate();
    }

    public boolean drawing;

    @Override
    public final void invalidate() {
        if (drawing) return;
        super.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        outlineWidth = (int) getTextSize() / 4;
        updateShader();
        int centerX = getWidth() / 2;
        int centerY = 0;
        // vertical offset of the text from the arc path
        int textOffset = 0;
        // With a positive radius the centre sits textHeight + radius + 2*padding below the top, so
        // the circle's upper edge is textHeight + 2*padding down; with a negative radius the
        // centre is |radius| + textHeight + 2*padding above the bottom, and glyphs are offset by
        // textHeight from the path.
        if (radius > 0) {
            centerY = (int) (textHeight + radius + padding * 2);
            centerX = getWidth() / 2;
        } else {
            textOffset = textHeight;
            centerY = (int) (getHeight() + radius - textHeight - padding * 2);
            centerX = getWidth() / 2;
        }

        // Straight text: both passes go through TextView's own drawing on the given canvas, with
        // no offscreen bitmap.
        if (arcAngle == 0) {
            if (!outlineEnabled || outlineWidth <= 0) {
                super.onDraw(canvas);
                return;
            }

            drawing = true;

            if (strokeEnabled) {
                Paint paint = getPaint();
                int textColor = getCurrentTextColor();
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(outlineWidth);
                setTextColor(outlineColor);

                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setShader(null);
                // Stroke pass in outlineColor with the shader removed.
                super.onDraw (canvas);

                setTextColor(textColor);
                paint.setStyle(Paint.Style.FILL);
            }

            updateShader();
            super.onDraw(canvas);
            drawing = false;

        } else {
            // The path object is reused across draws and reset each time.
            final Path path = arcPath;
            path.reset();
            // The circle direction follows the sign of the radius and sets which way along the
            // circle the text runs; the rotation by startAngle sets where on the circle the text
            // begins.
            if (radius < 0) {
                canvas.rotate(startAngle, centerX, centerY);
                path.addCircle(centerX, centerY, Math.abs(radius), Path.Direction.CCW);
            } else {
                canvas.rotate(startAngle, centerX, centerY);
                path.addCircle(centerX, centerY, Math.abs(radius), Path.Direction.CW);
            }
            Paint paint;
            if (!outlineEnabled || outlineWidth <= 0) {
                super.onDraw(canvas);
                return;
            }

            drawing = true;

            paint = getPaint();
            // Made on the first arc draw as a copy of the text paint, then refreshed from it on later draws.
            if (outlinePaint == null) {
                outlinePaint = new Paint(paint);
            } else {
                outlinePaint.set(paint);
            }
            int textColor = getCurrentTextColor();

            outlinePaint.setStyle(Paint.Style.STROKE);
            outlinePaint.setStrokeWidth(outlineWidth);
            // The outline copy gets the solid outline colour and round joins; in this branch the
            // shared text paint itself is never switched to STROKE.
            outlinePaint.setColor(outlineColor);

            setTextColor(outlineColor);

            outlinePaint.setShader(null);

            outlinePaint.setStrokeJoin(Paint.Join.ROUND);

            if (strokeEnabled) {
                canvas.drawTextOnPath(getText().toString(), path, 0, textOffset, outlinePaint);
            }

            setTextColor(textColor);

            // drawTextOnPath uses the paint's own colour, so it is set from the current text
            // colour explicitly.
            paint.setColor(textColor);

            paint.setStyle(Paint.Style.FILL);

            updateShader();
            canvas.drawTextOnPath(getText().toString(), path, 0, textOffset, paint);
            drawing = false;
        }


    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredHeight;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        shaderWidth = getMeasuredWidth();
        // Straight text keeps the size the superclass measured.
        if (arcAngle == 0.F) {
            updateShader();
            return;
        }

        Rect rectText = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), rectText);

        int measuredWidth = rectText.width();
        textHeight = rectText.height();
        padding = dpToPx(3);

        // The radius makes the arc length equal the text width: 300 px over 90 degrees (1.571 rad)
        // gives 190.99, truncated to 190; a negative angle gives a negative radius.
        radius = (int) (measuredWidth / Math.toRadians(arcAngle));

        if (radius < 0) {
            // Beyond 180 degrees the width is the full circle plus text height and a 14 dp margin
            // on each side; up to 180 it is the chord 2*sin(angle/2)*(|radius|+textHeight) plus
            // two 14 dp margins, e.g. radius 190, textHeight 40, 90 degrees gives 2*0.7071*230 =
            // 325 px.
            if (Math.abs(arcAngle) > 180.F) {
                measuredWidth = (int) ((Math.abs(radius) + textHeight + dpToPx(14)) * 2.0F);
                measuredHeight = (int) (Math.abs(radius) - Math.cos(Math.toRadians(Math.abs(arcAngle) / 2.0)) * (Math.abs(radius) + textHeight)
                        + textHeight + padding * 2);
            } else {
                measuredWidth = Math.abs((int) (2.0 * Math.sin(Math.toRadians(Math.abs(arcAngle) / 2.0)) * (Math.abs(radius) + textHeight))) + dpToPx(14) * 2;
                // Height is the arc's bulge |radius|*(1-cos(angle/2)), e.g. 190*0.293 = 55 px,
                // plus 3 dp, the text height and two paddings.
                measuredHeight = (int) (Math.abs(radius) * (1 - Math.cos(Math.toRadians(Math.abs(arcAngle) / 2.0))) + dpToPx(3) + textHeight + padding * 2);
            }
        } else {
            if (Math.abs(arcAngle) > 180.F) {
                measuredWidth = (int) ((Math.abs(radius) + textHeight + dpToPx(14)) * 2.0F);
                measuredHeight = (int) (radius - Math.cos(Math.toRadians(Math.abs(arcAngle) / 2.0)) * (Math.abs(radius) + textHeight)
                        + textHeight + padding * 2);
            } else {
                measuredWidth = Math.abs((int) (2.0 * Math.sin(Math.toRadians(Math.abs(arcAngle) / 2.0)) * (Math.abs(radius) + textHeight))) + dpToPx(14) * 2;
                measuredHeight = (int) (Math.abs(radius) * (1 - Math.cos(Math.toRadians(Math.abs(arcAngle) / 2.0))) + dpToPx(3) + textHeight + padding * 2);
            }
        }

        // A zero width keeps the superclass measurement; otherwise two more paddings are added to
        // the height.
        if (measuredWidth != 0) {
            setMeasuredDimension(measuredWidth, measuredHeight + 2 * padding);
            Bitmap bmText = Bitmap.createBitmap(measuredWidth, measuredHeight + 2 * padding, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmText);

        }
        updateShader();
    }

    @Override
    public final void requestLayout() {
        super.requestLayout();
        updateShader();
    }

    /**
     * Uses the system display density, e.g. 14 dp at density 2.625 is 36.75, rounded to 37.
     */
    public final int dpToPx(int dp) {
        return Math.round(
                dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * highlightText wins over plain text; any exception from setting text is swallowed, and the
     * view is invalidated either way.
     */
    public final void setTextInfo(EditorTextInfo editorTextInfo) {
        try {
            if (editorTextInfo.highlightText != null) {
                setText(editorTextInfo.highlightText);
            } else {
                setText(editorTextInfo.text);
            }
        } catch (Exception ignored) {
        }
        invalidate();
    }

    /**
     * Each progress step is 3.6 degrees, so 100 is a full circle; 50 gives a start of 270 - 90 =
     * 180, -50 gives 90 + 90 = 180 with a -180 degree arc, and 0 makes the text straight.
     */
    public final void setCurve(int progress) {
        this.arcAngle = progress * 3.6F;
        if (progress > 0) {
            this.startAngle = 270.F - progress * 180.F / 100.F;
        } else {
            this.startAngle = 90.F - progress * 180.F / 100.F;
        }
        // The layout pass must run so onMeasure recomputes radius and size before the next draw.
        requestLayout();
        invalidate();
    }
}
