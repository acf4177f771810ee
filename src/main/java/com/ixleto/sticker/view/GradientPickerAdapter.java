/*
 * Lists gradient or pattern swatches as circles, each filled by the shader its ShaderEntry builds
 * at the circle's size. Binding also sets a badge on entries with repeatTiles while
 * GradientPickerView.showBadge is on, and a check mark on the item at selectedPosition. A tap
 * records the position and passes the entry to pickerView.updateColorInView.
 */
package com.ixleto.sticker.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.burhanrashid52.data.ShaderEntry;

import java.util.ArrayList;

public final class GradientPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<ShaderEntry> shaders = new ArrayList<>();
    public final LayoutInflater inflater;
    public final GradientPickerView pickerView;

    /**
     * Position of the chosen item; -1 matches no position, so no check is shown until a tap.
     */
    public Integer selectedPosition = -1;

    public GradientPickerAdapter(GradientPickerView pickerView, Context context, ArrayList<ShaderEntry> shaders) {
        this.pickerView = pickerView;
        inflater = LayoutInflater.from(context.getApplicationContext());
        this.shaders.clear();
        this.shaders.addAll(shaders);
    }

    @Override
    public final int getItemCount() {
        return shaders.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GradientViewHolder h = (GradientViewHolder) holder;
        ShaderEntry entry = shaders.get(position);

        GradientPickerView.CircleView circleView = h.circleView;
        // initPaints has to run before the shader is set, because fillPaint is null on a fresh
        // circle.
        if (circleView.fillPaint == null) {
            circleView.initPaints();
        }

        // A new shader is built on every bind, sized by the circle's circleSize.
        circleView.fillPaint.setShader(entry.createShader(circleView.getContext(), circleView.circleSize));
        circleView.postInvalidate();
        if (entry.repeatTiles && GradientPickerView.showBadge) {
            // The badge is loaded anew on each bind; clearing it in the else branch stops a
            // recycled view from keeping an earlier item's badge.
            Drawable badgeDrawable = PhotoApp.instance.getDrawable(R.drawable.ic_ico_new);
            h.circleView.badgeDrawable = badgeDrawable;
        } else {
            h.circleView.badgeDrawable = null;
        }
        // Only the tapped position matches, and the redraw below runs only when the check state
        // flips.
        boolean showCheck = selectedPosition == position;
        if (h.circleView.showCheck != showCheck) {
            h.circleView.showCheck = showCheck;
            h.circleView.postInvalidate();
        }
        // The tap records the position and entry captured when this item was bound.
        h.itemView.setOnClickListener(v -> {
            selectedPosition = position;
            pickerView.updateColorInView(entry);
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.gradient_picker_view_item, parent, false);
        GradientViewHolder holder = new GradientViewHolder(itemView);
        holder.circleView = (GradientPickerView.CircleView) itemView.findViewById(R.id.circleView);
        return holder;
    }
}
