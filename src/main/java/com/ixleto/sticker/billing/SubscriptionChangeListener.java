package com.ixleto.sticker.billing;

import android.text.TextUtils;

import common.StringUtils;

import com.android.billingclient.api.f_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.o_2;
import com.ixleto.sticker.activity.BaseActivity;

import java.util.List;

import org.json.JSONObject;

public final class SubscriptionChangeListener implements o_2 {
    public final BillingManager owner;
    public final String oldSku;
    public final BaseActivity activity;
    public final l_2 skuDetails;
    public final String accountId;

    public SubscriptionChangeListener(BillingManager owner, String oldSku, BaseActivity activity, l_2 skuDetails, String accountId) {
        this.owner = owner;
        this.oldSku = oldSku;
        this.activity = activity;
        this.skuDetails = skuDetails;
        this.accountId = accountId;
    }

    public final void a(h_2 billingResult, List purchases) {
        String oldSkuPurchaseToken = null;
        if (billingResult.a == 0) {
            for (Object obj : purchases) {
                for (Object str : ((n_2) obj).a()) {
                    if (this.oldSku.equals(str) && ((n_2) obj).b() == 1) {
                        JSONObject jSONObject = ((n_2) obj).c;
                        oldSkuPurchaseToken = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
                        break;
                    }
                }
            }
        }
        if (StringUtils.isBlank(oldSkuPurchaseToken)) {
            oldSkuPurchaseToken = null;
        }
        // Validation of the subscription update parameters: exactly one of token or external id is required
        boolean hasOldPurchase = !(TextUtils.isEmpty(oldSkuPurchaseToken) && TextUtils.isEmpty(null));
        boolean noExternalTransactionId = TextUtils.isEmpty(null);
        if (hasOldPurchase && !noExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        if (!hasOldPurchase && noExternalTransactionId) {
            throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
        }
        f_2 builder = new f_2();
        builder.c = oldSkuPurchaseToken;
        this.owner.launchBillingFlow(this.activity, this.skuDetails, this.accountId, builder);
    }
}
