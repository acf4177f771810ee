package com.ixleto.sticker.billing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.util.BillingOptions;

import app.billing.BillingHandler;

import app.bridge.SdkCallbackHolder;

import app.wrapper.QueryParamsBuilder;

import purchase.ConsumeParams;

import query.ProductDetailsQuery;

import params.ProductParamsBuilder;

import common.PathParser;

import common.StringUtils;

import com.android.billingclient.api.C_2;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.p_2;
import com.dorrelin.photoeditor.R;
import com.google.android.gms.internal.play_billing.zzbl;
import com.google.android.gms.internal.play_billing.zzca;
import com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixleto.sticker.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

import network.NetworkUtils;

import analytics.AnalyticsLogger;

public final class BillingManager {

    public final BaseActivity activity;
    public final com.android.billingclient.api.b_2 billingClient;

    public boolean resumed;
    public boolean destroyed;
    public boolean queryPending;

    public static String pendingSku = "";

    public BaseActivity host;

    public BillingManager(BaseActivity activity) {
        this.activity = activity;

        // 构建 BillingClient：设置待处理购买支持与购买更新监听
        BillingOptions options = new BillingOptions(21);
        com.android.billingclient.api.a_2 builder = new com.android.billingclient.api.a_2(activity);
        builder.a = options;
        builder.d = true;
        builder.c = this;
        if (builder.c == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (builder.a == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        com.android.billingclient.api.b_2 client;
        if (builder.c != null) {
            BillingOptions pendingOptions = builder.a;
            BillingManager listener = builder.c;
            client = builder.a()
                    ? new C_2(pendingOptions, activity, listener, builder)
                    : new com.android.billingclient.api.b_2(pendingOptions, activity, listener, builder);
        } else {
            BillingOptions pendingOptions = builder.a;
            client = builder.a()
                    ? new C_2(pendingOptions, activity, builder)
                    : new com.android.billingclient.api.b_2(pendingOptions, activity, builder);
        }
        billingClient = client;
    }

    /** 为所有商品(订阅和内购)构建 ProductDetailsParams */
    public static ProductDetailsQuery buildProductDetailsParams(List<String> skus) {
        ArrayList<p_2> productList = new ArrayList<>();

        for (String productId : skus) {
            // 这里根据列表动态判断类型
            String type = VipPurchaseUtil.isVipSku(new String[]{productId}) ? "subs" : "inapp";

            ProductParamsBuilder productParamsBuilder = new ProductParamsBuilder(2);
            productParamsBuilder.productId = productId;
            productParamsBuilder.productType = type;
            if ("first_party".equals(type)) {
                throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
            }
            if (productParamsBuilder.productId == null) {
                throw new IllegalArgumentException("Product id must be provided.");
            }

            productList.add(new p_2(productParamsBuilder));
        }

        QueryParamsBuilder queryParamsBuilder = new QueryParamsBuilder(25, false);
        if (productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet<String> productTypes = new HashSet<>();
        for (p_2 product : productList) {
            if (!"play_pass_subs".equals(product.b)) {
                productTypes.add(product.b);
            }
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        if ((queryParamsBuilder.productList = zzca.zzj(productList)) == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        return new ProductDetailsQuery(queryParamsBuilder);
    }

    /**
     * 从结算库查询已有的购买（恢复购买）。
     *
     * @param quiety 网络不可用时为 true 则提示错误
     */
    public final void queryPurchases(boolean fromPurchasesUpdated, boolean quiety) {
        com.android.billingclient.api.b_2 client = billingClient;
        if (client == null) {
            return;
        }
        // 当前网络是否可用
        if (NetworkUtils.isNetworkAvailable(activity)) {
            BillingHandler handle = new BillingHandler();
            handle.target = this;
            handle.initialized = fromPurchasesUpdated;

            client.f(handle);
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
                                  com.android.billingclient.api.l_2 productDetails,
                                  String subOfferId,
                                  com.android.billingclient.api.f_2 updateParams) {
        SdkCallbackHolder productDetailsParamsBuilder = new SdkCallbackHolder();
        productDetailsParamsBuilder.productDetails = productDetails;

        if (productDetails.a() != null) {
            String offerToken = productDetails.a().d;
            if (offerToken != null) {
                productDetailsParamsBuilder.offerToken = offerToken;
            }
        }
        if (TextUtils.isEmpty(subOfferId)) {
            throw new IllegalArgumentException("offerToken can not be empty");
        }
        productDetailsParamsBuilder.offerToken = subOfferId;
        zzbl.zzc((com.android.billingclient.api.l_2) productDetailsParamsBuilder.productDetails,
                "ProductDetails is required for constructing ProductDetailsParams.");

        ImmutableList<com.android.billingclient.api.d_2> productDetailsParamsList =
                ImmutableList.of(new com.android.billingclient.api.d_2(productDetailsParamsBuilder));
        com.android.billingclient.api.e_2 updateParamsBuilder = new com.android.billingclient.api.e_2();
        updateParamsBuilder.a = true;
        ArrayList<com.android.billingclient.api.d_2> paramsList = new ArrayList<>(productDetailsParamsList);
        if (updateParams != null) {
            updateParamsBuilder = new com.android.billingclient.api.e_2();
            updateParamsBuilder.b = updateParams.c;
        }
        if (activity.getIntent() == null) {
            activity.setIntent(new Intent());
        }
        if (paramsList.isEmpty()) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        for (com.android.billingclient.api.d_2 params : paramsList) {
            if (params == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
        }

        g_2 billingFlowParams = new g_2();
        billingFlowParams.a = !paramsList.get(0).a.b_4.optString("packageName").isEmpty();
        boolean noOldToken = TextUtils.isEmpty(updateParamsBuilder.b);
        boolean hasOldPurchase = true;
        if (noOldToken && TextUtils.isEmpty(null)) {
            hasOldPurchase = false;
        }
        boolean noExternalTransactionId = TextUtils.isEmpty(null);
        if (hasOldPurchase && !noExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        if (!updateParamsBuilder.a && !hasOldPurchase && noExternalTransactionId) {
            throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
        }
        com.android.billingclient.api.f_2 subscriptionUpdateParams = new com.android.billingclient.api.f_2();
        subscriptionUpdateParams.c = updateParamsBuilder.b;
        billingFlowParams.b = subscriptionUpdateParams;
        billingFlowParams.d = new ArrayList<>();
        billingFlowParams.c = zzca.zzj(paramsList);

        int responseCode = billingClient.b(activity, billingFlowParams).a;
    }

    /** 对customer对商品的购买内容进行验证处理 */
    public final void handlePurchases(com.android.billingclient.api.h_2 result, List<n_2> purchases) {

        int code = result.a;
        if (code == 0 && purchases != null) {

            for (n_2 purchase : purchases) {
                if (purchase.b() == 1) {
                    acknowledgePurchase(purchase);
                    storePurchasedSkus(purchase);

                    for (String sku : purchase.a()) {
                        if (VipPurchaseUtil.isVipSku(new String[]{sku})) {
                            VipPurchaseUtil.setPurchased(sku, true);
                            if (host != null) {
                                AnalyticsLogger.logEvent(sku, "sku");
                            }
                        }

                        if (!StringUtils.isEmpty(sku)) {
                            VipPurchaseUtil.setPurchased(sku, true);
                            if (VipPurchaseUtil.containsAny(VipPurchaseUtil.lifetimeAndMonthlySkus, new String[]{sku})) {
                                VipPurchaseUtil.setPurchased(sku, true);
                                if (host != null) {
                                    AnalyticsLogger.logEvent(sku, "sku");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public static void storePurchasedSkus(n_2 purchase) {
        try {
            String[] purchasedSkus = purchase.a().toArray(new String[0]);
            List<String> skus = VipPurchaseUtil.lifetimeAndMonthlySkus;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /** 给所购买的内容发送确认购买的信息，确认后才会收到购买款项 */
    public final void acknowledgePurchase(n_2 purchase) {
        JSONObject object = purchase.c;
        try {
            if (!object.optBoolean("acknowledged", true)) {
                String purchaseToken = object.optString("token", object.optString("purchaseToken"));
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                ConsumeParams params = new ConsumeParams();
                params.purchaseToken = purchaseToken;
                billingClient.a(params, this);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /** 连接BillingClient成功后，就相应的服务就可用 */
    private synchronized void onReady() {
        if (queryPending && resumed && !destroyed) {
            queryPending = false;
            // 恢复购买用来检查 premium 订阅状态
            queryPurchases(true, false);
        }
    }

    public final void runWhenReady() {
        synchronized (this) {
            if (!resumed || destroyed || queryPending || !(billingClient.A || billingClient.I())) {
                return;
            }
            queryPending = true;
        }
        activity.runOnUiThread(this::onReady);
    }

    public Dialog loadingDialog;

    public RelativeLayout errorLayout;

    public RelativeLayout contentLayout;

    public TextView errorText;

    public Button retryButton;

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
