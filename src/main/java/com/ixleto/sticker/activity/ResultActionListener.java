/*
 * Click handler for the result screen, where actionType picks the behaviour. Value 0 logs two
 * click events and opens the add-sticker dialog for the activity's pack. Any other value reopens
 * the pack's details and closes the result screen.
 */
package com.ixleto.sticker.activity;

import android.view.View;

import ads.util.AdHelper;

import com.ixleto.sticker.data.StickerPack;

public final class ResultActionListener implements View.OnClickListener {
    public final ResultActivity activity;
    public final int actionType;

    public ResultActionListener(ResultActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                AdHelper.getInstance().getClass();
                AdHelper.logAnalyticsEvent(null, "addtowa_click_total");
                AdHelper.getInstance().getClass();
                AdHelper.logAnalyticsEvent(null, "result_addtowa_click");
                ResultActivity resultActivity = this.activity;
                AdHelper tracker = resultActivity.tracker;
                // stickerTask is given the activity's tracker before showAddStickerDialog is
                // called.
                resultActivity.stickerTask = tracker;
                StickerPack stickerPack = resultActivity.stickerPack;
                resultActivity.showAddStickerDialog(stickerPack, stickerPack.identifier, stickerPack.name);
                return;
            default:
                // Details is requested before finish, so the result screen closes only after the
                // next screen is on its way.
                DetailsActivity.start(this.activity, this.activity.stickerPack, 1);
                this.activity.finish();
                AdHelper.getInstance().getClass();
                AdHelper.logAnalyticsEvent(null, "result_page_close");
                return;
        }
    }
}
