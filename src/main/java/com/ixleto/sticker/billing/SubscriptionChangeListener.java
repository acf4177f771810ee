/*
 * Finds the purchase token of the subscription being replaced, then starts the billing flow for
 * the new product with that token as the old purchase. The query answer arrives on a billing
 * thread, so the flow is handed to the activity's UI thread through owner.launchBillingFlow.
 */
package com.ixleto.sticker.billing;

import android.text.TextUtils;

import common.StringUtils;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.ixleto.sticker.activity.BaseActivity;

import java.util.List;

public final class SubscriptionChangeListener implements PurchasesResponseListener {
    public final BillingManager owner;
    public final String oldSku;
    public final BaseActivity activity;
    public final ProductDetails skuDetails;
    public final String accountId;

    public SubscriptionChangeListener(BillingManager owner, String oldSku, BaseActivity activity, ProductDetails skuDetails, String accountId) {
        this.owner = owner;
        this.oldSku = oldSku;
        this.activity = activity;
        this.skuDetails = skuDetails;
        this.accountId = accountId;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
        String oldSkuPurchaseToken = null;
        if (billingResult.getResponseCode() == 0) {
            // The break leaves only the inner product loop, so when several purchased entries
            // contain oldSku, the last one's token is used.
            for (Object obj : purchases) {
                for (Object str : ((Purchase) obj).getProducts()) {
                    // Only purchases in state 1, the purchased state, qualify.
                    if (this.oldSku.equals(str) && ((Purchase) obj).getPurchaseState() == 1) {
                        oldSkuPurchaseToken = ((Purchase) obj).getPurchaseToken();
                        break;
                    }
                }
            }
        }
        // A blank token is turned into null. The token is also null when the query failed or no
        // purchase matched, and the flow is launched anyway.
        if (StringUtils.isBlank(oldSkuPurchaseToken)) {
            oldSkuPurchaseToken = null;
        }
        BillingFlowParams.SubscriptionUpdateParams.Builder builder = BillingFlowParams.SubscriptionUpdateParams.newBuilder();
        builder.setOldPurchaseToken(oldSkuPurchaseToken);
        BillingFlowParams.SubscriptionUpdateParams updateParams = builder.build();
        // The billing library answers on its own thread; the purchase flow is started on the UI thread.
        this.activity.runOnUiThread(() -> this.owner.launchBillingFlow(this.activity, this.skuDetails, this.accountId, updateParams));
    }
}
