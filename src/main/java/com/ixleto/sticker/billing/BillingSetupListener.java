/*
 * Handles the billing client's connection result. On response code 0 it calls runWhenReady on the
 * BillingManager, then starts asynchronous price and purchase queries for two product groups: the
 * in-app group from lifetimeAndMonthlySkus, and the subscription group from permanentSkus plus
 * yearlySkus. Price results go to ProductPricesListener with codes 12 and 11. In-app purchases go
 * to PurchaseResultListener. Subscription purchases go to RestorePurchasesListener, which also
 * receives the subscription list and the fromPurchasesUpdated flag. A non-zero code and a
 * disconnect both do nothing.
 */
package com.ixleto.sticker.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.applovin.exoplayer2.j.ProductPricesListener;
import com.ixleto.sticker.activity.PurchaseResultListener;

import java.util.ArrayList;

/**
 * Once the billing client is connected: queries the product details and the purchases of the
 * in-app list and of the subscription list, which recompute the VIP state.
 */
public final class BillingSetupListener implements BillingClientStateListener {
    private final BillingManager billingManager;
    private final boolean fromPurchasesUpdated;

    public BillingSetupListener(BillingManager billingManager, boolean fromPurchasesUpdated) {
        this.billingManager = billingManager;
        this.fromPurchasesUpdated = fromPurchasesUpdated;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            billingManager.runWhenReady();

            // Copying gives the query builder its own list instead of the shared static
            // collection.
            ArrayList<String> skuList = new ArrayList<>(VipPurchaseUtil.lifetimeAndMonthlySkus);
            // An empty group starts neither its price query nor its purchase query.
            if (skuList.size() > 0) {
                billingManager.billingClient.queryProductDetailsAsync(BillingManager.buildProductDetailsParams(skuList), new ProductPricesListener(12));
                billingManager.billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                        new PurchaseResultListener(billingManager, 2));
            }

            ArrayList<String> subSkuList = new ArrayList<>();
            subSkuList.addAll(VipPurchaseUtil.permanentSkus);
            subSkuList.addAll(VipPurchaseUtil.yearlySkus);
            if (subSkuList.size() > 0) {
                billingManager.billingClient.queryProductDetailsAsync(BillingManager.buildProductDetailsParams(subSkuList), new ProductPricesListener(11));
                billingManager.billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                        new RestorePurchasesListener(billingManager, fromPurchasesUpdated, subSkuList));
            }
        }
    }

    /**
     * A lost connection is ignored, and this listener does not reconnect.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }
}
