/*
 * Shows the success screen after a sticker is saved to a pack. onCreate reads the pack and an
 * optional sticker from the launching intent, makes the status bar transparent with dark icons,
 * and previews the sticker image. It may schedule an interstitial ad, then fills one container
 * with a native ad or, if none is available, a share grid or an upgrade card. Each resume starts a
 * background task on the pack, and each pause cancels it. Share picks arrive through
 * onTargetSelected, and back opens the pack's details screen.
 */
package com.ixleto.sticker.activity;

import ad.slot.AdHolder;
import ad.slot.AdManager;
import ads.util.AdHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import app.editor.listeners.ResultClickListener;
import app.sticker.ui.OnTargetSelectedListener;
import app.sticker.ui.ShareTargetAdapter;
import app.bridge.StickerStorage;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.billing.VipPurchaseUtil;
import com.ixleto.sticker.data.Sticker;
import com.ixleto.sticker.data.StickerPack;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ResultActivityNew extends AddStickerPackActivity implements OnTargetSelectedListener {
    public static final int DEFAULT_MODE;
    public RelativeLayout adContainer;
    public boolean fromMaterial;
    /**
     * Task started in every onResume and cancelled in onPause; null until the first resume.
     */
    public ActivityAsyncTask packLoadTask;
    public View createPackView = null;
    public StickerPack stickerPack = null;
    public Sticker sticker = null;
    /**
     * File URI of the previewed sticker: the chosen sticker if one was passed, else the pack's
     * last sticker.
     */
    public Uri imageUri = null;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_new);
        Window window = getWindow();
        // Together these let content draw under a transparent status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0);
        // Dark status bar icons: MIUI first, then Meizu, then the standard light status bar flag.
        Window miuiWindow = getWindow();
        boolean statusBarLightModeSet = false;
        if (miuiWindow != null) {
            Class<?> windowClass = miuiWindow.getClass();
            boolean miuiFlagSet = false;
            // Reflection on MIUI's hidden layout-params class; on other systems any lookup or
            // invoke failure is swallowed and miuiFlagSet stays false.
            try {
                Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
                Class<?> intType = Integer.TYPE;
                // The dark-mode flag is passed as both value and mask, so only that bit is set.
                windowClass.getMethod("setExtraFlags", intType, intType).invoke(miuiWindow, Integer.valueOf(darkModeFlag), Integer.valueOf(darkModeFlag));
                miuiFlagSet = true;
            } catch (Exception ignored) {
            }
            if (miuiFlagSet) {
                try {
                    getWindow().getDecorView().setSystemUiVisibility(9216);
                } catch (Exception ignored) {
                }
                statusBarLightModeSet = true;
            }
        }
        // Meizu is tried only when MIUI failed, and the standard flag only when both failed, so at
        // most one mechanism takes effect.
        if (!statusBarLightModeSet) {
            Window meizuWindow = getWindow();
            if (meizuWindow != null) {
                try {
                    WindowManager.LayoutParams attributes = meizuWindow.getAttributes();
                    Field darkIconField = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                    darkIconField.setAccessible(true);
                    meizuFlagsField.setAccessible(true);
                    // ORs the Meizu dark-icon constant into the existing meizuFlags so other bits
                    // are kept; setAttributes below applies the changed copy.
                    meizuFlagsField.setInt(attributes, darkIconField.getInt(null) | meizuFlagsField.getInt(attributes));
                    meizuWindow.setAttributes(attributes);
                    statusBarLightModeSet = true;
                } catch (Exception ignored) {
                }
            }
            if (!statusBarLightModeSet) {
                int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
                getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility | 8192);
                getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility ^ 8192);
            }
        }
        // The pack is required, the sticker optional; both extras are read before the null check,
        // and with no pack the screen closes before any view is set up.
        StickerPack stickerPack = (StickerPack) getIntent().getParcelableExtra("sticker_pack_data");
        this.stickerPack = stickerPack;
        this.fromMaterial = getIntent().getBooleanExtra("result_from_material", false);
        this.sticker = (Sticker) getIntent().getParcelableExtra("sticker_pack_sticker");
        if (stickerPack == null) {
            finish();
            return;
        }
        this.createPackView = findViewById(R.id.create_pack_success);
        this.adContainer = (RelativeLayout) findViewById(R.id.load_ad);
        // The interstitial is shown after a 500 ms delay posted on adContainer, which is made
        // visible first; both analytics events are logged when it is scheduled, not when it
        // appears.
        if (AdManager.isAdEnabled("ad_result_inter", !VipPurchaseUtil.isVip())) {
            ArrayList interstitialSources = new ArrayList();
            interstitialSources.add("ab_interstitial_h");
            interstitialSources.add("ab_interstitial_m");
            interstitialSources.add("lovin_media_interstitial");
            AdHolder interstitialAd = AdManager.getAvailableAd(this, interstitialSources, "result_InterstitialAd", "pack_detail_InterstitialAd", "reward_InterstitialAd");
            if (interstitialAd != null) {
                this.adContainer.setVisibility(View.VISIBLE);
                this.adContainer.postDelayed(() -> interstitialAd.show(this, "ad_result_inter"), 500L);
                AdHelper.getInstance().logAnalyticsEvent(null, "ad_result_inter_adshow");
                AdManager.logAdShow(interstitialAd, "ad_result_inter_adshow");
            }
        }
        this.createPackView.setOnClickListener(new ResultClickListener(2));
        this.createPackView.setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) this.createPackView.findViewById(R.id.dialog_create_pack_cover);
        View view = this.createPackView.findViewById(R.id.dialog_create_pack_cancel);
        StickerPack currentPack = this.stickerPack;
        // The pack must hold at least one sticker, or get(size - 1) throws; with three stickers
        // this previews index 2 unless a specific sticker overrides it below.
        this.imageUri = Uri.fromFile(StickerStorage.getStickerFile(currentPack.identifier, currentPack.getStickers().get(this.stickerPack.getStickers().size() - 1).imageFileName));
        Sticker sticker = this.sticker;
        if (sticker != null) {
            this.imageUri = Uri.fromFile(StickerStorage.getStickerFile(this.stickerPack.identifier, sticker.imageFileName));
        }
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this);
        // Sets default options on this activity's Glide request manager, so this load uses the
        // automatic disk cache strategy.
        requestManager.applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = requestManager.as(Drawable.class);
        requestBuilder = requestBuilder.load(this.imageUri);
        requestBuilder.into(imageView);
        view.setOnClickListener(new ResultNewClickListener(this, 1));
        if (this.fromMaterial) {
            AdHelper.getInstance().logAnalyticsEvent(null, "material_result_show");
        }
        // The fallback card below is reached only when this ad slot is enabled but no ad is
        // returned; with the slot disabled, neither an ad nor a card is shown.
        if (AdManager.isAdEnabled("ad_result", !VipPurchaseUtil.isVip())) {
            ArrayList nativeSources = new ArrayList();
            nativeSources.add("adm_h");
            nativeSources.add("adm_m");
            nativeSources.add("lovin_media");
            AdHolder nativeAd = AdManager.getAvailableAd(this, nativeSources, "result_center_native", "home_exit_native", "main_top_native");
            if (nativeAd != null) {
                View nativeView = nativeAd.getAdView(this, AdManager.getNativeStyle("result_center_native"));
                if (nativeView != null) {
                    LinearLayout linearLayout = (LinearLayout) findViewById(R.id.native_container);
                    linearLayout.removeAllViews();
                    linearLayout.addView(nativeView);
                    linearLayout.setVisibility(View.VISIBLE);
                    linearLayout.setBackgroundResource(R.drawable.create_succcess_ad_bg_new);
                    // Converts 308 dp to pixels with round-half-up: at density 2.0, 308 × 2.0 +
                    // 0.5 = 616.5, cast to 616.
                    if (AdManager.isNativeSizeAd(nativeAd.getAdType())) {
                        nativeView.getLayoutParams().height = (int) ((Resources.getSystem().getDisplayMetrics().density * 308.0f) + 0.5f);
                    }
                }
                // Logged and returned whenever an ad holder exists, even if it produced no view;
                // in that case the container is left as it was.
                AdHelper.getInstance().logAnalyticsEvent(null, "ad_result_adshow");
                AdManager.logAdShow(nativeAd, "ad_result_adshow");
                return;
            }
            // No ad available: show share targets for VIP users, the upgrade card otherwise.
            LinearLayout nativeContainer = (LinearLayout) findViewById(R.id.native_container);
            nativeContainer.removeAllViews();
            View cardView;
            if (VipPurchaseUtil.isVip()) {
                cardView = getLayoutInflater().inflate(R.layout.result_share_card, null);
                RecyclerView shareRecyclerView = (RecyclerView) cardView.findViewById(R.id.share_layout_recyclerview);
                // Share targets are laid out in a five-column grid.
                shareRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
                ShareTargetAdapter shareTargetAdapter = new ShareTargetAdapter(this);
                shareRecyclerView.setAdapter(shareTargetAdapter);
                // The adapter also gets this activity, which implements the target-selected
                // callback.
                shareTargetAdapter.activityRef = this;
                AdHelper.getInstance().logAnalyticsEvent(null, "result_page_share_show");
            } else {
                cardView = getLayoutInflater().inflate(R.layout.result_pro_layout, null);
                cardView.findViewById(R.id.result_pro_join).setOnClickListener(new ResultNewClickListener(this, 0));
                AdHelper.getInstance().logAnalyticsEvent(null, "result_page_vip_show");
            }
            nativeContainer.addView(cardView);
            // Clears any background, unlike the ad branch, which sets an ad background.
            nativeContainer.setBackground(null);
            nativeContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        ActivityAsyncTask activityAsyncTask = this.packLoadTask;
        // Nothing to cancel if no task exists yet or it was already cancelled.
        if (activityAsyncTask == null || activityAsyncTask.isCancelled()) {
            return;
        }
        // Passing true allows the running task to be interrupted, not just skipped.
        this.packLoadTask.cancel(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A fresh task is needed on each resume because an AsyncTask can execute only once.
        ActivityAsyncTask activityAsyncTask = new ActivityAsyncTask(this);
        this.packLoadTask = activityAsyncTask;
        activityAsyncTask.execute(new StickerPack[]{this.stickerPack});
    }

    @Override
    public final void onTargetSelected(String target) {
        AdHelper.getInstance().logAnalyticsEvent(null, "result_fastshare");
        String identifier = this.stickerPack.identifier;
        // Uses the same choice as the preview: the passed sticker, else the pack's last sticker.
        String imageFileName = this.sticker != null ? this.sticker.imageFileName : this.stickerPack.getStickers().get(this.stickerPack.getStickers().size() - 1).imageFileName;
        // Each known key logs its own event and then passes the key, pack id and file name to
        // shareImage; an unknown key logs only the generic event above.
        if (target.equals("share_tw")) {
            AdHelper.getInstance().logAnalyticsEvent(null, "result_fastshare_twitter");
            shareImage("share_tw", identifier, imageFileName);
            return;
        }
        if (target.equals("share_wa")) {
            AdHelper.getInstance().logAnalyticsEvent(null, "result_fastshare_whatsapp");
            shareImage("share_wa", identifier, imageFileName);
            return;
        }
        if (target.equals("share_fb")) {
            AdHelper.getInstance().logAnalyticsEvent(null, "result_fastshare_facebook");
            shareImage("share_fb", identifier, imageFileName);
        } else if (target.equals("share_ig")) {
            AdHelper.getInstance().logAnalyticsEvent(null, "result_fastshare_instagram");
            shareImage("share_ig", identifier, imageFileName);
        } else if (target.equals("share_more")) {
            AdHelper.getInstance().logAnalyticsEvent(null, "result_fastshare_more");
            shareImage("share_more", identifier, imageFileName);
        }
    }

    @Override
    public final void onBackPressed() {
        AdHelper.getInstance().logAnalyticsEvent(null, "result_page_back");
        // Back leads to the pack's details screen rather than the previous screen; finish then
        // drops this one.
        DetailsActivity.start(this, this.stickerPack, 2);
        finish();
    }

    @Override
    public final void finish() {
        super.finish();
        // Zero resources turn off the exit transition animation.
        overridePendingTransition(0, 0);
    }
}
