/*
 * Supplies the behavior that screen activities inherit: a context wrapped in the saved language,
 * an ad-consent check before interstitial ads are set up, a billing manager per activity, and
 * helpers for dialogs, sharing and system bars. Image picking is a two-step path: pickImage opens
 * a chooser with request code 1101, and onActivityResult passes the picked URI on to CropActivity
 * with request code 1008. The isPickingImage flag blocks a second chooser while one is pending,
 * and the lifecycle callbacks clear it. The static flags are shared by every instance for the life
 * of the process, so one-time work such as ad setup, the first-launch event and the consent
 * request runs once per process rather than once per screen. Sharing goes through
 * saveWatermarkedImage, which writes a PNG that shareImage then sends by intent.
 */
package com.ixleto.sticker.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.LocaleList;
import android.os.StatFs;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import ad.slot.AdHolder;
import ad.slot.AdManager;
import ads.util.AdHelper;
import app.sticker.bridge.AppCallbackAdapter;
import app.util.AppUtils;
import imaging.BitmapUtils;
import prefs.PrefsHelper;
import reward.DialogButtonListener;
import reward.RewardAdCallback;
import reward.RewardListener;
import reward.RewardVipDialog;
import app.sticker.ui.MultiClickListener;
import app.bridge.StickerStorage;
import util.TimeUtil;

import com.dorrelin.photoeditor.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.billing.BillingManager;
import com.ixleto.sticker.billing.VipPurchaseUtil;
import com.ixleto.sticker.data.decoration.DecorationEntry;
import com.ixleto.sticker.fragment.ProgressFragment;

