/*
 * Draws a wrapped drawable scaled so its intrinsic height fills the bounds, either repeated across
 * the width or as a fixed number of centered copies. Alpha and a color filter are pushed onto the
 * wrapped drawable at each draw. An explicit color filter wins over the tint filter, which is
 * built from the tint list, the tint mode and the current state.
 */
package tint.drawable;

import state.TintConstantState;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class TiledTintDrawable extends Drawable implements Tintable {
    public int alpha;
    public ColorFilter colorFilter;
    public TintConstantState constantState;
    public Drawable drawable;
    public PorterDuffColorFilter tintFilter;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    /**
     * A negative count repeats tiles across the full width. Zero or more draws exactly that many
     * copies, so zero draws nothing.
     */
    public int tileCount;

    /**
     * Returns whether a redraw is needed: true when a filter is built, or when a missing list or
     * mode clears a filter that existed before.
     */
    public final boolean updateTintFilter() {
        if (this.tintList == null || this.tintMode == null) {
            boolean z2 = this.tintFilter != null;
            this.tintFilter = null;
            return z2;
        }
        this.tintFilter = new PorterDuffColorFilter(this.tintList.getColorForState(getState(), 0), this.tintMode);
        return true;
    }

    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.width() != 0 && bounds.height() != 0) {
            int save = canvas.save();
            canvas.translate((float) bounds.left, (float) bounds.top);
            int width = bounds.width();
            int height = bounds.height();
            this.drawable.setAlpha(this.alpha);
            ColorFilter colorFilter2 = this.colorFilter;
            if (colorFilter2 == null) {
                colorFilter2 = this.tintFilter;
            }
            this.drawable.setColorFilter(colorFilter2);
            int intrinsicHeight = this.drawable.getIntrinsicHeight();
            // f scales the tile's intrinsic height to the bounds height, and f2 is the bounds
            // width in unscaled tile units: bounds of 200x20 with a 10x10 tile give f = 2 and f2 =
            // 100.
            float f = ((float) height) / ((float) intrinsicHeight);
            canvas.scale(f, f);
            float f2 = ((float) width) / f;
            if (this.tileCount < 0) {
                // Repeat the tile across the whole width.
                int intrinsicWidth = this.drawable.getIntrinsicWidth();
                int i3 = 0;
                // In that example, tiles start at 0, 10, up to 90. The last tile starts below f2
                // and may reach past the right edge.
                while (((float) i3) < f2) {
                    this.drawable.setBounds(i3, 0, i3 + intrinsicWidth, intrinsicHeight);
                    this.drawable.draw(canvas);
                    i3 += intrinsicWidth;
                }
            } else {
                // Center a fixed number of tiles in equal slots.
                float f3 = f2 / ((float) this.tileCount);
                for (int i4 = 0; i4 < this.tileCount; i4++) {
                    int intrinsicWidth2 = this.drawable.getIntrinsicWidth();
                    // Each copy is centered in its slot: tileCount 4 with f2 = 100 gives slots 25
                    // wide with centers at 12.5, 37.5, 62.5 and 87.5, and a 10-wide tile spans 8
                    // to 18 in the first slot.
                    float f4 = (((float) i4) + 0.5f) * f3;
                    float halfWidth = ((float) intrinsicWidth2) / 2.0f;
                    this.drawable.setBounds(Math.round(f4 - halfWidth), 0, Math.round(f4 + halfWidth), intrinsicHeight);
                    this.drawable.draw(canvas);
                }
            }
            // Undoes the translate and scale so the caller's canvas is left as it was.
            canvas.restoreToCount(save);
        }
    }

    public final int getAlpha() {
        return this.alpha;
    }

    public final ColorFilter getColorFilter() {
        return this.colorFilter;
    }

    public final ConstantState getConstantState() {
        return this.constantState;
    }

    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, reported whatever the wrapped drawable or tint.
        return -3;
    }

    public final boolean isStateful() {
        ColorStateList colorStateList = this.tintList;
        return colorStateList != null && colorStateList.isStateful();
    }

    public final Drawable mutate() {
        this.drawable = this.drawable.mutate();
        return this;
    }

    public final boolean onStateChange(int[] iArr) {
        return updateTintFilter();
    }

    public final void setAlpha(int i3) {
        if (this.alpha != i3) {
            this.alpha = i3;
            invalidateSelf();
        }
    }

    public final void setColorFilter(ColorFilter colorFilter2) {
        this.colorFilter = colorFilter2;
        invalidateSelf();
    }

    public final void setTint(int i3) {
        setTintList(ColorStateList.valueOf(i3));
    }

    public final void setTintList(ColorStateList colorStateList) {
        this.tintList = colorStateList;
        if (updateTintFilter()) {
            invalidateSelf();
        }
    }

    public final void setTintMode(PorterDuff.Mode mode) {
        this.tintMode = mode;
        if (updateTintFilter()) {
            invalidateSelf();
        }
    }
}
