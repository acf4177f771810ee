/*
 * Item holder for one share target; ShareTargetAdapter assigns its icon view after construction.
 */
package app.sticker.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ShareViewHolder extends RecyclerView.ViewHolder {
    public ImageView shareImage;

    public ShareViewHolder(View itemView) {
        super(itemView);
    }
}
