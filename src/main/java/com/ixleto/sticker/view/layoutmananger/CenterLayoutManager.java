/*
 * Lays out items in one non-reversed row or column. Its smooth scroll ends with the target item's
 * centre on the list's centre, and it moves at a custom, slower speed.
 */
package com.ixleto.sticker.view.layoutmananger;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout manager whose smooth scroll centres the target item, moving slower than the
 * default so the scroll is followed easily.
 */
public final class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Gives the distance from the view's centre to the box's centre and ignores
                // snapPreference; for example, box 0–1000 and view 100–300 give 500 − 200 = 300.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            protected float calculateSpeedPerPixel(android.util.DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel: 100 ms per inch divided by the screen's dpi,
                // which is four times LinearSmoothScroller's default 25; at 400 dpi each pixel
                // takes 0.25 ms.
                return 100f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
