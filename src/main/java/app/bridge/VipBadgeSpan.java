package app.bridge;

import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

/**
 * Draws the VIP badge in place of a character of a title, centred on the text line.
 */
public final class VipBadgeSpan extends ImageSpan {
    public VipBadgeSpan(Drawable drawable) {
        super(drawable, DynamicDrawableSpan.ALIGN_CENTER);
    }
}
