/*
 * This timer task fires one second after onResume. While the fragment is still resumed, it logs
 * home_show with the current pack count; otherwise it cancels and clears the fragment's timer.
 */
package com.ixleto.sticker.fragment;

import ads.util.AdHelper;

import com.ixleto.sticker.data.StickerPackManager;

import java.util.TimerTask;

class MyStickerFragment$3 extends TimerTask {
    public final MyStickerFragment fragment;

    public MyStickerFragment$3(MyStickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.fragment.resumed) {
            AdHelper.getInstance().getClass();
            AdHelper.logEventWithParam("home_show", "packs", String.valueOf(StickerPackManager.getInstance().size()));
        } else if (this.fragment.refreshTimer != null) {
            this.fragment.refreshTimer.cancel();
            this.fragment.refreshTimer = null;
        }
    }
}
