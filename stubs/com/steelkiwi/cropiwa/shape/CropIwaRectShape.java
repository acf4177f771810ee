package com.steelkiwi.cropiwa.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;

/**
 * Stand-in for CropIwa's rectangle shape (com.steelkiwi.cropiwa, not served here): the crop keeps
 * the whole rectangle, in the config's aspect ratio.
 */
public class CropIwaRectShape extends CropIwaShape {

    public CropIwaRectShape(CropIwaOverlayConfig overlayConfig) {
        super(overlayConfig);
    }

    @Override
    public void draw(Canvas canvas, RectF rect, Paint paint) {
        canvas.drawRect(rect, paint);
    }

    @Override
    public void drawWithDebug(Canvas canvas, RectF rect, Paint boundsPaint, Paint borderPaint) {
        canvas.drawRect(rect, borderPaint);
    }

    @Override
    public CropIwaShapeMask getConstantState() {
        return bitmap -> bitmap;
    }

    @Override
    public float getAspectRatio() {
        return overlayConfig.aspectRatio;
    }
}
