/*
 * Holds one color item's view and its CircleView, which onCreateViewHolder looks up once so that
 * binding skips findViewById.
 */
package com.ixleto.sticker.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for Color
 */
public final class ColorViewHolder extends RecyclerView.ViewHolder {
    //CircleView
    public ColorPickerView.CircleView circleView;

    public ColorViewHolder(View itemView) {
        super(itemView);
    }
}
