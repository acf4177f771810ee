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

import menus.MenuModel;
import menus.PopupHelper;
import menus.PopupPanel;

/**
 * Opens the popup menu for a sticker in a pack's detail list.
 */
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
		// Returns false, leaving the long press unconsumed, when the adapter has no activity.
		DetailsActivity detailsActivity = adapter.activity;
		if(detailsActivity != null) {
			View targetView = holder.itemView;
			AdHelper.getInstance().logCustomizeAnalyticsEvent(null, "packdetail_sticker_longpress");
	        MenuModel menu = new MenuModel(detailsActivity);

	        MenuInflater inflater = new MenuInflater(detailsActivity);

	        // A separate menu is used when exactly one pack exists.
	        if (StickerPackManager.getInstance().getAllStickerPack().size() == 1) {
	            inflater.inflate(R.menu.detail_long_pack_one_click, menu);
	        } else {
	            inflater.inflate(R.menu.detail_long_click, menu);
	        }

	        PopupHelper popup = new PopupHelper(androidx.appcompat.R.attr.popupMenuStyle, 0, detailsActivity, targetView, menu, false);

            // Icons are forced on except in right-to-left locales.
            boolean showIcon = popup.forceShowIcon = !BaseActivity.isRtlLocale();
            
            PopupPanel preItem = popup.popup;
            if (preItem != null) {
                preItem.setForceShowIcon(showIcon);
            }
            popup.dropDownGravity = 80;
            menu.setCallback(new FilterCallback(0, detailsActivity, sticker));
	        // When the helper cannot show by itself, showing it directly needs an anchor; without
	        // one this throws IllegalStateException.
	        if (popup.tryShow()) {
	            return true;
	        }
	        if (popup.anchorView == null) {
	            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
	        }
	        popup.showPopup(0, 0, false, false);
			
			return true;
		}
		return false;
	}

}
