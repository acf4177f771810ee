/*
 * Builds tinted tile drawables for layered progress drawables and finds them again by layer id.
 */
package tint.drawable;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import state.TintConstantState;

import util.NetworkUtils;

public final class TintLayerDrawable extends LayerDrawable {
    public TintLayerDrawable(Drawable[] drawableArr) {
        super(drawableArr);
    }

    public static TiledTintDrawable createTinted(int drawableResId, Context context, int tintColor) {
        Drawable g3 = NetworkUtils.getDrawable(context, drawableResId);
        TiledTintDrawable newInstance = new TiledTintDrawable();
        newInstance.alpha = 255;
        newInstance.tintMode = PorterDuff.Mode.SRC_IN;
        newInstance.constantState = new TintConstantState(newInstance, 1);
        newInstance.tileCount = -1;
        newInstance.drawable = g3;
        // Mutates before tinting so the tint and alpha do not reach other users of the loaded
        // drawable's shared state. SRC_IN keeps the tile's shape and replaces its colors.
        newInstance.mutate();
        newInstance.setTint(tintColor);
        return newInstance;
    }

    public final TiledTintDrawable getTintableLayer(int i3) {
        Drawable findDrawableByLayerId = findDrawableByLayerId(i3);
        if (i3 == android.R.id.background) {
            return (TiledTintDrawable) findDrawableByLayerId;
        }
        if (i3 == android.R.id.progress || i3 == android.R.id.secondaryProgress) {
            return ((TintClipDrawable) findDrawableByLayerId).drawable;
        }
        // Only background, progress and secondaryProgress are handled. Any other id, or a layer of
        // an unexpected type, throws.
        throw new RuntimeException();
    }
}
