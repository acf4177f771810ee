package com.ixleto.sticker.billing;

import analytics.EventLogger;

import common.PathParser;

import ads.util.ResourceUtils;

import com.android.billingclient.api.h_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.o_2;
import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public final class RestorePurchasesListener implements o_2 {
    public final BillingManager owner;
    public final boolean restoreRequested;
    public final ArrayList subscriptionSkus;

    public RestorePurchasesListener(BillingManager owner, boolean restoreRequested, ArrayList subscriptionSkus) {
        this.owner = owner;
        this.restoreRequested = restoreRequested;
        this.subscriptionSkus = subscriptionSkus;
    }

    public final void a(h_2 billingResult, List purchases) {
        if (billingResult.a == 0) {
            BaseActivity activity = this.owner.activity;
            if (purchases.size() == 0) {
                ArrayList subSkus = new ArrayList();
                subSkus.addAll(VipPurchaseUtil.permanentSkus);
                subSkus.addAll(VipPurchaseUtil.yearlySkus);
                for (Object sku : subSkus) {
                    VipPurchaseUtil.setPurchased((String) sku, false);
                }
                if (this.restoreRequested) {
                    PathParser.showToast(activity, R.string.bill_restore_no_restore);
                }
                return;
            }
            boolean oldIsVip = VipPurchaseUtil.hasPermanentVip() || VipPurchaseUtil.hasYearlyVip();
            boolean hasCancel = false;
            for (String sku : (ArrayList<String>) this.subscriptionSkus) {
                hasCancel |= PhotoApp.instance.getSharedPreferences("pref_app", 0).getBoolean(ResourceUtils.concat("subs_cancel__", sku), false);
            }
            boolean autoRenewing = false;
            List activeSkus = new ArrayList();
            for (n_2 purchase : (List<n_2>) purchases) {
                if (purchase.b() == 1) {
                    this.owner.acknowledgePurchase(purchase);
                }
                autoRenewing |= purchase.c.optBoolean("autoRenewing");
                if (purchase.c.optBoolean("autoRenewing")) {
                    activeSkus.addAll(purchase.a());
                } else {
                    long purchaseTime = purchase.c.optLong("purchaseTime");
                    // A cancelled subscription still counts while its period has not run out
                    for (String sku : (ArrayList<String>) purchase.a()) {
                        if (VipPurchaseUtil.containsAny(VipPurchaseUtil.permanentSkus, sku)) {
                            if (System.currentTimeMillis() - purchaseTime > 2592000000L) {
                                continue;
                            }
                        } else if (!VipPurchaseUtil.containsAny(VipPurchaseUtil.yearlySkus, sku) || System.currentTimeMillis() - purchaseTime > 31536000000L) {
                            continue;
                        }
                        PhotoApp.instance.getSharedPreferences("pref_app", 0).edit().putBoolean(ResourceUtils.concat("subs_cancel__", sku), true).apply();
                        activeSkus.addAll(purchase.a());
                        break;
                    }
                }
            }
            for (String sku : (ArrayList<String>) this.subscriptionSkus) {
                VipPurchaseUtil.setPurchased(sku, activeSkus.contains(sku));
            }
            boolean newIsVip = VipPurchaseUtil.hasPermanentVip() || VipPurchaseUtil.hasYearlyVip();
            if (newIsVip && this.restoreRequested) {
                PathParser.showToast(activity, R.string.bill_restore_restored);
            }
            if (newIsVip && !oldIsVip) {
                EventLogger.logEvent(null, "app_store_subscription_convert");
            }
            if (!(!autoRenewing || hasCancel)) {
                EventLogger.logEvent(null, "app_store_subscription_cancel");
            }
        }
    }
}
