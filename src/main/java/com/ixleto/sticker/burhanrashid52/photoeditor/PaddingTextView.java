/*
 * Text view that grows its measured size to leave room around the text and sets a shadow layer
 * with zero offsets and colour 0. Width gains twice the 1.5 dp shadow radius, an eighth of the
 * text size and 4 dp; height gains only the first two. At density 2 with 48 px text, width grows
 * by 6 + 6 + 8 = 20 and height by 12.
 */
package com.ixleto.sticker.burhanrashid52.photoeditor;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PaddingTextView extends AppCompatTextView {
    public PaddingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int baseWidth = this.getMeasuredWidth();
        int baseHeight = this.getMeasuredHeight();
        int margin = (int) (this.getTextSize() / 8.f);
        int shadowRadius = Math.round(1.5f * Resources.getSystem().getDisplayMetrics().density);

        int shadowDxWidth = Math.round(4f * Resources.getSystem().getDisplayMetrics().density);
        int pad = 2 * shadowRadius;
        setMeasuredDimension(baseWidth + pad + margin + shadowDxWidth, baseHeight + pad + margin);
        setShadowLayer(shadowRadius,0, 0,0);
    }
}
