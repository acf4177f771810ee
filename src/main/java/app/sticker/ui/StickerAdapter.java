/*
 * Backs the sticker grid of a pack's detail screen. The list holds a fixed add-sticker entry at
 * index 0 followed by the pack's stickers, and getItemViewType tells the two apart by file name.
 * Binding gives the add tile a click that opens the picker, while sticker tiles load their image
 * file through Glide and get click and long-press handlers.
 */
package app.sticker.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.StickerStorage;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.DetailsActivity;
import com.ixleto.sticker.data.Sticker;
import com.ixleto.sticker.data.StickerPack;

import java.util.ArrayList;
import java.util.List;

public final class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * View type ids; both types inflate the same layout and differ only in how they are bound.
	 */
	private static final Integer VIEW_TYPE_ADD_STICKER = 1;
	private static final Integer VIEW_TYPE_DATA_STICKER = 2;
	/**
	 * Placeholder entry kept at index 0; its file name add_imagefile is what getItemViewType
	 * checks.
	 */
	public final Sticker addSticker = new Sticker("add_imagefile", new ArrayList<String>());

	public final DetailsActivity activity;

	public final LayoutInflater inflater;
	public final int placeholderRes;
	public StickerPack stickerPack;
	/**
	 * Copy of the pack's list with the add entry in front, so position n above 0 is the pack's
	 * sticker n-1: a pack of 3 gives 4 items.
	 */
	public final ArrayList<Sticker> stickers = new ArrayList<>();

	public StickerAdapter(DetailsActivity activity, LayoutInflater inflater, int placeholderRes, StickerPack stickerPack) {
		this.inflater = inflater;
		this.placeholderRes = placeholderRes;
		this.stickerPack = stickerPack;
		this.activity = activity;

		List<Sticker> stickers = stickerPack.getStickers();
		this.stickers.clear();
		this.stickers.add(0, addSticker);
		this.stickers.addAll(stickers);
	}

	@NonNull
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View itemView = inflater.inflate(R.layout.sticker_image_item, parent, false);
		return new StickerViewHolder(itemView);
	}

	@Override
	public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// Both branches set image and background, because a recycled holder may last have shown
		// the other type.
		if(getItemViewType(position) == VIEW_TYPE_ADD_STICKER) {
			// Add-sticker entry.
			((StickerViewHolder)holder).preview.setImageResource(R.drawable.ic_add_black_24dp);
			((StickerViewHolder)holder).preview.setBackgroundResource(R.drawable.detail_sticker_item_bg);
			// Action 0 of MultiActionClickListener opens the picker unless the pack is already
			// full.
			holder.itemView.setOnClickListener(new MultiActionClickListener(this,0));
		} else if(getItemViewType(position) == VIEW_TYPE_DATA_STICKER) {
			// Sticker preview loaded from the pack's file.
			((StickerViewHolder) holder).preview.setImageResource(placeholderRes);
			((StickerViewHolder) holder).preview.setBackground(null);
			Sticker sticker = stickers.get(position);
			// The image file is resolved from the pack identifier and the sticker's file name.
			Uri stickerUri = Uri.fromFile(StickerStorage.getStickerFile(stickerPack.identifier, sticker.imageFileName));
			com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(PhotoApp.instance);
			BaseRequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
			// The decode size is 100 dp in screen pixels: density 2.75 gives a 275 px square.
			int size = Math.round(Resources.getSystem().getDisplayMetrics().density * 100);
			com.bumptech.glide.RequestBuilder<Drawable> request = requestManager.as(Drawable.class).apply(options.override(size, size));
			request = request.load(stickerUri);
			request.into(((StickerViewHolder) holder).preview);
			holder.itemView.setOnClickListener(new ActionClickListener(1,this,sticker));
			holder.itemView.setOnLongClickListener(new StickerLongClickListener(this, sticker, (StickerViewHolder) holder));
		}
	}

	@Override
	public final int getItemViewType(int position) {
		// Positions outside the list are also treated as the add tile.
		if (position < stickers.size() && !"add_imagefile".equals(stickers.get(position).getImageFileName())) {
			return VIEW_TYPE_DATA_STICKER;
		}
		return VIEW_TYPE_ADD_STICKER;
	}

	@Override
	public final int getItemCount() {
		return stickers.size();
	}

}
