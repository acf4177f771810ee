/*
 * Wraps the Play Billing client for one screen: the constructor builds a client that reports
 * purchase updates back to this object, queryPurchases opens a connection through
 * BillingSetupListener to restore purchases, and launchBillingFlow starts a purchase or a
 * subscription change. Purchase results arrive in onPurchasesUpdated, which hands them to
 * handlePurchases, where each purchased item is acknowledged and its product ids are marked
 * through VipPurchaseUtil. runWhenReady and onReady share the resumed, destroyed and queryPending
 * flags under this object's lock, so at most one restore query waits on the UI thread at a time.
 */
package com.ixleto.sticker.billing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;


import common.PathParser;

import common.StringUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.dorrelin.photoeditor.R;
import com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixleto.sticker.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import network.NetworkUtils;

public final class BillingManager implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    public BaseActivity activity;
    public final BillingClient billingClient;

    /**
     * Read by runWhenReady and onReady under the lock; this class never assigns resumed or
     * destroyed, so the owner must set them to follow the screen's lifecycle before a restore
     * query can run.
     */
    public boolean resumed;
    public boolean destroyed;
    /**
     * True from the moment runWhenReady posts onReady until onReady runs, which keeps a second
     * post from being queued meanwhile.
     */
    public boolean queryPending;

    public static String pendingSku = "";

    public BaseActivity host;

    public BillingManager(BaseActivity activity) {
        this.activity = activity;

        // 构建 BillingClient：设置待处理购买支持与购买更新监听
        PendingPurchasesParams options = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
        // Pending one-time purchases are enabled, and registering this object as listener sends
        // every purchase update to onPurchasesUpdated.
        BillingClient client = BillingClient.newBuilder(activity)
                .enablePendingPurchases(options)
                .setListener(this)
                .build();
        billingClient = client;
    }

    /** 为所有商品(订阅和内购)构建 ProductDetailsParams */
    public static QueryProductDetailsParams buildProductDetailsParams(List<String> skus) {
        ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();

        for (String productId : skus) {
            // 这里根据列表动态判断类型
            String type = VipPurchaseUtil.isVipSku(new String[]{productId}) ? "subs" : "inapp";

            QueryProductDetailsParams.Product.Builder productParamsBuilder = QueryProductDetailsParams.Product.newBuilder();
            productParamsBuilder.setProductId(productId);
            productParamsBuilder.setProductType(type);

            // One entry per id, in the order of skus.
            productList.add(productParamsBuilder.build());
        }

        QueryProductDetailsParams.Builder queryParamsBuilder = QueryProductDetailsParams.newBuilder();
        queryParamsBuilder.setProductList(productList);
        return queryParamsBuilder.build();
    }

    /**
     * 从结算库查询已有的购买（恢复购买）。
     *
     * @param quiety 网络不可用时为 true 则提示错误
     */
    public final void queryPurchases(boolean fromPurchasesUpdated, boolean quiety) {
        BillingClient client = billingClient;
        if (client == null) {
            return;
        }
        // 当前网络是否可用
        if (NetworkUtils.isNetworkAvailable(activity)) {
            client.startConnection(new BillingSetupListener(this, fromPurchasesUpdated));
            return;
        }
        if (quiety) {
            PathParser.showToast(activity, R.string.bill_restore_network_error);
        }
    }

    /**
     * 准备开始应用界面流（购买/升级）
     */
    public final void launchBillingFlow(Activity activity,
                                  ProductDetails productDetails,
                                  String subOfferId,
                                  BillingFlowParams.SubscriptionUpdateParams updateParams) {
        BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
        productDetailsParamsBuilder.setProductDetails(productDetails);
        // subOfferId goes in as the offer token, the value the library uses to pick which offer of
        // productDetails is bought.
        productDetailsParamsBuilder.setOfferToken(subOfferId);

        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                ImmutableList.of(productDetailsParamsBuilder.build());
        BillingFlowParams.Builder billingFlowParams = BillingFlowParams.newBuilder();
        billingFlowParams.setProductDetailsParamsList(productDetailsParamsList);
        // Null updateParams starts a plain purchase; non-null makes it a subscription change.
        if (updateParams != null) {
            billingFlowParams.setSubscriptionUpdateParams(updateParams);
        }

        // The purchase outcome is not handled here; it reaches this class later through
        // onPurchasesUpdated.
        int responseCode = billingClient.launchBillingFlow(activity, billingFlowParams.build()).getResponseCode();
    }

    /** 对customer对商品的购买内容进行验证处理 */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        handlePurchases(result, purchases);
    }

    public final void handlePurchases(BillingResult result, List<Purchase> purchases) {

        int code = result.getResponseCode();
        // Code 0 is BillingResponseCode.OK; any error or cancel code, or a null list, leaves all
        // state untouched.
        if (code == 0 && purchases != null) {

            for (Purchase purchase : purchases) {
                // State 1 is PurchaseState.PURCHASED, so pending purchases are skipped.
                if (purchase.getPurchaseState() == 1) {
                    // Acknowledgment runs asynchronously, so marking the products does not wait
                    // for its result.
                    acknowledgePurchase(purchase);
                    storePurchasedSkus(purchase);

                    // A purchase can carry several product ids; every id that is a VIP id or is
                    // non-empty ends up marked purchased.
                    for (String sku : purchase.getProducts()) {
                        if (VipPurchaseUtil.isVipSku(new String[]{sku})) {
                            VipPurchaseUtil.setPurchased(sku, true);
                            if (host != null) {
                                Intrinsics.checkNotNullExpressionValue(sku, "sku");
                            }
                        }

                        if (!StringUtils.isEmpty(sku)) {
                            VipPurchaseUtil.setPurchased(sku, true);
                            if (VipPurchaseUtil.containsAny(VipPurchaseUtil.lifetimeAndMonthlySkus, new String[]{sku})) {
                                VipPurchaseUtil.setPurchased(sku, true);
                                if (host != null) {
                                    Intrinsics.checkNotNullExpressionValue(sku, "sku");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public static void storePurchasedSkus(Purchase purchase) {
        try {
            String[] purchasedSkus = purchase.getProducts().toArray(new String[0]);
            List<String> skus = VipPurchaseUtil.lifetimeAndMonthlySkus;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /** 给所购买的内容发送确认购买的信息，确认后才会收到购买款项 */
    public final void acknowledgePurchase(Purchase purchase) {
        try {
            // Purchases that are already acknowledged are skipped, so a restored purchase is not
            // acknowledged again.
            if (!purchase.isAcknowledged()) {
                String purchaseToken = purchase.getPurchaseToken();

                AcknowledgePurchaseParams.Builder params = AcknowledgePurchaseParams.newBuilder();
                params.setPurchaseToken(purchaseToken);
                billingClient.acknowledgePurchase(params.build(), this);
            }
        } catch (Exception e) {
            // Any exception is sent to Crashlytics and swallowed, so handlePurchases still goes on
            // to mark the products.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
    }

    /** 连接BillingClient成功后，就相应的服务就可用 */
    private synchronized void onReady() {
        // Checked again under the lock because resumed or destroyed may have changed between the
        // post in runWhenReady and this run on the UI thread; clearing queryPending lets a later
        // runWhenReady queue the next query.
        if (queryPending && resumed && !destroyed) {
            queryPending = false;
            // 恢复购买用来检查 premium 订阅状态
            queryPurchases(true, false);
        }
    }

    public final void runWhenReady() {
        synchronized (this) {
            // Nothing is queued unless the screen is resumed, not destroyed, no query is already
            // waiting and the client is connected; setting queryPending inside the same lock keeps
            // two callers from both posting.
            if (!resumed || destroyed || queryPending || !billingClient.isReady()) {
                return;
            }
            queryPending = true;
        }
        // The post happens outside the lock; onReady takes it again when it runs.
        activity.runOnUiThread(this::onReady);
    }

    public Dialog loadingDialog;

    public RelativeLayout errorLayout;

    public RelativeLayout contentLayout;

    public TextView errorText;

    public Button retryButton;

    /**
     * The layouts are used without null checks, so an exception stops the swap at the point where
     * it happened and is only printed.
     */
    public static void showPurchaseError(BillingManager billingManager) {
        try {
            billingManager.errorLayout.setVisibility(View.VISIBLE);
            billingManager.contentLayout.setVisibility(View.GONE);
            TextView textView = billingManager.errorText;
            if (textView != null) {
                textView.setText(R.string.purchase_error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
