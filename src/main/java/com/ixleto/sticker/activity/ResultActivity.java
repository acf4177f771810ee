/*
 * Shows the screen that follows a saved sticker pack: a cover image, an add button or an
 * already-added note, quick share targets, and either a native ad or a VIP upsell card. onCreate
 * reads the pack from the intent, may show an interstitial half a second later, and fills in the
 * success view. onResume starts an ActivityAsyncTask for the pack each time, and onPause cancels
 * it. Share targets call back into onTargetSelected, which either launches the chosen app or
 * shares the cover through the chooser. Every finish, including the early exit, uses the
 * slide-down transition.
 */
package com.ixleto.sticker.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.slot.AdHolder;
import ad.slot.AdManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import prefs.PrefsHelper;
import span.LinkSpan;
import app.bridge.StickerStorage;
import ads.util.AdHelper;
import app.sticker.ui.OnTargetSelectedListener;
import app.sticker.ui.ShareTargetAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.billing.BillingManager;
import com.ixleto.sticker.billing.VipPurchaseUtil;
import com.ixleto.sticker.data.Sticker;
import com.ixleto.sticker.data.StickerPack;

import java.util.ArrayList;

public class ResultActivity extends AddStickerPackActivity implements OnTargetSelectedListener, View.OnClickListener {

    public static final int defaultFlag = 0;

    public final AdHelper tracker = new AdHelper();

    public LinearLayout nativeAdLayout;
    public RelativeLayout loadAdLayout;
    public RecyclerView shareRecycler;
    public ShareTargetAdapter shareAdapter;
    public ActivityAsyncTask shareTask;
    public StickerPack stickerPack;
    public Sticker sticker;
    public boolean fromMaterial;

    public TextView addToWhatsappButton;

    public RelativeLayout vipLayout;

    public View successView;
    public TextView alreadyAddedText;
    public Uri imageUri;

    // Shows the VIP card at most once a day and hides the native ad slot.
    public final void updateVipLayout() {
        long currentTimeMillis;
        // Worked example: with a stored time of 0, the card shows and the current time is saved.
        // If it was saved 20 hours ago, 72000000 ms is below 86400000 (24 h), so the card stays
        // hidden and the stamp is kept. After 25 hours it shows again and the stamp moves to now.
        boolean showVip = PrefsHelper.getLong(PhotoApp.instance, "ResultVIPShowTime") == 0;
        if (showVip) {
            currentTimeMillis = System.currentTimeMillis();
        } else {
            showVip = System.currentTimeMillis() - PrefsHelper.getLong(PhotoApp.instance, "ResultVIPShowTime") >= 86400000L;
            if (showVip) {
                currentTimeMillis = System.currentTimeMillis();
            } else {
                currentTimeMillis = 0;
            }
        }

        // currentTimeMillis also serves as the signal to save: it is 0 only on the hidden branch,
        // so the stored time changes only when the card is shown.
        if (currentTimeMillis != 0) {
            PrefsHelper.putLong(PhotoApp.instance, "ResultVIPShowTime", currentTimeMillis);
        }

        this.vipLayout.setVisibility(showVip ? View.VISIBLE : View.GONE);
        // Every caller reaches this only when no native ad view was placed, so the ad slot is
        // hidden whichever way the card goes.
        this.nativeAdLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pack_result);
        stickerPack = getIntent().getParcelableExtra("sticker_pack_data");
        fromMaterial = getIntent().getBooleanExtra("result_from_material", false);
        sticker = getIntent().getParcelableExtra("sticker_pack_sticker");
        // The pack extra is required; without it the screen closes before any view is looked up.
        if (stickerPack == null) {
            finish();
            return;
        }

        vipLayout = findViewById(R.id.result_vip_layout);
        TextView tittle = vipLayout.findViewById(R.id.result_vip_title);
        tittle.setText(getResources().getString(R.string.result_join_vip, getText(R.string.app_name)));
        nativeAdLayout = findViewById(R.id.result_native_ad);

        vipLayout.setOnClickListener(new ResultClickListener(this, 0));

