/*
 * Posted from onResume, this decides whether the home list should carry a native ad and then
 * rebuilds the list. When ads are enabled, it asks AdManager for a ready ad from three source
 * slots. If none is ready, it starts a retrying load whose callback, MyStickerFragment$4, inserts
 * the ad later. refreshList runs at the end in every case, with null when no ad was obtained here.
 */
package com.ixleto.sticker.fragment;

import android.view.View;

import ads.util.AdHelper;

import com.ixleto.sticker.billing.VipPurchaseUtil;

import java.util.ArrayList;

import prefs.PrefsHelper;

import ad.slot.AdHolder;
import ad.slot.AdManager;

class MyStickerFragment$2 implements Runnable {
    public final MyStickerFragment fragment;

    public MyStickerFragment$2(MyStickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // This is true only when the launch count is at least one and the user is not VIP.
        boolean first = PrefsHelper.getLaunchCount() >= 1 && !VipPurchaseUtil.isVip();
        boolean show = AdManager.isAdEnabled("ad_home",first);
        AdHolder ad = null;
        if (show) {
            if (fragment.topNativeContainer != null) {
                fragment.topNativeContainer.setVisibility(View.GONE);
            }
            final ArrayList slots = new ArrayList<>();
            slots.add("adm_h");
            slots.add("adm_m");
            slots.add("lovin_media");
            ad = AdManager.getAvailableAd(fragment.context, slots, "main_top_native", "result_center_native", "home_exit_native");
            if (ad != null) {
                fragment.adShown = true;
                AdHelper.getInstance().logAnalyticsEvent(null, "ad_home_adshow");
                AdManager.logAdShow(ad, "ad_home_adshow");
                fragment.reportAdPosition();
            } else {
                // The loader makes up to 6 attempts, 1000 ms apart, and the callback gets the same
                // slots list.
                AdManager.getAdLoader(fragment.context, "main_top_native").loadWithRetry(fragment.context, 6, 1000L, new MyStickerFragment$4(fragment, slots));
            }
        }
        fragment.refreshList(ad);
    }
}
