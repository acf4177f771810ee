/*
 * Holder for sticker grid tiles; it looks up the sticker_preview ImageView once at construction so
 * each bind can reuse it.
 */
package app.sticker.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.photoeditor.R;

public final class StickerViewHolder extends RecyclerView.ViewHolder {

	public final ImageView preview;

	public StickerViewHolder(@NonNull View itemView) {
		super(itemView);
		preview = itemView.findViewById(R.id.sticker_preview);
	}
}
