/*
 * Paywall screen where the user picks one of three VIP products (monthly, yearly or one-time) and
 * sees their prices. onCreate fills fixed IDR price labels, preselects the yearly plan, wires the
 * cancel, restore and buy views to VipBillingClickListener, and starts a purchase query through
 * BillingManager. onClick switches the radio buttons, row backgrounds and selectedSkuId together,
 * then calls refreshPrices. onResume also calls refreshPrices, which replaces the labels with
 * prices loaded by VipPurchaseUtil and picks the detail text for the checked plan.
 */
package com.ixleto.sticker.activity;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.sticker.ui.GuideAdapter;
import app.sticker.ui.VipGuideItem;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.billing.AppSkuDetails;
import com.ixleto.sticker.billing.BillingManager;
import com.ixleto.sticker.billing.VipPurchaseUtil;

import androidx.core.content.ContextCompat;

import ads.util.AdHelper;

import common.StringUtils;

import java.util.ArrayList;

public final class VipBillingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate, where it immediately queries existing purchases.
     */
    public BillingManager billingManager3;
    public static final int NO_VALUE = 0;
    public ImageView cancelVip;
    public View restoreVip;
    public TextView adBuyNow;
    public TextView tvSubDetail;

    public RadioButton vipYearBtn, vipMonthBtn;
    /**
     * Rows 1, 2 and 3 hold the monthly, yearly and one-time choices. The selected row gets the
     * vip_price_bg_f7 background and the others get white.
     */
    public ConstraintLayout vipSelectRl1;
    public ConstraintLayout vipSelectRl2;

    public View vipMostPopular;
    public TextView vipYearRealPriceOriginal;
    public TextView vipMonthRealPrice;
    public TextView vipYearRealPrice;
    public TextView adBuyNowDesc;


    /**
     * Product id of the chosen plan: vip_monthly, vip_yearly or one_time_purchase. onClick sets
     * it, and onCreate resets it to yearly.
     */
    public String selectedSkuId = "vip_yearly";

    public RadioButton vipOneTimeBtn;
    public ConstraintLayout vipSelectRl3;
    public TextView vipOneTimeRealPrice;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_billing_new_b);

        vipYearRealPriceOriginal = findViewById(R.id.vip_year_realprice_original);
        vipMonthRealPrice = findViewById(R.id.vip_month_realprice);
        vipYearRealPrice = findViewById(R.id.vip_year_realprice);
        adBuyNowDesc = findViewById(R.id.ad_buy_now_desc);
        vipOneTimeRealPrice = findViewById(R.id.vip_one_time_realprice);

        cancelVip = findViewById(R.id.cancel_vip);
        restoreVip = findViewById(R.id.restore_vip);
        adBuyNow = findViewById(R.id.ad_buy_now);
        vipOneTimeBtn = findViewById(R.id.vip_one_time_btn);
        vipMonthBtn = findViewById(R.id.vip_month_btn);
        vipYearBtn = findViewById(R.id.vip_year_btn);
        vipSelectRl1 = findViewById(R.id.vip_select_rl1);
        vipSelectRl2 = findViewById(R.id.vip_select_rl2);
        vipSelectRl3 = findViewById(R.id.vip_select_rl3);
        vipMostPopular = findViewById(R.id.vip_most_popular);
        tvSubDetail = findViewById(R.id.tv_sub_detail);


        // ANTI_ALIAS_FLAG is passed alongside the strike flag because setFlags replaces the
        // paint's whole flag set.
        vipYearRealPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
        // These fixed IDR labels stay until refreshPrices loads store prices. The subscription
        // labels change only when a monthly price is found, and the one-time label only when a
        // one-time price is found.
        vipYearRealPriceOriginal.setText("(IDR43,000)");

        vipMonthRealPrice.setText("IDR43,000/" + getString(R.string.month));

        vipYearRealPrice.setText("IDR43,000/" + getString(R.string.year));

        adBuyNowDesc.setText(getResources().getString(R.string.yearly_sub, "IDR43,000"));
        selectedSkuId = "vip_yearly";

        vipOneTimeRealPrice.setText("IDR43,000/" + getString(R.string.purchase_sub));

        // The action code tells the shared listener which view was tapped: 0 for cancel, 1 for
        // restore, 2 for buy.
        cancelVip.setOnClickListener(new VipBillingClickListener(this, 0));

        restoreVip.setOnClickListener(new VipBillingClickListener(this, 1));

        // An existing VIP sees a status label, and the buy view gets no click listener at all.
        if (VipPurchaseUtil.isVip()) {
            adBuyNow.setText(getString(R.string.vip_guide_already_vip));
            adBuyNow.setBackground(getDrawable(R.drawable.vip_super_bg));
        } else {
            adBuyNow.setOnClickListener(new VipBillingClickListener(this, 2));
        }


        GuideAdapter guideAdapter = new GuideAdapter(1);
        // the layout manager is created but never attached to a view
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        // The adapter holds this same list, so the six entries added below reach it, and a single
        // notifyDataSetChanged follows.
        ArrayList<VipGuideItem> guideData = new ArrayList<>();
        guideAdapter.items = guideData;
        guideAdapter.inflater = LayoutInflater.from(this);
        guideData.add(new VipGuideItem(R.drawable.vip_decoration_icon, R.string.decoration));
        guideData.add(new VipGuideItem(R.drawable.vip_textcolor_icon, R.string.vip_guide_list_textcolor));
        guideData.add(new VipGuideItem(R.drawable.vip_crop_icon, R.string.vip_guide_list_crop));
        guideData.add(new VipGuideItem(R.drawable.vip_draw_img, R.string.vip_guide_list_draw_emoji));
        guideData.add(new VipGuideItem(R.drawable.vip_watermark_icon, R.string.vip_guide_list_watermart));
        guideData.add(new VipGuideItem(R.drawable.vip_ads_icon, R.string.vip_guide_list_removeads));
        guideAdapter.notifyDataSetChanged();


        // The initial state matches selectedSkuId: the yearly radio is checked, its row is
        // highlighted and its description is shown.
        setRadioChecked(vipMonthBtn, false);
        setRadioChecked(vipYearBtn, true);
        setRadioChecked(vipOneTimeBtn, false);

        setAdDescVisible(true);
        vipSelectRl2.setBackgroundResource(R.drawable.vip_price_bg_f7);
        billingManager3 = new BillingManager(this);
        // Purchases are queried as soon as the screen opens.
        billingManager3.queryPurchases(false, false);

        vipSelectRl1.setOnClickListener(this);
        vipSelectRl2.setOnClickListener(this);
        vipSelectRl3.setOnClickListener(this);

        // The badge's tilt is mirrored for right-to-left locales.
        if (isRtlLocale()) {
            vipMostPopular.setRotation(-38);
        } else {
            vipMostPopular.setRotation(38);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdHelper.getInstance().logAnalyticsEvent(null, "vip_page_show");
        // A second event name carries the pending product id. BillingManager.pendingSku must not
        // be null here, because concat throws on a null argument.
        AdHelper.getInstance().logAnalyticsEvent(null, "vip_page_show_".concat(BillingManager.pendingSku));

        // Prices are reloaded on every resume, so the labels show the latest stored details
        // whenever the screen returns.
        refreshPrices();
    }

    /**
     * Scans cached subscription details, then in-app details, keeping the last trimmed price for
     * each known product id. The subscription labels and the monthly/yearly detail text are
     * written only when a monthly price was found. The one-time label is written only when its own
     * price was found.
     */
    public final void refreshPrices() {
        String vipMonthlyPrice = "";
        String vipYearlyPrice = "";
        String vipYearlyRealPrice = "";
        for (AppSkuDetails skuDetails : VipPurchaseUtil.loadSubsDetails()) {
            String skuType = skuDetails != null ? skuDetails.sku : null;
            String skuPrice = skuDetails != null ? skuDetails.price : null;

            // A blank price becomes an empty string and any other price is trimmed, so " $4.99 "
            // gives "$4.99".
            String trueSkuPrice = StringUtils.isBlank(skuPrice) ? "" : skuPrice != null ? skuPrice.trim() : null;

            if ("vip_monthly".equals(skuType) && trueSkuPrice != null)
                vipMonthlyPrice = trueSkuPrice;
            if ("vip_yearly".equals(skuType) && trueSkuPrice != null)
                vipYearlyPrice = trueSkuPrice;
            // This id supplies the struck-through original yearly price. If it is missing, the
            // label shows "()" because an empty string is wrapped in parentheses.
            if ("subscription.year.originalprice".equals(skuType) && trueSkuPrice != null)
                vipYearlyRealPrice = trueSkuPrice;

        }
        if (!TextUtils.isEmpty(vipMonthlyPrice)) {

            vipMonthRealPrice.setText(getResources().getString(R.string.vip_monthly_pay, vipMonthlyPrice) + "/" + getString(R.string.month));

            vipYearRealPrice.setText(vipYearlyPrice + "/" + getString(R.string.year));

            // The yearly price is passed with a trailing slash into the yearly_sub format string.
            adBuyNowDesc.setText(getResources().getString(R.string.yearly_sub, vipYearlyPrice + "/"));

            vipYearRealPriceOriginal.setText("(" + vipYearlyRealPrice + ")");

            // Only the checked plan's detail text is set. If the yearly price is empty, the
            // loading string fills both format slots.
            if (vipYearBtn.isChecked()) {
                if (vipYearlyPrice.length() == 0) {
                    tvSubDetail.setText(getString(R.string.vip_detail_context_new, getString(R.string.vip_detail_context_loading), getString(R.string.vip_detail_context_loading)));
                } else {
                    tvSubDetail.setText(getString(R.string.vip_detail_context_new, vipMonthlyPrice, vipYearlyPrice));
                }
            }

            if (vipMonthBtn.isChecked()) {
                if (vipMonthlyPrice.length() == 0) {
                    tvSubDetail.setText(getString(R.string.vip_detail_context_month, getString(R.string.vip_detail_context_loading)));
                } else {
                    tvSubDetail.setText(getString(R.string.vip_detail_context_month, vipMonthlyPrice));
                }
            }

        }

        String vipOneTimePrice = "";
        for (AppSkuDetails skuDetails : VipPurchaseUtil.loadInAppDetails()) {
            String skuType = skuDetails != null ? skuDetails.sku : null;
            String skuPrice = skuDetails != null ? skuDetails.price : null;
            String trueSkuPrice = StringUtils.isBlank(skuPrice) ? "" : skuPrice != null ? skuPrice.trim() : null;
            if ("one_time_purchase".equals(skuType) && trueSkuPrice != null)
                vipOneTimePrice = trueSkuPrice;

        }
        if (!TextUtils.isEmpty(vipOneTimePrice)) {
            vipOneTimeRealPrice.setText(vipOneTimePrice + "/" + getString(R.string.purchase_sub));
        }

        // The one-time detail text carries no price, so it is the same whether or not a price was
        // found.
        if (vipOneTimeBtn.isChecked()) {
            if (vipOneTimePrice.length() == 0) {
                tvSubDetail.setText(getString(R.string.vip_detail_context_life));
            } else {
                tvSubDetail.setText(getString(R.string.vip_detail_context_life));
            }
        }

    }

    /**
     * For non-VIP users, shows the description under the buy view only for the yearly plan and
     * adds size_12dp of bottom padding. For the other plans it hides the description and removes
     * the padding. VIP users see no change.
     */
    public final void setAdDescVisible(boolean isYearPlus) {
        if (!VipPurchaseUtil.isVip()) {
            if (isYearPlus) {
                adBuyNowDesc.setVisibility(View.VISIBLE);
                adBuyNow.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.size_12dp));
            } else {
                adBuyNowDesc.setVisibility(View.GONE);
                adBuyNow.setPadding(0, 0, 0, 0);
            }
        }

    }


    /**
     * The button tint follows the checked state: color_FFFFA319 when checked, color_8A000000
     * otherwise.
     */
    public final void setRadioChecked(@NonNull RadioButton radio, boolean checked) {
        radio.setChecked(checked);
        final int disabledColor = ContextCompat.getColor(this, R.color.color_8A000000);
        radio.setButtonTintList(ColorStateList.valueOf(checked ? ContextCompat.getColor(this, R.color.color_FFFFA319) : disabledColor));
    }

    @Override
    public final void onBackPressed() {
        // The result is set before super finishes the activity, so the caller receives RESULT_OK
        // even when the user leaves without buying.
        setResult(RESULT_OK);
        super.onBackPressed();
        AdHelper.getInstance().getClass();
        AdHelper.logAnalyticsEvent(null, "vip_page_close");
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Each row click updates the radio states, the row backgrounds, selectedSkuId and the
        // description visibility together, then refreshes the detail text for the new choice.
        if (v.getId() == R.id.vip_select_rl1) {
            setRadioChecked(vipMonthBtn, true);
            setRadioChecked(vipYearBtn, false);
            setRadioChecked(vipOneTimeBtn, false);

            vipSelectRl1.setBackgroundResource(R.drawable.vip_price_bg_f7);
            selectedSkuId = "vip_monthly";

            vipYearBtn.setChecked(false);
            vipSelectRl2.setBackgroundResource(R.color.white);
            vipOneTimeBtn.setChecked(false);
            vipSelectRl3.setBackgroundResource(R.color.white);

            setAdDescVisible(false);

            refreshPrices();
        } else if (v.getId() == R.id.vip_select_rl2) {
            setRadioChecked(vipMonthBtn, false);
            setRadioChecked(vipYearBtn, true);
            setRadioChecked(vipOneTimeBtn, false);

            vipSelectRl2.setBackgroundResource(R.drawable.vip_price_bg_f7);
            selectedSkuId = "vip_yearly";

            vipSelectRl1.setBackgroundResource(R.color.white);
            vipSelectRl3.setBackgroundResource(R.color.white);

            setAdDescVisible(true);

            refreshPrices();
        } else if (v.getId() == R.id.vip_select_rl3) {
            setRadioChecked(vipMonthBtn, false);
            setRadioChecked(vipYearBtn, false);
            setRadioChecked(vipOneTimeBtn, true);

            vipSelectRl3.setBackgroundResource(R.drawable.vip_price_bg_f7);
            selectedSkuId = "one_time_purchase";

            vipSelectRl1.setBackgroundResource(R.color.white);
            vipSelectRl2.setBackgroundResource(R.color.white);

            setAdDescVisible(false);

            refreshPrices();
        }


    }

}
