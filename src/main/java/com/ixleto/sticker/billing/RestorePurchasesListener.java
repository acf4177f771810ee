/*
 * Reconciles stored VIP flags with the purchases returned by a billing-library query. On a
 * successful response it acknowledges purchases in the purchased state and works out which SKUs
 * still count as active. It then rewrites the purchase flag of each SKU in subscriptionSkus.
 * Finally it compares VIP state before and after to show restore toasts and log conversion and
 * cancel events. Any other response code changes nothing.
 */
package com.ixleto.sticker.billing;

import ads.util.AdHelper;

import common.PathParser;

import ads.util.ResourceUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public final class RestorePurchasesListener implements PurchasesResponseListener {
    public final BillingManager owner;
    public final boolean restoreRequested;
    /**
     * SKUs whose stored flags are rewritten after a non-empty query; the same list drives the
     * cancel-flag check.
     */
    public final ArrayList subscriptionSkus;

    public RestorePurchasesListener(BillingManager owner, boolean restoreRequested, ArrayList subscriptionSkus) {
        this.owner = owner;
        this.restoreRequested = restoreRequested;
        this.subscriptionSkus = subscriptionSkus;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
        // 0 is the billing library's OK code.
        if (billingResult.getResponseCode() == 0) {
            BaseActivity activity = this.owner.activity;
            // With no purchases, every permanent and yearly SKU is marked unpurchased;
            // lifetime-and-monthly flags are left as stored.
            if (purchases.size() == 0) {
                ArrayList subSkus = new ArrayList();
                subSkus.addAll(VipPurchaseUtil.permanentSkus);
                subSkus.addAll(VipPurchaseUtil.yearlySkus);
                for (Object sku : subSkus) {
                    VipPurchaseUtil.setPurchased((String) sku, false);
                }
                if (this.restoreRequested) {
                    // The billing library answers on its own thread; a toast needs the UI thread.
                    activity.runOnUiThread(() -> PathParser.showToast(activity, R.string.bill_restore_no_restore));
                }
                return;
            }
            // VIP state before any flag is rewritten, used below to detect a conversion.
            boolean oldIsVip = VipPurchaseUtil.hasPermanentVip() || VipPurchaseUtil.hasYearlyVip();
            // True if any SKU in subscriptionSkus already had a cancel flag before this query.
            boolean hasCancel = false;
            for (String sku : (ArrayList<String>) this.subscriptionSkus) {
                hasCancel |= PhotoApp.instance.getSharedPreferences("pref_app", 0).getBoolean(ResourceUtils.concat("subs_cancel__", sku), false);
            }
            boolean autoRenewing = false;
            List activeSkus = new ArrayList();
            for (Purchase purchase : (List<Purchase>) purchases) {
                // State 1 is the purchased state; pending purchases are not acknowledged but still
                // go through the checks below.
                if (purchase.getPurchaseState() == 1) {
                    this.owner.acknowledgePurchase(purchase);
                }
                autoRenewing |= purchase.isAutoRenewing();
                if (purchase.isAutoRenewing()) {
                    activeSkus.addAll(purchase.getProducts());
                } else {
                    // The grace windows are 2592000000 ms (30 days) for permanent SKUs and
                    // 31536000000 ms (365 days) for yearly SKUs. A permanent purchase 10 days old
                    // sets its cancel flag; a yearly one 400 days old is skipped, and a SKU in
                    // neither list never counts. The first qualifying SKU adds every product of
                    // the purchase once and then ends the loop.
                    long purchaseTime = purchase.getPurchaseTime();
                    // A cancelled subscription still counts while its period has not run out
                    for (String sku : purchase.getProducts()) {
                        if (VipPurchaseUtil.containsAny(VipPurchaseUtil.permanentSkus, sku)) {
                            if (System.currentTimeMillis() - purchaseTime > 2592000000L) {
                                continue;
                            }
                        } else if (!VipPurchaseUtil.containsAny(VipPurchaseUtil.yearlySkus, sku) || System.currentTimeMillis() - purchaseTime > 31536000000L) {
                            continue;
                        }
                        PhotoApp.instance.getSharedPreferences("pref_app", 0).edit().putBoolean(ResourceUtils.concat("subs_cancel__", sku), true).apply();
                        activeSkus.addAll(purchase.getProducts());
                        break;
                    }
                }
            }
            // SKUs outside subscriptionSkus keep their stored flags.
            for (String sku : (ArrayList<String>) this.subscriptionSkus) {
                VipPurchaseUtil.setPurchased(sku, activeSkus.contains(sku));
            }
            boolean newIsVip = VipPurchaseUtil.hasPermanentVip() || VipPurchaseUtil.hasYearlyVip();
            if (newIsVip && this.restoreRequested) {
                activity.runOnUiThread(() -> PathParser.showToast(activity, R.string.bill_restore_restored));
            }
            if (newIsVip && !oldIsVip) {
                AdHelper.getInstance().getClass();
                AdHelper.logAnalyticsEvent(null, "app_store_subscription_convert");
            }
            // Same as autoRenewing && !hasCancel: the event is logged when some purchase
            // auto-renews and no subscription SKU had a stored cancel flag.
            if (!(!autoRenewing || hasCancel)) {
                AdHelper.getInstance().getClass();
                AdHelper.logAnalyticsEvent(null, "app_store_subscription_cancel");
            }
        }
    }
}
