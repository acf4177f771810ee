/*
 * Keeps VIP purchase state as per-SKU booleans in the pref_app SharedPreferences and answers VIP
 * questions from them. Three fixed SKU lists sort products into permanent, yearly and
 * lifetime-and-monthly groups. isVip checks all three groups, and the two loaders read cached
 * product details stored as JSON.
 */
package com.ixleto.sticker.billing;

import com.google.gson.Gson;
import com.ixleto.sticker.PhotoApp;

import ads.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class VipPurchaseUtil {
    /**
     * vip_monthly belongs to this list, so it counts toward hasPermanentVip and takes the
     * subscription-phase path in AppSkuDetails.
     */
    public static final List<String> permanentSkus = Arrays.asList("vip_monthly", "permanent.vip.a", "permanent.vip.b");
    public static final List<String> yearlySkus = Arrays.asList("vip_yearly", "subscription.year.originalprice", "year.subscrip.a", "year.subscrip.b");
    public static final List<String> lifetimeAndMonthlySkus = Arrays.asList("one_time_purchase", "monthly.subscrip.a", "monthly.subscrip.b");

    /**
     * True when any SKU in the three lists has a stored purchased flag; the permanent and yearly
     * groups are checked first.
     */
    public static boolean isVip() {
        if (!hasPermanentVip() && !hasYearlyVip()) {
            for (String inAppSku : lifetimeAndMonthlySkus) {
                if (inAppSku != null && isPurchased(inAppSku)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Returns an empty list when the key is absent, the JSON cannot be parsed, or parsing yields
     * null, so callers never receive null.
     */
    public static List<AppSkuDetails> loadSubsDetails() {
        List<AppSkuDetails> subskuDetails = new ArrayList<>();
        try {
            subskuDetails = new Gson().fromJson(
                    PhotoApp.instance
                            .getSharedPreferences("pref_app", 0)
                            .getString("product_subs_details", null),
                    (new SubsDetailsToken()).getType());
        } catch (Exception ignored) {
        }
        return subskuDetails == null ? new ArrayList<>() : subskuDetails;
    }

    public static boolean hasYearlyVip() {
        for (String sku : yearlySkus) {
            if (sku != null && isPurchased(sku)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasPermanentVip() {
        for (String sku : permanentSkus) {
            if (sku != null && isPurchased(sku)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if any given SKU is yearly or permanent; lifetime-and-monthly SKUs give false.
     */
    public static boolean isVipSku(String... sku) {
        return containsAny(yearlySkus, sku) || containsAny(permanentSkus, sku);
    }

    public static List<AppSkuDetails> loadInAppDetails() {
        List<AppSkuDetails> inappDetails = new ArrayList<>();
        try {
            inappDetails = new Gson().fromJson(
                    PhotoApp.instance
                            .getSharedPreferences("pref_app", 0)
                            .getString("product_inapp_details", null),
                    (new InAppDetailsToken()).getType());
        } catch (Exception ignored) {
        }
        return inappDetails == null ? new ArrayList<>() : inappDetails;
    }

    /**
     * A null container or no values gives false. Matching uses List.contains, so case and
     * whitespace must match exactly.
     */
    public static boolean containsAny(List<String> container, String... values) {
        if (container != null) {
            for (String value : values) {
                if (container.contains(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unset keys read as false; the key is built by ResourceUtils.concat from the purchase_buy__
     * prefix and the SKU.
     */
    public static boolean isPurchased(String sku) {
        return PhotoApp.instance.getSharedPreferences("pref_app", 0)
                .getBoolean(ResourceUtils.concat("purchase_buy__", sku), false);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * following isPurchased already sees the new value.
     */
    public static void setPurchased(String sku, boolean z) {
        PhotoApp.instance
                .getSharedPreferences("pref_app", 0)
                .edit()
                .putBoolean(ResourceUtils.concat("purchase_buy__", sku), z).apply();
    }
}
