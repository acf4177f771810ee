package com.ixleto.sticker.activity;

import app.sticker.bridge.AppCallbackAdapter;

import com.ixleto.sticker.billing.BillingManager;

import java.util.Collections;

/**
 * Several small app callbacks in one class, the one picked by kind (other areas add theirs).
 * Kind 1: the paywall's buy step; it asks the billing client for the details of the SKU in
 * payload, and CallbackAdapter launches the purchase flow with them.
 */
public final class FilterCallback implements Runnable, androidx.appcompat.view.menu.MenuBuilder.Callback {
    public final int kind;
    public final Object billingManager;
    public final Object payload;

    public FilterCallback(int kind, Object billingManager, Object payload) {
        this.kind = kind;
        this.billingManager = billingManager;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 1:
                BillingManager manager = (BillingManager) this.billingManager;
                String sku = (String) this.payload;
                AppCallbackAdapter detailsListener = new AppCallbackAdapter(1, this, sku);
                // The billing library answers on its own thread; the dialog and the purchase flow
                // need the UI thread.
                manager.billingClient.queryProductDetailsAsync(
                        BillingManager.buildProductDetailsParams(Collections.singletonList(sku)),
                        (result, details) -> manager.activity.runOnUiThread(() -> detailsListener.onProductDetailsResponse(result, details)));
                return;
            default:
                return;
        }
    }

    /**
     * Kind 0: the long-press menu of a sticker in DetailsActivity (the activity in billingManager,
     * the sticker in payload): edit, copy, move, share or delete it.
     */
    @Override
    public boolean onMenuItemSelected(androidx.appcompat.view.menu.MenuBuilder menu, android.view.MenuItem item) {
        DetailsActivity activity = (DetailsActivity) this.billingManager;
        com.ixleto.sticker.data.Sticker sticker = (com.ixleto.sticker.data.Sticker) this.payload;
        int id = item.getItemId();
        if (id == com.dorrelin.photoeditor.R.id.long_click_edit) {
            DetailsActivity.launchStickerEditor(activity, sticker);
        } else if (id == com.dorrelin.photoeditor.R.id.long_click_copy) {
            activity.showCopyMoveDialog("copy_click", sticker);
        } else if (id == com.dorrelin.photoeditor.R.id.long_click_move) {
            activity.showCopyMoveDialog("move_click", sticker);
        } else if (id == com.dorrelin.photoeditor.R.id.long_click_share) {
            activity.shareImage("share_more", activity.stickerPack.identifier, sticker.imageFileName);
        } else if (id == com.dorrelin.photoeditor.R.id.long_click_delete) {
            activity.showDeleteDialog("delete_pack_single", sticker);
        }
        return true;
    }

    @Override
    public void onMenuModeChange(androidx.appcompat.view.menu.MenuBuilder menu) {
    }
}
