/*
 * ScrollView kept exactly as tall as the screen is wide, using the width in pixels read at
 * construction.
 */
package com.ixleto.sticker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MaxHeightScrollView extends ScrollView {
    public final int screenWidth;

    public MaxHeightScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public MaxHeightScrollView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    // Height is fixed to the screen width.
    @Override
    public final void onMeasure(int i, int i2) {
        // EXACTLY overrides both the parent's height spec and the content size. On a 1080 px wide
        // screen the view is 1080 px tall even with less content.
        if (this.screenWidth > 0) {
            i2 = MeasureSpec.makeMeasureSpec(this.screenWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(i, i2);
    }
}
