/*
 * Edit text that measures larger than its text needs, adding a quarter of the text size plus twice
 * 3 dp to both width and height; 48 px text at density 2 adds 12 + 12 = 24 px. The quarter matches
 * the outline width OutLineEditText strokes with.
 */
package com.ixleto.sticker.burhanrashid52.photoeditor;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PaddingEditorText extends AppCompatEditText {

    public PaddingEditorText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaddingEditorText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int baseWidth = getMeasuredWidth();
        int baseHeight = getMeasuredHeight();
        int margin = (int) (getTextSize() / 4.f);
        int pad = 2 * Math.round(3 * Resources.getSystem().getDisplayMetrics().density);
        setMeasuredDimension(baseWidth + pad + margin, baseHeight + pad + margin);
    }
}