import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class BaseActivity extends AppCompatActivity {
    /**
     * Static, so the app_active event and the last_active_time write in onCreate happen once per
     * process, not once per activity.
     */
    public static boolean firstLaunchLogged = false;
    /**
     * Set before ad setup starts so that concurrent or later onCreate calls skip it;
     * requestInterstitialAd resets it only when setup throws.
     */
    public static boolean isAdRequested = false;
    /**
     * Makes onPostResume send the consent info update at most once per process, even across new
     * MainActivity instances.
     */
    public static boolean isConsentRequested = false;
    public static boolean isRewardShown = false;
    public static boolean isVipUnlocked = false;
    public static String lastShareText = null;
    public static String lastShareTarget;
    public BillingManager billingManager;
    public androidx.appcompat.app.AlertDialog progressDialog;
    public ProgressFragment progressFragment;
    public androidx.appcompat.app.AlertDialog retainDialog;
    /**
     * Starts true and is cleared in onStop, so it tells whether the activity has been in the
     * foreground since its last stop.
     */
    public boolean isResumed = true;
    /**
     * Guards pickImage against opening a second chooser. It is set when a chooser or the crop
     * screen is launched, and onStart, onResume, onStop and onDestroy clear it.
     */
    public boolean isPickingImage = false;
    public boolean isStartedFlag = false;
    /**
     * When true at the next onResume, the return-to-app hook runs once and the flag is cleared.
     */
    public boolean needsResumeAction = false;

    /**
     * Returns null when decoding, watermarking or saving throws, so callers must check for null
     * before sharing.
     */
    public static File saveWatermarkedImage(String origDirPath, String origImageName) {
        File shareFile;
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Bitmap shareBitmap = null;
        try {
            shareBitmap = AppUtils.makeSquare(BitmapFactory.decodeFile(StickerStorage.getStickerFile(origDirPath, origImageName).getPath()));
            // The watermark is skipped only when the user is VIP and the "watermark" preference is
            // true; any other combination stamps it.
            if (!VipPurchaseUtil.isVip() || !PrefsHelper.getBoolean(PhotoApp.instance, "watermark")) {
                Application ctx = PhotoApp.instance;
                Drawable inFrameDrawable = ContextCompat.getDrawable(ctx, R.drawable.ic_watermark);
                Canvas canvas = new Canvas();
                // Renders the drawable at its intrinsic size into an ARGB bitmap so that it can be
                // scaled as a bitmap below.
                Bitmap canvasBitmap = Bitmap.createBitmap(inFrameDrawable.getIntrinsicWidth(), inFrameDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                canvas.setBitmap(canvasBitmap);
                inFrameDrawable.setBounds(0, 0, inFrameDrawable.getIntrinsicWidth(), inFrameDrawable.getIntrinsicHeight());
                inFrameDrawable.draw(canvas);
                // Scale the watermark relative to the width of the shared image
                float scale = (shareBitmap.getWidth() * 95.0f) / 360.0f;
                // Worked example: for a 720 px wide share image, scale = 720 × 95 / 360 = 190 and
                // scale2 = 190 / 246 ≈ 0.772, so the watermark grows and shrinks in proportion to
                // the image width.
                float scale2 = scale / 246.0f;
                Matrix mat = new Matrix();
                mat.postScale(scale2, scale2);
                Bitmap dstBitmap = Bitmap.createBitmap(canvasBitmap, 0, 0, canvasBitmap.getWidth(), canvasBitmap.getHeight(), mat, true);
                shareBitmap = BitmapUtils.drawWatermark(shareBitmap, dstBitmap);
            }
            // The timestamp in the name gives each share a new file instead of overwriting the
            // previous one.
            shareFile = AppUtils.saveShareImage(shareBitmap, "share_" + System.currentTimeMillis() + ".png");
        } catch (Exception e) {
            e.printStackTrace();
            shareFile = null;
        }
        return shareFile;
    }

    /**
     * Called from onCreate only when consent allows ads. The static flag means only the first
     * successful call does the setup.
     */
    public static void requestInterstitialAd() {
        if (!isAdRequested) {
            isAdRequested = true;
            try {
                String startTime = TimeUtil.now();
                PhotoApp.instance.initAds();
                String endTime = TimeUtil.now();
                // Logs how long ad setup took, measured by the time difference that TimeUtil
                // computes from the two timestamps.
                AdHelper.getInstance().logEventWithParam("ad_readyshow_time", "time", "ad-initAd-inter-" + TimeUtil.elapsed(endTime, startTime));
            } catch (Exception e) {
                // Clearing the flag on failure lets a later activity's onCreate try the setup
                // again.
                isAdRequested = false;
            }
        }
    }

    public static boolean isIndonesianOrRussianLocale() {
        // True for the language codes ru, id and in. showRewardVipDialog uses it to shrink the VIP
        // title text for these languages.
        return (Locale.getDefault().getLanguage() != null && Locale.getDefault().getLanguage().trim().equals("ru")) || (Locale.getDefault().getLanguage() != null && Locale.getDefault().getLanguage().trim().equals("id")) || (Locale.getDefault().getLanguage() != null && Locale.getDefault().getLanguage().trim().equals("in"));
    }

    public static boolean isRtlLocale() {
        // Reads only the first entry of the default locale list, and relies on LocaleList, which
        // exists from API 24.
        String lang = LocaleList.getDefault().get(0).getLanguage();
        return "ur".equalsIgnoreCase(lang) || "ar".equalsIgnoreCase(lang) || "fa".equalsIgnoreCase(lang);
    }

    /**
     * A null view is ignored. Passing false cancels whatever animation the view currently holds,
     * not only one started here.
     */
    public static void startShakeAnimation(View view, boolean start) {
        if (view == null) {
            return;
        }
        if (start) {
            // The view slides down by 2% of its parent's height, and keeps going until it is
            // stopped through this method.
            TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.02f);
            ta.setDuration(1000L);
            // With INFINITE repeats and RESTART mode, the view jumps back to its start each second
            // and slides down again, which gives the shake.
            ta.setRepeatCount(Animation.INFINITE);
            ta.setRepeatMode(Animation.RESTART);
            view.startAnimation(ta);
            return;
        }
        Animation animation = view.getAnimation();
        if (animation != null) {
            animation.cancel();
        }
    }

    public final void sendFeedbackEmail(String feedbackText) {
        String country = getResources().getConfiguration().locale.getCountry();
        DisplayMetrics dm = new DisplayMetrics();
        // Pixel sizes come from the default display metrics and go into the body as height*width.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        long blockCount = statFs.getAvailableBlocksLong();
        // Free bytes on the data partition, for example 1,000,000 available blocks × 4096 bytes =
        // 4,096,000,000.
        long avaiableMem = blockCount * blockSize;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("plain/text");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
        intent.putExtra("android.intent.extra.SUBJECT", "Feedback_1.03.19.0728");
        // trimIndent removes the common leading indentation, so the body is the user's text, two
        // blank lines, then model_freeBytes_height*width_country.
        intent.putExtra("android.intent.extra.TEXT", StringsKt.trimIndent("\n                " + feedbackText + "\n                \n                \n                " + Build.MODEL + "_" + avaiableMem + "_" + screenHeight + "*" + screenWidth + "_" + country + "\n                "));
        try {
            // Binds the intent to one mail app package. If that app is missing, startActivity
            // throws and the catch shows the fallback instead.
            intent.setPackage("com.google.android.gm");
            startActivity(intent);
        } catch (Exception e) {
            PrefsHelper.showFeedbackFallback(this, true);
        }
    }

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Only on API 25 and below is the saved language forced into the override configuration;
        // newer versions rely on the wrapped base context from attachBaseContext.
        if (Build.VERSION.SDK_INT <= 25) {
            String lang = PrefsHelper.getString(PhotoApp.instance, "language_select");
            overrideConfiguration.setLocale(PrefsHelper.toLocale(lang));
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public final void attachBaseContext(Context context) {
        try {
            String lang = PrefsHelper.getString(context, "language_select");
            // The context is wrapped with the saved "language_select" locale before the activity
            // uses it. Any failure falls back to the unwrapped context, so the activity still
            // attaches.
            Context attachContext = PrefsHelper.wrapLocale(context, PrefsHelper.toLocale(lang));
            super.attachBaseContext(attachContext);
        } catch (Exception e) {
            super.attachBaseContext(context);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public final void dismissProgressDialog() {
        // Any exception from dismissing, for example when the window is already gone, is swallowed
        // so that callers can dismiss freely.
        try {
            androidx.appcompat.app.AlertDialog d = this.progressDialog;
            if (d != null) {
                if (d.isShowing()) {
                    androidx.appcompat.app.AlertDialog dialog = this.progressDialog;
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
        }
    }

    public final void removeProgressFragment() {
        // Requires progressFragment to be set. commitAllowingStateLoss lets the removal go through
        // even after the activity has saved its state.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ProgressFragment progressFragment = this.progressFragment;
        transaction.remove(progressFragment);
        transaction.commitAllowingStateLoss();
    }

    public final void setupEdgeToEdge() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Lets content draw under the system bars. The insets are then handed to the listener
        // attached below.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        // Light-bar flags set to false mean light icons on the now transparent bars.
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
        controller.setAppearanceLightStatusBars(false);
        controller.setAppearanceLightNavigationBars(false);
        // Looks for a root view in the order app content id, app container id, platform content
        // view, and finally the decor view, so the insets listener always has a target.
        View rootView = findViewById(R.id.content);
        if (rootView == null) {
            rootView = findViewById(R.id.container);
        }
        if (rootView == null) {
            rootView = findViewById(android.R.id.content);
        }
        if (rootView == null) {
            rootView = decorView;
        }
        // Inset handling is delegated to ActivityCallback with mode 0 and this activity.
        ActivityCallback listener = new ActivityCallback(this, 0);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, listener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        // Handles only a successful (RESULT_OK) result of the 1101 picker request started by
        // pickImage. Every other result goes to the superclass, and a null result intent is
        // ignored.
        if (requestCode == 1101 && resultCode == -1) {
            if (resultIntent != null) {
                this.isPickingImage = false;
                Uri uri = resultIntent.getData();
                if (!this.isPickingImage) {
                    // Forwards the picked image URI to the crop screen under request code 1008,
                    // and sets the picking flag again so pickImage stays blocked until a lifecycle
                    // callback clears it.
                    Intent cropIntent = CropActivity.createIntent(this, uri);
                    startActivityForResult(cropIntent, 1008);
                    this.isPickingImage = true;
                    return;
                }
                return;
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, resultIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // Ad setup starts here only when the consent state already allows ads. Otherwise the
        // consent flow started from MainActivity in onPostResume comes first.
        if (consentInformation.canRequestAds()) {
            requestInterstitialAd();
        }
        if (!firstLaunchLogged) {
            AdHelper.getInstance().logAnalyticsEvent(null, "app_active");
            firstLaunchLogged = true;
            long currentTime = System.currentTimeMillis();
            PrefsHelper.putLong(PhotoApp.instance, "last_active_time", currentTime);
        }
        // Each activity gets its own BillingManager, and the back-reference gives the manager this
        // activity to work with.
        this.billingManager = new BillingManager(this);
        BillingManager billingManager = this.billingManager;
        billingManager.activity = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.isPickingImage = false;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Only MainActivity triggers the consent request. It is done after resume so that the
        // activity is ready to host any consent form.
        if (this instanceof MainActivity) {
            if (!isConsentRequested) {
                ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
                isConsentRequested = true;
                ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
                MainActivity mainActivity = (MainActivity) this;
                // The success callback (AppCallbackAdapter with mode 24) and the failure callback
                // (ActivityCallback) both receive the main activity and the consent information.
                consentInformation.requestConsentInfoUpdate(this, params, new AppCallbackAdapter(24, mainActivity, consentInformation), new ActivityCallback(consentInformation, mainActivity));
            }
        }
    }

    @Override
    public void onResume() {
        // Exceptions from the superclass resume are swallowed so that the flag updates below still
        // run.
        try {
            super.onResume();
        } catch (Exception e) {
        }
        this.isPickingImage = false;
        this.isResumed = true;
        if (this.needsResumeAction) {
            // Runs only when needsResumeAction was set before this resume, then records when the
            // return happened.
            PrefsHelper.onAppReturned(this);
            long currentTime = System.currentTimeMillis();
            PrefsHelper.setLastResumeTime(currentTime);
        }
        this.needsResumeAction = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.isPickingImage = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.isPickingImage = false;
        this.isResumed = false;
    }

    /**
     * The listener, reward flag and host activity are stored in static fields of RewardVipDialog,
     * so each call replaces the values of any earlier dialog.
     */
    public final void showRewardVipDialog(int unlockFrom, boolean isRewardShow, DecorationEntry entry, int localRes, RewardListener listener) {
        RewardVipDialog dialogUtil = new RewardVipDialog(this, unlockFrom, isRewardShow);
        RewardVipDialog.rewardListener = listener;
        dialogUtil.decorationEntry = entry;
        dialogUtil.imageRes = localRes;
        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_reward_vip_layout_new, (ViewGroup) null, false);
        AdHelper.getInstance().logAnalyticsEvent(null, "test_unlockvip_all_show");
        // Reset before the ad load so that a reward from an earlier dialog does not count for this
        // one.
        RewardVipDialog.rewardEarned = false;
        RewardVipDialog.activity = this;
        String startTime = TimeUtil.now();
        // Records whether the reward ad was already loaded before requesting it. The callback
        // receives that and the start time, presumably to log readiness and delay.
        boolean ready = AdManager.getAdLoader(RewardVipDialog.activity, "reward_InterstitialAd").isReady();
        AdManager.getAdLoader(RewardVipDialog.activity, "reward_InterstitialAd").loadWithRetry(RewardVipDialog.activity, 5, 0L, new RewardAdCallback(0, startTime, ready));
        // All three clickable areas route to the RewardVipDialog instance, which tells them apart
        // by view id.
        rootView.findViewById(R.id.v_watch_bg).setOnClickListener(dialogUtil);
        rootView.findViewById(R.id.iv_close).setOnClickListener(dialogUtil);
        rootView.findViewById(R.id.v_vip_bg).setOnClickListener(dialogUtil);
        dialogUtil.vipTitleView = (TextView) rootView.findViewById(R.id.tv_vip_title);
        if (isIndonesianOrRussianLocale() && dialogUtil.vipTitleView != null) {
            dialogUtil.vipTitleView.setTextSize(14.0f);
        }
        dialogUtil.watchSubView = (TextView) rootView.findViewById(R.id.tv_watch_sub);
        dialogUtil.imageView = (ImageView) rootView.findViewById(R.id.iv_image);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        TextView tvWatch = (TextView) rootView.findViewById(R.id.tv_watch_title);
        if (tvWatch != null) {
            tvWatch.setText(R.string.reward_watch_button_unlock);
        }
        // Worked example: a count of 5 uses reward_watch_button_sub with 5, while a count of 3
        // uses reward_watch_button_sub_left with 3.
        long deltaCount = PrefsHelper.getRewardWatchCount();
        String watchText = "";
        if (deltaCount == 5) {
            Context ctx = PhotoApp.instance;
            String format = ctx.getString(R.string.reward_watch_button_sub);
            Object[] objArr = {Long.valueOf(deltaCount)};
            watchText = String.format(format, Arrays.copyOf(objArr, 1));
        } else {
            Context ctx2 = PhotoApp.instance;
            String format2 = ctx2.getString(R.string.reward_watch_button_sub_left);
            Object[] objArr2 = {Long.valueOf(deltaCount)};
            String watchText2 = String.format(format2, Arrays.copyOf(objArr2, 1));
            watchText = watchText2;
        }
        TextView textView = dialogUtil.watchSubView;
        if (textView != null) {
            textView.setText(watchText);
        }
        // A decoration entry and a local drawable can both be given. The drawable is applied after
        // the entry, so it wins in the image view.
        DecorationEntry decorationEntry = dialogUtil.decorationEntry;
        if (decorationEntry != null) {
            decorationEntry.showInImageView(dialogUtil.imageView, false);
        }
        int res = dialogUtil.imageRes;
        if (res != 0) {
            ImageView imageView = dialogUtil.imageView;
            if (imageView != null) {
                imageView.setImageResource(res);
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(RewardVipDialog.activity);
        dialogUtil.dialog = builder.create();
        Dialog dialog = dialogUtil.dialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The transparent window background lets the inflated layout's own shape show
                // instead of the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        Dialog dialog2 = dialogUtil.dialog;
        if (dialog2 != null) {
            Window window2 = dialog2.getWindow();
            if (window2 != null) {
                window2.setWindowAnimations(R.style.NoAnimationDialog);
            }
        }
        AlertDialog dialog3 = dialogUtil.dialog;
        if (dialog3 != null) {
            dialog3.setView(rootView);
        }
        Dialog dialog4 = dialogUtil.dialog;
        if (dialog4 != null) {
            // Touches outside do not close the dialog, so it is closed through the views wired
            // above or by back.
            dialog4.setCanceledOnTouchOutside(false);
        }
        // Showing on a finishing activity would fail, so the dialog is built but not shown in that
        // case.
        if (RewardVipDialog.activity != null && !RewardVipDialog.activity.isFinishing()) {
            Dialog dialog5 = dialogUtil.dialog;
            dialog5.show();
        }
        WindowManager.LayoutParams params = null;
        Dialog dialog6 = dialogUtil.dialog;
        if (dialog6 != null) {
            Window window3 = dialog6.getWindow();
            if (window3 != null) {
                params = window3.getAttributes();
            }
        }
        if (params != null) {
            // Dim attributes are applied after show(), once the window exists; 0.7 darkens the
            // screen behind the dialog.
            params.dimAmount = 0.7f;
            Dialog dialog7 = dialogUtil.dialog;
            if (dialog7 != null) {
                Window window4 = dialog7.getWindow();
                if (window4 != null) {
                    window4.setAttributes(params);
                }
            }
        }
    }

    public final void openVipBilling() {
        Intent intent = new Intent(this, VipBillingActivity.class);
        // The extra marks the billing screen as opened from this flow, and
        // overridePendingTransition(0, 0) switches off the transition animation.
        intent.putExtra("vip_from_editor", true);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * Returns true only when every listed permission is already granted, and otherwise asks for
     * them with the given request code. At least one permission must be passed, since the first
     * entry is read unconditionally.
     */
    public final boolean checkAndRequestPermissions(int requestCode, String... permissions) {
        boolean hasPermission = true;
        ArrayList permissionsWeNeed = new ArrayList();
        permissionsWeNeed.add(permissions[0]);
        for (String permission : permissions) {
            // Any result other than 0 (PERMISSION_GRANTED) counts as missing.
            if (ContextCompat.checkSelfPermission(this, permission) != 0) {
                hasPermission = false;
                permissionsWeNeed.add(permission);
            }
        }
        String[] askPermissions = new String[permissionsWeNeed.size()];
        permissionsWeNeed.toArray(askPermissions);
        if (!hasPermission) {
            ActivityCompat.requestPermissions(this, askPermissions, requestCode);
            AdHelper.getInstance().logAnalyticsEvent(null, "storageacess_request_show");
        }
        return hasPermission;
    }

    public final void shareImage(String shareApp, String dirPath, String imageName) {
        String string;
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // When watermarking or saving fails, the null file means nothing is shared and no message
        // is shown.
        File shareFile = saveWatermarkedImage(dirPath, imageName);
        if (shareFile != null) {
            try {
                Uri shareUri = Uri.fromFile(shareFile);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.STREAM", shareUri);
                String playPackage = "https://play.google.com/store/apps/details?id=" + getPackageName() + "&referrer=utm_source%3Duser_share";
                Resources resources = getResources();
                String str = resources.getString(R.string.share_img_text, playPackage);
                intent.putExtra("android.intent.extra.TEXT", str);
                // The four named keys bind the intent to a fixed app package. An unrecognized key
                // sends it without a package, which lets the system choose a handler.
                if ("share_tw".equals(shareApp)) {
                    intent.setPackage("com.twitter.android");
                } else if ("share_wa".equals(shareApp)) {
                    intent.setPackage("com.whatsapp");
                } else if ("share_fb".equals(shareApp)) {
                    intent.setPackage("com.facebook.katana");
                } else if ("share_ig".equals(shareApp)) {
                    intent.setPackage("com.instagram.android");
                } else if ("share_more".equals(shareApp)) {
                    // "share_more" wraps the intent in a chooser and returns early, so the direct
                    // send below is skipped.
                    Intent logSintent = Intent.createChooser(intent, getString(R.string.action_share));
                    startActivityForResult(logSintent, 1022);
                    return;
                }
                startActivityForResult(intent, 1022);
            } catch (Exception e) {
                if ("share_tw".equals(shareApp)) {
                    string = getString(R.string.no_tw_installed);
                } else if ("share_fb".equals(shareApp)) {
                    string = getString(R.string.no_facebook_installed);
                } else if ("share_ig".equals(shareApp)) {
                    string = getString(R.string.no_ins_installed);
                } else {
                    string = null;
                }
                String errorMsg = string;
                if (errorMsg != null) {
                    Toast.makeText(getApplicationContext(), errorMsg, 0).show();
                }
            }
        }
    }

    public final void setStatusBarHeight(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        Resources res = getResources();
        // Reads the platform's own status bar height dimension. If the identifier is not found,
        // the view gets height 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            int h = res.getDimensionPixelSize(id);
            lp.height = h;
        } else {
            lp.height = 0;
        }
        view.setLayoutParams(lp);
    }

    public final void showCropExitInterstitial() {
        // Returns early unless the ad config enables this placement for a user who is not VIP.
        if (!AdManager.isAdEnabled("ad_crop_exit_inter", !VipPurchaseUtil.isVip())) {
            return;
        }
        ArrayList ids = new ArrayList();
        ids.add("ab_interstitial_h");
        ids.add("ab_interstitial_m");
        ids.add("lovin_media_interstitial");
        // AdManager is asked for a loaded ad among the three candidate ids under the result
        // placement. Nothing is shown or logged when it returns null.
        AdHolder holder = AdManager.getAvailableAd(this, ids, "result_InterstitialAd");
        if (holder != null) {
            holder.show(this, "ad_crop_exit_inter");
            AdHelper.getInstance().logAnalyticsEvent(null, "ad_crop_exit_inter_adshow");
            AdManager.logAdShow(holder, "ad_crop_exit_inter_adshow");
        }
    }

    /**
     * message must not be null. Whitespace-only text hides the message view, and any other text is
     * shown as given, untrimmed.
     */
    public final void showProgressDialog(String message) {
        int i = 0;
        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_progress, (ViewGroup) null);
        TextView textView = (TextView) dialogLayout.findViewById(R.id.message);
        // Skip leading and trailing whitespace to see whether the message is blank
        int length = message.length() - 1;
        boolean match = false;
        // Moves i forward past leading characters ≤ 32, then moves length back past trailing ones.
        // For "  hi " this ends with i = 2 and length = 3, giving "hi"; for "   " i passes length
        // and the range is empty.
        while (i <= length) {
            boolean match2 = message.charAt(!match ? i : length) <= 32;
            if (!match) {
                if (!match2) {
                    match = true;
                } else {
                    i++;
                }
            } else if (!match2) {
                break;
            } else {
                length--;
            }
        }
        if (TextUtils.isEmpty(message.subSequence(i, length + 1).toString())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(message);
        }
        // The dialog is not cancelable, so it stays until dismissProgressDialog is called. A new
        // call replaces the stored reference.
        this.progressDialog = new androidx.appcompat.app.AlertDialog.Builder(this).setView(dialogLayout).setCancelable(false).create();
        // Skipped while finishing, since showing a dialog for a dying activity would fail.
        if (!isFinishing()) {
            androidx.appcompat.app.AlertDialog dialog = this.progressDialog;
            dialog.show();
        }
    }

    public final void showExportFailedDialog(boolean show_wa_update) {
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.export_failed_dialog, null);
        TextView tv_msg = (TextView) view.findViewById(R.id.export_failed_context);
        TextView btn_wa_update = (TextView) view.findViewById(R.id.update_wa_btn);
        TextView btn_feedback = (TextView) view.findViewById(R.id.feedback_btn);
        // The update variant shows the update button and greys the feedback button; the plain
        // variant hides the update button and colors the feedback button.
        if (show_wa_update) {
            tv_msg.setText(R.string.export_failed_wa_context);
            btn_wa_update.setVisibility(View.VISIBLE);
            btn_feedback.setTextColor(getResources().getColor(R.color.black_54));
        } else {
            tv_msg.setText(R.string.export_failed_context);
            btn_wa_update.setVisibility(View.GONE);
            btn_feedback.setTextColor(getResources().getColor(R.color.color_1A5E56));
        }
        // This cast means the method may only be called on an AddStickerPackActivity; any other
        // subclass throws ClassCastException here.
        AddStickerPackActivity addStickerPackActivity = (AddStickerPackActivity) this;
        // Both buttons share one listener class, told apart by mode 0 for update and 1 for
        // feedback.
        btn_wa_update.setOnClickListener(new ExportDialogClickListener(addStickerPackActivity, 0));
        btn_feedback.setOnClickListener(new ExportDialogClickListener(addStickerPackActivity, 1));
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        AdHelper.getInstance().logAnalyticsEvent(null, "fail_popup_show");
    }

    public final void pickImage() {
        // The flag keeps a second tap from opening another chooser while one is pending.
        if (!this.isPickingImage) {
            if (!TextUtils.isEmpty(EditImageActivity.materialName)) {
                AdHelper.getInstance().logAnalyticsEvent(null, "material_choosepic_show");
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.PICK");
            intent.setType("image/*");
            Intent logSintent = Intent.createChooser(intent, getString(R.string.title_choose_image));
            // Request code 1101 is the one onActivityResult matches to send the picked image to
            // cropping.
            startActivityForResult(logSintent, 1101);
            AdHelper.getInstance().logAnalyticsEvent(null, "create_total_system");
            this.isPickingImage = true;
        }
    }

    public final void showRetainDialog() {
        // The dialog and its listeners are built once and reused. Later calls skip to logging and
        // showing the existing dialog.
        if (this.retainDialog == null) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_retain, (ViewGroup) null);
            View cancelView = view.findViewById(R.id.dialog_btn_cancel);
            View confirmView = view.findViewById(R.id.dialog_btn_confirm);
            this.retainDialog = new androidx.appcompat.app.AlertDialog.Builder(this).setView(view).create();
            // One MultiClickListener in mode 16 serves both buttons, presumably telling them apart
            // by view id.
            MultiClickListener listener = new MultiClickListener(this, 16);
            cancelView.setOnClickListener(listener);
            confirmView.setOnClickListener(listener);
            androidx.appcompat.app.AlertDialog dialog = this.retainDialog;
            if (dialog.isShowing()) {
                return;
            }
        }
        AdHelper.getInstance().logAnalyticsEvent(null, "storageacess_denyRetain_show");
        androidx.appcompat.app.AlertDialog dialog2 = this.retainDialog;
        dialog2.show();
    }

    public final void showSnackbar(String message) {
        // Uses a short Snackbar on the content view when it exists, and otherwise falls back to a
        // short Toast.
        View view = findViewById(android.R.id.content);
        if (view != null) {
            Snackbar.make(view, (CharSequence) message, -1).show();
        } else {
            Toast.makeText(this, message, 0).show();
        }
    }

    /**
     * Builds a simple message dialog from its arguments and needs an arguments bundle to be set
     * before it is shown.
     */
    public static final class MessageDialogFragment extends DialogFragment {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // A title_id of 0 (the default when absent) means the dialog has no title.
            int title = getArguments().getInt("title_id");
            String message = getArguments().getString("message");
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
            builder.setMessage(message);
            builder.setCancelable(true);
            // The OK button is handled by DialogButtonListener in mode 2 with this fragment.
            // Because the dialog is cancelable, back or an outside touch also closes it.
            builder.setPositiveButton(android.R.string.ok, new DialogButtonListener(this, 2));
            if (title != 0) {
                builder.setTitle(title);
            }
            androidx.appcompat.app.AlertDialog create = builder.create();
            return create;
        }
    }
}
