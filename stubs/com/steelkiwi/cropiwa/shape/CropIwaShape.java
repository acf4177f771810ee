package com.steelkiwi.cropiwa.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.steelkiwi.cropiwa.config.ConfigChangeListener;
import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;

/**
 * Stand-in for CropIwa's crop shape (com.steelkiwi.cropiwa, not served here): the outline of the
 * crop area, drawn into the crop rectangle and applied to the cropped bitmap.
 */
public abstract class CropIwaShape implements ConfigChangeListener {
    public final CropIwaOverlayConfig overlayConfig;

    protected CropIwaShape(CropIwaOverlayConfig overlayConfig) {
        this.overlayConfig = overlayConfig;
    }

    /** Fills the shape fitted into rect. */
    public abstract void draw(Canvas canvas, RectF rect, Paint paint);

    /**
     * Draws the shape's border with borderPaint after draw(), and the bounds with boundsPaint when
     * the config shows them.
     */
    public abstract void drawWithDebug(Canvas canvas, RectF rect, Paint boundsPaint, Paint borderPaint);

    /** Marks drawn over the crop area; none by default. */
    public void drawOverlay(Canvas canvas, RectF rect, Paint paint) {
    }

    /** A copy of the shape that masks a cropped bitmap. */
    public abstract CropIwaShapeMask getConstantState();

    /** Width / height of the crop area that holds this shape. */
    public abstract float getAspectRatio();

    /** Shapes read the config when they draw, so there is nothing to refresh by default. */
    @Override
    public void onConfigChanged() {
    }
}
