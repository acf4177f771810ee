/*
 * Row holder for DecorationMenuAdapter in mode 0, which assigns all four views after inflating and
 * toggles their visibility for each row type.
 */
package app.sticker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class StickerViewHolder2 extends RecyclerView.ViewHolder {

    public ImageView icon;
    public TextView label;
    public View premiumBadge;
    public View spacer;

    public StickerViewHolder2(View itemView) {
        super(itemView);
    }
}
