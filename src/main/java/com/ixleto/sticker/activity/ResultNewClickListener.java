/*
 * Click handler for the newer result screen. actionType 0 logs VIP card clicks and opens
 * VipBillingActivity; any other value closes the screen and logs the close.
 */
package com.ixleto.sticker.activity;

import android.content.Intent;
import android.view.View;

import ads.util.AdHelper;

import com.ixleto.sticker.billing.BillingManager;

public final class ResultNewClickListener implements View.OnClickListener {
    public final ResultActivityNew activity;
    public final int actionType;

    public ResultNewClickListener(ResultActivityNew activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                AdHelper.getInstance().logAnalyticsEvent(null, "vip_result_vipcard_click");
                // The static pendingSku is set before the billing screen starts, so it already
                // holds this value when that activity is created.
                BillingManager.pendingSku = "vip_result_view";
                this.activity.startActivity(new Intent(this.activity, VipBillingActivity.class));
                AdHelper.getInstance().getClass();
                AdHelper.logAnalyticsEvent(null, "result_page_vip_click");
                return;
            default:
                this.activity.finish();
                AdHelper.getInstance().getClass();
                AdHelper.logAnalyticsEvent(null, "result_page_close");
                return;
        }
    }
}
