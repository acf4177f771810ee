/*
 * Routes clicks on the VIP screen to VipBillingActivity, using the action code fixed at
 * construction. Closing sets result -1 and finishes, and restoring asks billingManager to query
 * purchases. Buying works on billingManager3: it builds a loading dialog on that manager's own
 * activity, then runs a FilterCallback with the activity's selectedSkuId. Every buy click ends
 * with two analytics events.
 */
package com.ixleto.sticker.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.sticker.ui.MultiClickListener;

import ads.util.AdHelper;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.billing.BillingManager;

import network.NetworkUtils;

/**
 * Shared click handler for the VIP screen. Action 0 closes the screen, 1 restores purchases, and
 * any other value buys the selected plan.
 */
public final class VipBillingClickListener implements View.OnClickListener {
    /**
     * Set by the caller; only 0 and 1 are special, and every other value takes the buy path.
     */
    public final int action;
    /**
     * Supplies the billing managers and the selectedSkuId read on each click.
     */
    public final VipBillingActivity activity;

    public VipBillingClickListener(VipBillingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VipBillingActivity vipBillingActivity = this.activity;
        switch (this.action) {
            case 0:
                // The result is set before finish() so the caller receives it; the close event is
                // logged afterwards.
                vipBillingActivity.setResult(-1);
                vipBillingActivity.finish();
                AdHelper.getInstance().getClass();
                AdHelper.logAnalyticsEvent(null, "vip_page_close");
                return;
            case 1:
                // Restore uses billingManager, a different field from the buy path's manager, with
                // both query flags true.
                BillingManager billingManager = vipBillingActivity.billingManager;
                billingManager.queryPurchases(true, true);
                return;
            default:
                // Buying uses billingManager3, not billingManager. When it is null, only the
                // click events are logged.
                BillingManager billingManager2 = vipBillingActivity.billingManager3;
                restore:
                {
                    if (billingManager2 != null) {
                        // Read at click time, so the plan selected when the button is tapped is
                        // the one queried.
                        String str = vipBillingActivity.selectedSkuId;
                        Activity context = billingManager2.activity;
                        // The dialog is skipped for a finishing or destroyed activity, but the
                        // product query below still runs.
                        if (!context.isFinishing() && !context.isDestroyed()) {
                            int i3 = R.layout.dialog_billing_layout;
                            // A new dialog is created and stored on the manager on each click,
                            // replacing any earlier reference; its buttons and layouts are stored
                            // on the manager as well.
                            billingManager2.loadingDialog = new Dialog(context, R.style.DialogTheme);
                            View view2 = LayoutInflater.from(context).inflate(i3, null);
                            billingManager2.loadingDialog.setContentView(view2);
                            Window window = billingManager2.loadingDialog.getWindow();
                            window.setGravity(80);
                            window.setLayout(-1, -2);
                            billingManager2.retryButton = (Button) view2.findViewById(R.id.dismiss);
                            billingManager2.contentLayout = (RelativeLayout) view2.findViewById(R.id.progressbar);
                            billingManager2.errorText = (TextView) view2.findViewById(R.id.description);
                            if (!NetworkUtils.isNetworkAvailable(context)) {
                                billingManager2.errorText.setText(R.string.bill_restore_network_error);
                            }
                            billingManager2.errorLayout = (RelativeLayout) view2.findViewById(R.id.content);
                            // Retry goes through MultiClickListener with code 19 on the same
                            // manager.
                            billingManager2.retryButton.setOnClickListener(new MultiClickListener(billingManager2, 19));
                            billingManager2.loadingDialog.show();
                            // Without a network connection only the error dialog is shown.
                            if (!NetworkUtils.isNetworkAvailable(context)) {
                                // When offline, this also skips the product query; the click
                                // events below still log.
                                break restore;
                            }
                            RelativeLayout relativeLayout = billingManager2.errorLayout;
                            // When online and both views were found, the error view is hidden and
                            // the progress view shown, so the dialog opens in its loading state.
                            if (!(relativeLayout == null || billingManager2.contentLayout == null)) {
                                relativeLayout.setVisibility(View.GONE);
                                billingManager2.contentLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        // Runs directly on the click thread with action 1, the manager and the
                        // selected id.
                        FilterCallback filterCallback = new FilterCallback(1, billingManager2, str);
                        filterCallback.run();
                    }
                }
                // Logged after every buy click, whether or not the query ran.
                AdHelper.getInstance().getClass();
                AdHelper.logAnalyticsEvent(null, "vip_continue_click");
                AdHelper.getInstance().getClass();
                // The suffix is the static BillingManager.pendingSku, not the selectedSkuId passed
                // to the query.
                AdHelper.logAnalyticsEvent(null, "vip_continue_click_".concat(BillingManager.pendingSku));
                return;
        }
    }
}
