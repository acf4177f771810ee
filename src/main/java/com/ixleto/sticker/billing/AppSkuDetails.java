/*
 * Turns a billing-library ProductDetails into a small parcelable record of SKU, display price,
 * price in micros, currency and free-trial marker. Which offer data is read depends on the SKU's
 * list in VipPurchaseUtil. Yearly and permanent SKUs read subscription pricing phases,
 * lifetime-and-monthly SKUs read the one-time offer, and any other SKU keeps only its id.
 */
package com.ixleto.sticker.billing;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

public class AppSkuDetails implements Parcelable {
    public static final Parcelable.Creator<AppSkuDetails> CREATOR = new ParcelCreator(22);
    public String sku;
    public String price;
    public String freeTrialPeriod;
    /**
     * Micro-units of the currency, so a price of 1.99 is stored as 1990000.
     */
    public long priceAmountMicros;
    public String priceCurrencyCode;

    public AppSkuDetails(ProductDetails skuDetails) {
        this.sku = skuDetails.getProductId();
        if (VipPurchaseUtil.isVipSku(this.sku)) {
            List<ProductDetails.SubscriptionOfferDetails> offerDetails = skuDetails.getSubscriptionOfferDetails();
            if (offerDetails != null) {
                // Every phase of every offer is visited, and each priced phase overwrites the one
                // before, so the last non-trial phase decides price, micros and currency.
                for (ProductDetails.SubscriptionOfferDetails subOfferDetails : offerDetails) {
                    List<String> offerTags = subOfferDetails.getOfferTags();
                    List<ProductDetails.PricingPhase> list = subOfferDetails.getPricingPhases().getPricingPhaseList();
                    for (ProductDetails.PricingPhase pricingPhase : list) {
                        String formattedPrice = pricingPhase.getFormattedPrice();
                        // A finite free-trial phase only marks the trial; other phases carry the price
                        if (!offerTags.contains("yearly-freetrail") || pricingPhase.getRecurrenceMode() != 2) {
                            this.price = formattedPrice;
                            this.priceAmountMicros = pricingPhase.getPriceAmountMicros();
                            this.priceCurrencyCode = pricingPhase.getPriceCurrencyCode();
                        } else {
                            // Only a marker string is kept; the trial's length and price are not
                            // read.
                            this.freeTrialPeriod = "yearly-freetrail";
                        }
                    }
                }
            }
        } else if (VipPurchaseUtil.containsAny(VipPurchaseUtil.lifetimeAndMonthlySkus, this.sku)) {
            ProductDetails.OneTimePurchaseOfferDetails oneTimeData = skuDetails.getOneTimePurchaseOfferDetails();
            // Without one-time offer details, the price fields stay null and zero.
            if (oneTimeData != null) {
                this.price = oneTimeData.getFormattedPrice();
                this.priceAmountMicros = oneTimeData.getPriceAmountMicros();
                this.priceCurrencyCode = oneTimeData.getPriceCurrencyCode();
            }
        }
    }

    public String toString() {
        return "AppSkuDetails{" +
                "sku='" + this.sku + '\'' +
                ", price='" + this.price + '\'' +
                ", freeTrialPeriod='" + this.freeTrialPeriod + '\'' +
                ", priceAmountMicros='" + this.priceAmountMicros + '\'' +
                ", priceCurrencyCode='" + this.priceCurrencyCode + '\'' +
                '}';
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in the order sku, price, freeTrialPeriod, priceAmountMicros,
     * priceCurrencyCode; reading them back needs the same order and types.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.sku);
        parcel.writeString(this.price);
        parcel.writeString(this.freeTrialPeriod);
        parcel.writeLong(this.priceAmountMicros);
        parcel.writeString(this.priceCurrencyCode);
    }

    /**
     * Leaves every field null or zero.
     */
    public AppSkuDetails() {
    }
}
