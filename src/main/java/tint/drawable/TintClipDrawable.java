/*
 * Clips a TiledTintDrawable horizontally from the left: gravity 3 is Gravity.LEFT and orientation
 * 1 is ClipDrawable.HORIZONTAL, so the level sets how much of its width shows. Tint calls go to
 * the wrapped drawable, so its own tint filter colors the tiles.
 */
package tint.drawable;

import state.TintConstantState;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;

public final class TintClipDrawable extends ClipDrawable implements Tintable {
    public final TiledTintDrawable drawable;
    public final TintConstantState constantState = new TintConstantState(this, 2);

    public TintClipDrawable(TiledTintDrawable tiledTintDrawable) {
        super(tiledTintDrawable, 3, 1);
        this.drawable = tiledTintDrawable;
    }

    public final ConstantState getConstantState() {
        return this.constantState;
    }

    public final Drawable getDrawable() {
        return this.drawable;
    }

    /**
     * The ClipDrawable tint path runs only if the constructor was given null.
     */
    public final void setTint(int i3) {
        Tintable tintable = this.drawable;
        if (tintable != null) {
            tintable.setTint(i3);
        } else {
            super.setTint(i3);
        }
    }

    public final void setTintList(ColorStateList colorStateList) {
        Tintable tintable = this.drawable;
        if (tintable != null) {
            tintable.setTintList(colorStateList);
        } else {
            super.setTintList(colorStateList);
        }
    }

    public final void setTintMode(PorterDuff.Mode mode) {
        Tintable tintable = this.drawable;
        if (tintable != null) {
            tintable.setTintMode(mode);
        } else {
            super.setTintMode(mode);
        }
    }
}
