/*
 * Caches the views of one sticker pack list item, so binding code can reach the title, size text,
 * add button, preview image row and see-all area without repeated lookups. The constructor looks
 * up each field once from the given root view.
 */
package app.sticker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.photoeditor.R;

public final class StickerPackViewHolder extends RecyclerView.ViewHolder {
    public final View root;
    public final ImageView addButton;
    public final View seeAllLayout;
    public final TextView sizeText;
    public  final LinearLayout previewImages;
    public final TextView titleText;

    public StickerPackViewHolder(View root) {
        super(root);
        this.root = root;
        titleText = (TextView) root.findViewById(R.id.sticker_pack_title);
        sizeText = (TextView) root.findViewById(R.id.sticker_packs_list_item_size);
        addButton = (ImageView) root.findViewById(R.id.add_button_on_list);
        previewImages = (LinearLayout) root.findViewById(R.id.sticker_packs_list_item_image_list);
        seeAllLayout = root.findViewById(R.id.see_all_layout);
    }
}
