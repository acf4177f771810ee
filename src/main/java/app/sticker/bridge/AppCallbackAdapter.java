/*
 * Handles two callbacks, product details from Play Billing and a consent update, with one object
 * whose target and payload change meaning by the method called. On a product details answer it
 * dismisses the billing manager's loading dialog and works out the user's current VIP ownership.
 * It then finds the product whose id is the payload and picks an offer token. Then it either
 * launches the billing flow or, for a subscription when a permanent SKU is in the list, first
 * queries existing subscriptions through SubscriptionChangeListener. On a consent update it shows
 * the consent form while the main activity is alive, or else clears
 * BaseActivity.isConsentRequested.
 */
package app.sticker.bridge;

import android.app.Dialog;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.ixleto.sticker.activity.BaseActivity;
import com.ixleto.sticker.activity.ConsentFormListener;
import com.ixleto.sticker.activity.FilterCallback;
import com.ixleto.sticker.activity.MainActivity;

import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * The app's callbacks of the merged CallbackAdapter (whose other cases are library internals that
 * stay out of the build). What target and payload hold depends on which interface method is
 * called: kind 24 the consent update (MainActivity, its ConsentInformation), kind 1 the paywall's
 * product details (FilterCallback, the SKU).
 */
public final class AppCallbackAdapter
      implements ConsentInformation
            .OnConsentInfoUpdateSuccessListener,
           ProductDetailsResponseListener {
    public final int kind;
    /**
     * target and payload are cast without checks in each listener method, so the adapter must be
     * built with the pair the invoked method expects, or a ClassCastException is thrown.
     */
    public final  Object   target;
    public final   Object payload;

    public AppCallbackAdapter(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, QueryProductDetailsResult details) {
        FilterCallback filterCallback = (FilterCallback) this.target;
        int responseCode = result.getResponseCode();
        // filterCallback.billingManager is cast to BillingManager, so it must hold one; its
        // dialog, activity and client are used below.
        com.ixleto.sticker.billing.BillingManager billingManager = (com.ixleto.sticker.billing.BillingManager) filterCallback.billingManager;
        // Only a zero response code continues. Any other code is passed to showPurchaseError.
        if (responseCode == 0) {
            List productDetailsList = details.getProductDetailsList();
            // Any exception from dismissing the dialog is swallowed, so the purchase steps still
            // run.
            try {
                Dialog progressDialog = billingManager.loadingDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            } catch (Exception unused) {
            }
            // lifetimeOrMonthly ends as 1 when yearly VIP is held or any SKU in
            // lifetimeAndMonthlySkus is purchased, and 0 otherwise; null SKUs are skipped and the
            // scan stops at the first owned one.
            boolean hasYearly = com.ixleto.sticker.billing.VipPurchaseUtil.hasYearlyVip();
            int lifetimeOrMonthly = 1;
            if (!hasYearly) {
                lifetimeOrMonthly = 0;
                Iterator skuIterator = com.ixleto.sticker.billing.VipPurchaseUtil.lifetimeAndMonthlySkus.iterator();
                while (skuIterator.hasNext()) {
                    String sku = (String) skuIterator.next();
                    if (sku != null && com.ixleto.sticker.billing.VipPurchaseUtil.isPurchased(sku)) {
                        lifetimeOrMonthly = 1;
                        break;
                    }
                }
            }
            String oldProductId = (String) this.payload;
            boolean hasPermanent = com.ixleto.sticker.billing.VipPurchaseUtil.hasPermanentVip();
            Iterator iterator = productDetailsList.iterator();
            ProductDetails oldDetails = null;
            ProductDetails permanentDetails = null;
            while (iterator.hasNext()) {
                ProductDetails productDetails = (ProductDetails) iterator.next();
                String productId = productDetails.getProductId();
                // Each returned product is either the one asked for, its id equal to the payload,
                // or, only when lifetimeOrMonthly is 0 and hasPermanent is true, kept as
                // permanentDetails if its id is in permanentSkus; with several such matches the
                // last one in the list wins.
                if (oldProductId != null && oldProductId.equals(productId)) {
                    oldDetails = productDetails;
                } else {
                    if (lifetimeOrMonthly == 0 && hasPermanent) {
                        String[] productArray = new String[] {productDetails.getProductId()};
                        if (com.ixleto.sticker.billing.VipPurchaseUtil.containsAny(com.ixleto.sticker.billing.VipPurchaseUtil.permanentSkus, productArray)) {
                            permanentDetails = productDetails;
                        }
                    }
                }
            }
            // With no product matching the payload id the method returns quietly. No flow is
            // launched and showPurchaseError is not called.
            if (oldDetails == null) {
                return;
            }
            BaseActivity activity = billingManager.activity;
            String type = oldDetails.getProductType();
            String offerToken = "";
            // One-time products take the token of their one-time offer, or an empty token when
            // there is none.
            // Subscriptions pick a token from their offers below.
            if (type != null && type.equals("inapp")) {
                ProductDetails.OneTimePurchaseOfferDetails offerDetails = oldDetails.getOneTimePurchaseOfferDetails();
                billingManager.launchBillingFlow(activity, oldDetails, offerDetails != null ? offerDetails.getOfferToken() : offerToken, null);
            } else {
                List offerDetailsList = oldDetails.getSubscriptionOfferDetails();
                // A null or empty offer list leaves offerToken as the empty string, which is still
                // passed on below.
                if (offerDetailsList != null && offerDetailsList.size() > 0) {
                    int priceVal = Integer.MAX_VALUE;
                    // Take the offer token of the cheapest pricing phase
                    Iterator offerIterator = offerDetailsList.iterator();
                    while (offerIterator.hasNext()) {
                        ProductDetails.SubscriptionOfferDetails offerDetailsItem = (ProductDetails.SubscriptionOfferDetails) offerIterator.next();
                        Iterator pricingPhaseIterator = offerDetailsItem.getPricingPhases().getPricingPhaseList().iterator();
                        while (pricingPhaseIterator.hasNext()) {
                            ProductDetails.PricingPhase pricingPhaseItem = (ProductDetails.PricingPhase) pricingPhaseIterator.next();
                            long priceAmountMicros = pricingPhaseItem.getPriceAmountMicros();
                            // Each phase is compared with the lowest price seen so far, and ties
                            // keep the earlier offer. Example: offer A with one phase of 4,990,000
                            // micros sets priceVal, then offer B with phases 0 and 4,990,000
                            // replaces it at its first phase, so B's token is used.
                            if (priceAmountMicros < priceVal) {
                                priceVal = (int)priceAmountMicros;
                                offerToken = offerDetailsItem.getOfferToken();
                            }
                        }
                    }
                }
                // When a permanent product was found, the purchase does not launch here: existing
                // subscriptions are queried, and SubscriptionChangeListener receives the permanent
                // product id, activity, requested details and chosen token. Otherwise the flow
                // launches at once with the chosen token.
                if (permanentDetails != null) {
                    String permSubId = permanentDetails.getProductId();
                    // A blank permanent product id ends the method with neither a flow nor an
                    // error shown.
                    if (!StringsKt.isBlank(permSubId)) {
                        QueryPurchasesParams paramsObj = QueryPurchasesParams.newBuilder().setProductType("subs").build();
                        com.ixleto.sticker.billing.SubscriptionChangeListener subChangeListener = new com.ixleto.sticker.billing.SubscriptionChangeListener(billingManager, permSubId, activity, oldDetails, offerToken);
                        billingManager.billingClient.queryPurchasesAsync(paramsObj, subChangeListener);
                    }
                } else {
                    billingManager.launchBillingFlow(activity, oldDetails, offerToken, null);
                }
            }
        } else {
            com.ixleto.sticker.billing.BillingManager.showPurchaseError(billingManager);
        }
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        com.ixleto.sticker.activity.MainActivity mainActivity = (MainActivity) this.target;
        // The form is requested only while the activity is neither finishing nor destroyed;
        // ConsentFormListener gets the ConsentInformation payload and the activity.
        if (!mainActivity.isFinishing()) {
            if (!mainActivity.isDestroyed()) {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        mainActivity,
              new ConsentFormListener(
                            (ConsentInformation) this.payload,
                  mainActivity));
                return;
            }
        }
        // Reached only when the activity is finishing or destroyed, since the form path returns
        // early.
        BaseActivity.isConsentRequested = false;
    }
}
