/*
 * Shows a popup menu anchored on a sticker tile when it is long-pressed on the detail screen; menu
 * actions go to a FilterCallback built for that sticker.
 */
package app.sticker.ui;

import android.view.MenuInflater;
import android.view.View;

import ads.util.AdHelper;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.activity.BaseActivity;
import com.ixleto.sticker.activity.DetailsActivity;
import com.ixleto.sticker.activity.FilterCallback;
import com.ixleto.sticker.data.Sticker;
import com.ixleto.sticker.data.StickerPackManager;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

public final class StickerLongClickListener implements View.OnLongClickListener {

	public final StickerAdapter adapter;
	public final Sticker sticker;
	public final StickerViewHolder holder;

	public StickerLongClickListener(StickerAdapter adapter, Sticker sticker, StickerViewHolder holder) {
		this.adapter = adapter;
		this.sticker = sticker;
		this.holder = holder;
	}

	@Override
	public final boolean onLongClick(View view) {
		DetailsActivity detailsActivity = adapter.activity;
		if(detailsActivity != null) {
			View targetView = holder.itemView;
			AdHelper.getInstance().logAnalyticsEvent(null, "packdetail_sticker_longpress");
	        MenuBuilder menu = new MenuBuilder(detailsActivity);

	        MenuInflater inflater = new MenuInflater(detailsActivity);

	        // A separate menu resource is used when only one sticker pack exists.
	        if (StickerPackManager.getInstance().getAllStickerPack().size() == 1) {
	            inflater.inflate(R.menu.detail_long_pack_one_click, menu);
	        } else {
	            inflater.inflate(R.menu.detail_long_click, menu);
	        }

	        MenuPopupHelper popup = new MenuPopupHelper(detailsActivity, menu, targetView, false, androidx.appcompat.R.attr.popupMenuStyle, 0);

            // Icons are forced visible only for left-to-right locales.
            popup.setForceShowIcon(!BaseActivity.isRtlLocale());
            popup.setGravity(80);
            menu.setCallback(new FilterCallback(0, detailsActivity, sticker));
	        // The helper cannot show without an anchor; this throws IllegalStateException then.
	        popup.show();
			// Returning true consumes the long press, so the tile's click does not also fire.
			return true;
		}
		// Without an activity the press is not consumed.
		return false;
	}

}
