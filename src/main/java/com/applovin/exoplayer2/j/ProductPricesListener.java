package com.applovin.exoplayer2.j;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.google.gson.Gson;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.billing.AppSkuDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's product-details listener (kept in this package by the build that merged it): stores
 * the prices of the queried SKUs for the paywall, as JSON in pref_app. Kind 11: the subscription
 * SKUs ("product_subs_details"); kind 12: the in-app SKUs ("product_inapp_details").
 */
public final class ProductPricesListener implements ProductDetailsResponseListener {
    public final int kind;

    public ProductPricesListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result) {
        if (billingResult.getResponseCode() != 0) {
            return;
        }
        List<AppSkuDetails> details = new ArrayList<>();
        for (ProductDetails productDetails : result.getProductDetailsList()) {
            details.add(new AppSkuDetails(productDetails));
        }
        String key = kind == 11 ? "product_subs_details" : "product_inapp_details";
        PhotoApp.instance.getSharedPreferences("pref_app", 0).edit()
                .putString(key, new Gson().toJson(details)).apply();
    }
}
