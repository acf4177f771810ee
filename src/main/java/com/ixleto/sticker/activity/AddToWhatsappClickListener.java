package com.ixleto.sticker.activity;

import android.view.View;

import ads.util.AdHelper;

import com.ixleto.sticker.data.StickerPack;

/**
 * DetailsActivity's "Add to WhatsApp" button: opens the add dialog for the shown pack. Kind 1 is
 * set in onCreate, kind 0 in onNewIntent; both do the same.
 */
public final class AddToWhatsappClickListener implements View.OnClickListener {
    public final DetailsActivity activity;
    public final int kind;

    public AddToWhatsappClickListener(DetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AdHelper.getInstance().getClass();
        AdHelper.logAnalyticsEvent(null, "addtowa_click_total");
        AdHelper.logAnalyticsEvent(null, "packdetail_addtowa_click");
        StickerPack pack = activity.stickerPack;
        activity.showAddStickerDialog(pack, pack.identifier, pack.name);
    }
}
