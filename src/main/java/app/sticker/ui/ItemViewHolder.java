/*
 * Holds the icon, VIP badge and container views of one row. The fields stay null until the code
 * that inflates the row assigns them.
 */
package app.sticker.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public ImageView vipBadge;
    public View container;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
