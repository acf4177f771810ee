/*
 * Holds one gradient item's view and its CircleView, cached by onCreateViewHolder so each bind
 * reaches the circle without a lookup.
 */
package com.ixleto.sticker.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for Gradient
 */
public final class GradientViewHolder extends RecyclerView.ViewHolder {
    //CircleView
    public GradientPickerView.CircleView circleView;

    public GradientViewHolder(View itemView) {
        super(itemView);
    }
}
