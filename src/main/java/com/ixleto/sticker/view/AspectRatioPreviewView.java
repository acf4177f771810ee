/*
 * Draws one aspect-ratio choice as an outlined rectangle with its x:y label underneath, stroked in
 * the accent color when selected. Once aspectRatio is set, each size change recomputes previewRect
 * to fit the area above the label. onDraw then strokes that rectangle and centers the label on
 * centerX near the bottom edge. Nothing is drawn until previewRect exists.
 */
package com.ixleto.sticker.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.crop.AspectRatio;

import com.dorrelin.photoeditor.R;

import java.util.Locale;

public class AspectRatioPreviewView extends View {
    public AspectRatio aspectRatio;
    public float centerX;
    public final int unselectedColor;
    public final Paint strokePaint;
    public final int selectedColor;
    public boolean selected;
    public final Paint textPaint;
    public final Rect textBounds = new Rect();
    public RectF previewRect;

    public AspectRatioPreviewView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AspectRatioPreviewView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Context viewContext = getContext();
        this.selectedColor = ContextCompat.getColor(viewContext, R.color.colorAccent);
        this.unselectedColor = ContextCompat.getColor(viewContext, R.color.aspectRatioNotSelected);
        int color = ContextCompat.getColor(viewContext, R.color.aspectRatioText);
        Paint paint = new Paint(1);
        this.strokePaint = paint;
        paint.setColor(this.unselectedColor);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width is 2dp from the system density, rounded to whole pixels.
        paint.setStrokeWidth((float) Math.round(2.0f * Resources.getSystem().getDisplayMetrics().density));
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        Paint labelPaint = new Paint(1);
        this.textPaint = labelPaint;
        labelPaint.setTextSize(TypedValue.applyDimension(2, 12.0f, displayMetrics));
        labelPaint.setColor(color);
    }

    /**
     * Requires aspectRatio to be set. The box is the view minus 1.2 label heights. Portrait
     * ratios, and squares in a box at least as wide as tall, use 40% of the box height as
     * half-height; all others use 40% of the box width as half-width. Example: in a 200×196 box,
     * 3:4 gives half-sizes 58.8 by 78.4 centered at (100, 98), and 16:9 gives half-sizes 80 by 45.
     */
    public final void updatePreviewRect() {
        String title = getRatioText();
        this.textPaint.getTextBounds(title, 0, title.length(), this.textBounds);
        RectF rectF = new RectF(0.0f, 0.0f, (float) getWidth(), ((float) getHeight()) - (((float) this.textBounds.height()) * 1.2f));
        AspectRatio aspectRatio = this.aspectRatio;
        float width = rectF.width();
        float height = rectF.height();
        int ratioY = aspectRatio.y;
        int ratioX = aspectRatio.x;
        if ((ratioY >= ratioX) && (ratioX != ratioY || !(width < height))) {
            height = height * 0.8f * 0.5f;
            width = ((float) aspectRatio.x) / ((float) aspectRatio.y) * height;
        } else {
            width = 0.5f * (width * 0.8f);
            height = width / (((float) aspectRatio.x) / ((float) aspectRatio.y));
        }
        this.previewRect = new RectF(rectF.centerX() - width, rectF.centerY() - height, rectF.centerX() + width, rectF.centerY() + height);
    }

    /**
     * Returns "" with no ratio, and otherwise a label such as "16:9".
     */
    public final String getRatioText() {
        AspectRatio aspectRatio = this.aspectRatio;
        if (aspectRatio == null) {
            return "";
        }
        Locale locale = Locale.US;
        return aspectRatio.x + ":" + aspectRatio.y;
    }

    @Override
    public final boolean isSelected() {
        return this.selected;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        String title;
        if (this.previewRect != null) {
            canvas.drawRect(this.previewRect, this.strokePaint);
            title = getRatioText();
            this.textPaint.getTextBounds(title, 0, title.length(), this.textBounds);
            // The baseline sits half a label height above the bottom, inside the strip that
            // updatePreviewRect leaves free.
            canvas.drawText(title, this.centerX - (((float) this.textBounds.width()) * 0.5f), ((float) getHeight()) - (((float) this.textBounds.height()) * 0.5f), this.textPaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // centerX is updated even before a ratio is set, because it positions the label.
        this.centerX = ((float) w) * 0.5f;
        if (this.aspectRatio != null) {
            updatePreviewRect();
        }
    }

    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
        this.strokePaint.setColor(selected ? this.selectedColor : this.unselectedColor);
        invalidate();
    }
}
