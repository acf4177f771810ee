/*
 * Tint setters that TintClipDrawable forwards to its wrapped TiledTintDrawable through this type.
 */
package tint.drawable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface Tintable {
    void setTint(int i3);

    void setTintList(ColorStateList colorStateList);

    void setTintMode(PorterDuff.Mode mode);
}
