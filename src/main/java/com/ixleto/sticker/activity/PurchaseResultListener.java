package com.ixleto.sticker.activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.ixleto.sticker.billing.BillingManager;
import com.ixleto.sticker.billing.VipPurchaseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of the in-app purchases query (kind 2): acknowledges the bought ones and sets the paid
 * state of each in-app SKU (one-time, monthly) to whether Play returned it as purchased.
 */
public final class PurchaseResultListener implements PurchasesResponseListener {
    public final BillingManager owner;
    public final int kind;

    public PurchaseResultListener(BillingManager owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() != 0) {
            return;
        }
        List<String> purchasedSkus = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == 1) {
                owner.acknowledgePurchase(purchase);
                purchasedSkus.addAll(purchase.getProducts());
            }
        }
        for (String sku : VipPurchaseUtil.lifetimeAndMonthlySkus) {
            VipPurchaseUtil.setPurchased(sku, purchasedSkus.contains(sku));
        }
    }
}
