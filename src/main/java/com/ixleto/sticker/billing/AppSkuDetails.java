package com.ixleto.sticker.billing;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

import com.android.billingclient.api.i;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.l_2;

import java.util.List;

public class AppSkuDetails implements Parcelable {
    public static final Parcelable.Creator<AppSkuDetails> CREATOR = new ParcelCreator(22);
    public String sku;
    public String price;
    public String freeTrialPeriod;
    public long priceAmountMicros;
    public String priceCurrencyCode;

    public AppSkuDetails(l_2 skuDetails) {
        this.sku = skuDetails.c;
        if (VipPurchaseUtil.isVipSku(this.sku)) {
            List<k_2> offerDetails = skuDetails.h;
            if (offerDetails != null) {
                for (k_2 subOfferDetails : offerDetails) {
                    List<String> offerTags = subOfferDetails.c;
                    List<j_2> list = subOfferDetails.b.a;
                    for (j_2 pricingPhase : list) {
                        String formattedPrice = pricingPhase.a;
                        // A finite free-trial phase only marks the trial; other phases carry the price
                        if (!offerTags.contains("yearly-freetrail") || pricingPhase.d != 2) {
                            this.price = formattedPrice;
                            this.priceAmountMicros = pricingPhase.b;
                            this.priceCurrencyCode = pricingPhase.c;
                        } else {
                            this.freeTrialPeriod = "yearly-freetrail";
                        }
                    }
                }
            }
        } else if (VipPurchaseUtil.containsAny(VipPurchaseUtil.lifetimeAndMonthlySkus, this.sku)) {
            i oneTimeData = skuDetails.a();
            if (oneTimeData != null) {
                this.price = oneTimeData.a;
                this.priceAmountMicros = oneTimeData.b;
                this.priceCurrencyCode = oneTimeData.c;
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

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.sku);
        parcel.writeString(this.price);
        parcel.writeString(this.freeTrialPeriod);
        parcel.writeLong(this.priceAmountMicros);
        parcel.writeString(this.priceCurrencyCode);
    }

    public AppSkuDetails() {
    }
}
