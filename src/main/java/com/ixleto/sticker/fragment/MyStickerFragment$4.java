/*
 * This is the callback for the retrying native-ad load started by MyStickerFragment$2. When the
 * load is ready and the host activity is still resumed, it fetches an ad from the same slots. If
 * one exists, it flags it as shown, puts it at the head of the list and logs the impression.
 */
package com.ixleto.sticker.fragment;

import callback.AdLoadCallback;

import ad.slot.AdHolder;
import ad.slot.AdManager;

import java.util.ArrayList;

import ads.util.AdHelper;

class MyStickerFragment$4 extends AdLoadCallback {
    public final MyStickerFragment fragment;
    public final ArrayList slots;

    public MyStickerFragment$4(MyStickerFragment fragment, ArrayList slots) {
        this.fragment = fragment;
        this.slots = slots;
    }

    @Override
    public final void onReady() {
        if (this.fragment.activity2.isResumed) {
            String[] positions = {"main_top_native", "result_center_native", "home_exit_native"};
            AdHolder ad = AdManager.getAvailableAd(this.fragment.context, this.slots, positions);
            if (ad != null) {
                this.fragment.adShown = true;
                this.fragment.refreshList(ad);
                AdHelper.getInstance().getClass();
                AdHelper.logAnalyticsEvent(null, "ad_home_adshow");
                AdManager.logAdShow(ad, "ad_home_adshow");
                this.fragment.reportAdPosition();
            }
        }
    }
}
