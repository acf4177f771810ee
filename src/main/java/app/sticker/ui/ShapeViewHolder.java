/*
 * Row holder for CropShapeAdapter, whose onCreateViewHolder fills in icon and vipBadge right after
 * inflating.
 */
package app.sticker.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ShapeViewHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public ImageView vipBadge;

    public ShapeViewHolder(View itemView) {
        super(itemView);
    }
}