        successView = findViewById(R.id.create_pack_success);
        shareRecycler=findViewById(R.id.share_layout_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        shareRecycler.setLayoutManager(linearLayoutManager);
        shareAdapter=new ShareTargetAdapter(this);
        shareRecycler.setAdapter(shareAdapter);
        shareAdapter.activityRef=this;
        loadAdLayout = findViewById(R.id.load_ad);

        // The interstitial check passes "not VIP" as its condition. AdManager then picks an
        // available ad from these unit ids for the listed placements.
        if (AdManager.isAdEnabled("ad_result_inter", !VipPurchaseUtil.isVip())) {
            ArrayList<String> unitIds = new ArrayList<>();
            unitIds.add("ab_interstitial_h");
            unitIds.add("ab_interstitial_m");
            unitIds.add("lovin_media_interstitial");
            AdHolder adHolder = AdManager.getAvailableAd(this, unitIds, "result_InterstitialAd", "pack_detail_InterstitialAd", "reward_InterstitialAd");
            if (adHolder != null) {
                loadAdLayout.setVisibility(View.VISIBLE);
                // The loading overlay shows at once, the ad is shown 500 ms later, and both show
                // events are logged at request time.
                loadAdLayout.postDelayed(() -> adHolder.show(this, "ad_result_inter"), 500);
                AdHelper.getInstance().logAnalyticsEvent(null, "ad_result_inter_adshow");
                AdManager.logAdShow(adHolder, "ad_result_inter_adshow");
            }
        }

        successView.setOnClickListener(new app.editor.listeners.ResultClickListener(1));
        successView.setVisibility(View.VISIBLE);
        final ImageView coverImageView = successView.findViewById(R.id.dialog_create_pack_cover);
        alreadyAddedText=successView.findViewById(R.id.dialog_already_added_text);
        addToWhatsappButton=successView.findViewById(R.id.dialog_add_to_whatsapp_button);
        // The add button uses smaller text in Indonesian or Russian locales.
        if (BaseActivity.isIndonesianOrRussianLocale()){
            addToWhatsappButton.setTextSize(12);
        }
        View cancelButton = successView.findViewById(R.id.dialog_create_pack_cancel);

        // make the "whatsapp" word a link
        String packAlreadyAddedStr = PhotoApp.instance.getString(R.string.details_pack_already_added);
        SpannableString packAlreadyAddedSpanned = new SpannableString(packAlreadyAddedStr);
        try{
            // The search runs on a lower-cased copy while the span goes on the original text. If
            // "whatsapp" is not found, start is -1, setSpan throws, and the catch leaves the text
            // without a link.
            packAlreadyAddedStr = packAlreadyAddedStr.toLowerCase();
            String whatsapp = "whatsapp";
            int start = packAlreadyAddedStr.indexOf(whatsapp);
            int end = start + whatsapp.length();
            LinkSpan linkSpan = new LinkSpan(this);
            packAlreadyAddedSpanned.setSpan(linkSpan,start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }catch (Exception e){}
        alreadyAddedText.setText(packAlreadyAddedSpanned);

        // Link taps work through LinkMovementMethod only in left-to-right locales. In
        // right-to-left locales the whole text view takes the click instead.
        if (!BaseActivity.isRtlLocale())alreadyAddedText.setMovementMethod(LinkMovementMethod.getInstance());
        else alreadyAddedText.setOnClickListener(new ResultClickListener(this, 1));

        //set cover img
        imageUri=Uri.fromFile(StickerStorage.getStickerFile(stickerPack.identifier,stickerPack.getStickers().get(stickerPack.getStickers().size()-1).imageFileName));
        // By default the cover is the pack's last sticker, which requires at least one sticker in
        // the list. A sticker passed in the intent replaces it.
        if(sticker!=null){
            imageUri=Uri.fromFile(StickerStorage.getStickerFile(stickerPack.identifier,sticker.imageFileName));
        }
        RequestManager requestManager = Glide.with(this);
        // These default Glide options give the cover load automatic disk caching.
        requestManager.applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
        RequestBuilder<Drawable> requestBuilder = requestManager.as(Drawable.class);
        requestBuilder = requestBuilder.load(imageUri);
        requestBuilder.into(coverImageView);
        // check if the stickerPack is whitelisted
        if (stickerPack.getIsWhitelisted()) {
            // sticker pack is whitelisted!
            this.alreadyAddedText.setVisibility(View.GONE);

            this.addToWhatsappButton.setVisibility(View.VISIBLE);
        }else {
            // Only the non-whitelisted branch logs "result_addtowa_show". The whitelisted branch
            // instead hides the already-added note and shows the add button.
            AdHelper.getInstance().logAnalyticsEvent(null, "result_addtowa_show");
        }
        // Both buttons share ResultActionListener and are told apart by its second argument: 0 for
        // add, 1 for cancel.
        addToWhatsappButton.setOnClickListener(new ResultActionListener(this, 0));

        cancelButton.setOnClickListener(new ResultActionListener(this, 1));
        AdHelper.getInstance().logAnalyticsEvent(null, "result_page_show");
        if (fromMaterial) AdHelper.getInstance().logAnalyticsEvent(null, "material_result_show");

        // When the native slot is disabled or no ad is available, the VIP card logic decides.
        // Otherwise the ad view replaces any previous children and hides the card.
        if (!AdManager.isAdEnabled("ad_result", !VipPurchaseUtil.isVip())) {
            updateVipLayout();
        } else {
            ArrayList<String> unitIds = new ArrayList<>();
            unitIds.add("adm_h");
            unitIds.add("adm_m");
            unitIds.add("lovin_media");
            AdHolder adHolder = AdManager.getAvailableAd(this, unitIds, "result_center_native", "home_exit_native", "main_top_native");
            if (adHolder != null) {
                View adView = adHolder.getAdView(this, AdManager.getNativeStyle("result_center_native"));
                if (adView != null) {
                    this.nativeAdLayout.removeAllViews();
                    this.nativeAdLayout.addView(adView);
                    this.nativeAdLayout.setVisibility(View.VISIBLE);
                    this.vipLayout.setVisibility(View.GONE);
                }
                // The show events are logged as soon as a holder is found, even if getAdView
                // returned no view and the slot stayed unchanged.
                AdHelper.getInstance().logAnalyticsEvent(null, "ad_result_adshow");
                AdManager.logAdShow(adHolder, "ad_result_adshow");
            } else {
                updateVipLayout();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        AdHelper.getInstance().logAnalyticsEvent(null, "result_page_back");
        // Back always reopens the pack's DetailsActivity with mode 2 and closes this screen,
        // instead of returning to the previous one.
        DetailsActivity.start(this, stickerPack, 2);
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new task is created on every resume, because onPause cancels the previous one with
        // interruption.
        shareTask=new ActivityAsyncTask(this);
        shareTask.execute(new StickerPack[]{stickerPack});

    }

    @Override
    public final void onPause() {
        super.onPause();
        if (shareTask != null && !shareTask.isCancelled()) {
            shareTask.cancel(true);
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // Runs after every finish call, so the early exit in onCreate and back navigation both use
        // the slide animation.
        overridePendingTransition(R.anim.slide_up_in_quick, R.anim.slide_down_out);
    }

    @Override
    public final void onTargetSelected(String targetPackage) {
        AdHelper.getInstance().logAnalyticsEvent(null, "result_fastshare");
        try {
            String goPackage="";
            // "share_more" shares the shown sticker through the chooser instead.
            switch (targetPackage){
                case "share_tw":
                    goPackage="com.twitter.android";
                    break;
                case "share_wa":
                    goPackage="com.whatsapp";
                    break;
                case "share_fb":
                    goPackage="com.facebook.katana";
                    break;
                case "share_ig":
                    goPackage="com.instagram.android";
                    break;
                default:
                    break;
            }
            // Keys other than the four mapped ones keep an empty package name. When the target app
            // cannot be found, the launch intent is null, and the resulting exception lands in the
            // catch.
            if (targetPackage.equals("share_more")) shareImage(targetPackage, stickerPack.identifier, imageUri.getLastPathSegment());
            else startActivity(getPackageManager().getLaunchIntentForPackage(goPackage));
        } catch (Exception e) {
            String noInstallTip=null;
            switch (targetPackage){
                case "share_tw":
                    noInstallTip=this.getString(R.string.no_tw_installed);
                    break;
                case "share_fb":
                    noInstallTip=this.getString(R.string.no_facebook_installed);
                    break;
                case "share_ig":
                    noInstallTip=this.getString(R.string.no_ins_installed);
                    break;
                default:
                    break;
            }
            // Only the three keys that have a tip show a toast; a failed "share_wa" or
            // "share_more" ends without one.
            if(noInstallTip!=null)Toast.makeText(this.getApplicationContext(),
                    noInstallTip,Toast.LENGTH_SHORT).show();
        }
        // The per-target events are logged after the attempt, whether or not it succeeded.
        if(targetPackage.equals("share_tw")){
            AdHelper.getInstance().logAnalyticsEvent(null, "result_fastshare_twitter");
        }else if(targetPackage.equals("share_wa")){
            AdHelper.getInstance().logAnalyticsEvent(null, "result_fastshare_whatsapp");
        }else if(targetPackage.equals("share_fb")){
            AdHelper.getInstance().logAnalyticsEvent(null, "result_fastshare_facebook");
        }else if(targetPackage.equals("share_ig")){
            AdHelper.getInstance().logAnalyticsEvent(null, "result_fastshare_instagram");
        }else if(targetPackage.equals("share_more")){
            AdHelper.getInstance().logAnalyticsEvent(null, "result_fastshare_more");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.result_vip_layout) {
            AdHelper.getInstance().logAnalyticsEvent(null, "vip_result_vipcard_click");
            // The pending SKU is set before startActivity, so the value is already in place when
            // VipBillingActivity starts.
            BillingManager.pendingSku = "vip_result_view";
            Intent intent = new Intent(this, VipBillingActivity.class);
            startActivity(intent);
        }
    }
}
