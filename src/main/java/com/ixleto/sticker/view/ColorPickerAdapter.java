/*
 * Lists color swatches as circles in a RecyclerView and tracks which color is chosen.
 * onCreateViewHolder inflates one item and caches its CircleView in a ColorViewHolder.
 * onBindViewHolder paints the circle and shows the check icon on every item whose color equals
 * selectedColor. A tap stores that color and hands it to pickerView.updateColorInView.
 */
package com.ixleto.sticker.view;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.photoeditor.R;

import java.util.ArrayList;

/**
 * Recyclerview adapter to show the colors
 * RecyclerView 以圆点显示颜色
 *
 */
public final class ColorPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list: the caller's colors are copied in, so later changes to the caller's
     * list do not reach the adapter.
     */
    public final ArrayList<Integer> colors = new ArrayList<>();
    public final LayoutInflater inflater;
    public final ColorPickerView pickerView;

    /**
     * Compared by equals, so every position holding the same color shows the icon; null means no
     * color is selected.
     */
    public Integer selectedColor = null;
    /**
     * Nothing here changes it; it is only copied into each circle on bind.
     */
    public int selectedIndex = -1;

    public ColorPickerAdapter(ColorPickerView pickerView, Context context, ArrayList<Integer> colors) {
        this.pickerView = pickerView;
        // The application context is used, so the inflater holds no reference to an Activity.
        inflater = LayoutInflater.from(context.getApplicationContext());
        this.colors.clear();
        this.colors.addAll(colors);
    }

    @Override
    public final int getItemCount() {
        return colors.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder h = (ColorViewHolder) holder;
        Integer col = colors.get(position);

        ColorPickerView.CircleView circleView = h.circleView;
        int colorValue = col;
        // Paint and redraw only when the color differs, since a recycled holder may already show
        // it.
        if (circleView.color != colorValue) {
            circleView.color = colorValue;
            Paint fillPaint = circleView.fillPaint;
            // On the first bind the paint does not exist yet, so initPaints creates it after color
            // has been set.
            if (fillPaint == null) {
                circleView.initPaints();
            } else {
                fillPaint.setColor(colorValue);
            }
            circleView.postInvalidate();
        }
        circleView.selectedIndex = selectedIndex;
        boolean showIcon = col.equals(selectedColor);
        if (circleView.showIcon != showIcon) {
            circleView.showIcon = showIcon;
            circleView.postInvalidate();
        }
        // The listener captures this position's color, so a recycled view reports the color it
        // shows now.
        h.itemView.setOnClickListener(v -> {
            selectedColor = col;

            pickerView.updateColorInView(selectedColor);
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.color_picker_view_item, parent, false);
        ColorViewHolder holder = new ColorViewHolder(itemView);
        holder.circleView = (ColorPickerView.CircleView) itemView.findViewById(R.id.circleView);
        return holder;
    }
}
