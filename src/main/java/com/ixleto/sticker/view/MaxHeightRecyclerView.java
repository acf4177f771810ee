/*
 * RecyclerView whose height never exceeds the screen width in pixels, read once when the view is
 * constructed.
 */
package com.ixleto.sticker.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MaxHeightRecyclerView extends RecyclerView {
    public final int screenWidth;

    public MaxHeightRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    // Height is capped at the screen width.
    @Override
    public final void onMeasure(int i, int i2) {
        // Whatever height spec the parent passed is replaced, even an exact one. On a 1080 px wide
        // screen the list may be at most 1080 px tall, and it can be smaller than that.
        if (this.screenWidth > 0) {
            i2 = MeasureSpec.makeMeasureSpec(this.screenWidth, MeasureSpec.AT_MOST);
        }
        super.onMeasure(i, i2);
    }
}
