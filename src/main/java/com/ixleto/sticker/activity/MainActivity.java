/*
 * Runs the app's home screen: a toolbar with a navigation drawer over two tabs that cannot be
 * swiped, backed by fragments created once in onCreate and handed to the pager adapter. onCreate
 * wires up the pager, tab mediator, crop-result broadcast receiver and media-store observer. It
 * restores or transfers sticker backups depending on OS level and permission, and compares a
 * remote config version to decide whether to start an update check. onDestroy releases those
 * registrations. onResume preloads ads and, only when more than 24 hours have passed since the
 * stored dialog time, shows at most one prompt from a ladder of rate, share and VIP prompts chosen
 * by creation count and days since first use. Back presses close the drawer, return to the first
 * tab, or show an exit dialog with a native ad before finishing.
 */
package com.ixleto.sticker.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import ad.slot.AdHolder;
import ad.slot.AdManager;
import ads.util.AdHelper;
import app.bridge.ConfigStore;
import app.bridge.StickerStorage;
import dialog.DismissKeyListener;
import dialog.UpdateInfo;
import app.headers.Headers;
import app.headers.MediaChangeObserver;
import listener.AdLayoutListener;
import network.NetworkUtils;
import prefs.PrefsHelper;
import app.update.UpdateCheckTask;
import app.util.AppUtils;

import com.android.billingclient.api.MaterialsDotTask;
import com.dorrelin.photoeditor.R;
import com.google.android.gms.internal.icing.j_2;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.billing.BillingManager;
import com.ixleto.sticker.billing.VipPurchaseUtil;
import com.ixleto.sticker.data.StickerPackBackupRestore;
import com.ixleto.sticker.data.StickerPackManager;
import com.ixleto.sticker.data.decoration.DecorationPack;
import com.ixleto.sticker.data.decoration.DecorationPackManager;
import com.ixleto.sticker.fragment.MaterialsFragment;
import com.ixleto.sticker.fragment.MyStickerFragment;
import com.ixleto.sticker.service.IStickerFirebaseMessagingService;
import com.ixleto.sticker.service.NotificationReceiver;
import com.ixleto.sticker.view.AdContainer;
import com.steelkiwi.cropiwa.image.CropIwaResultReceiver;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AddStickerPackActivity implements CropIwaResultReceiver.Listener {
  public static final int initialFlag = 0;
  public android.view.View containerView;
  public androidx.drawerlayout.widget.DrawerLayout drawerLayout;
  public com.google.android.material.navigation.NavigationView navigationView;
  public androidx.appcompat.widget.Toolbar toolbar;
  /**
   * When true, the next back press only closes the drawer and clears this flag instead of
   * navigating or exiting.
   */
  public boolean closeDrawerOnBack;
  public androidx.viewpager2.widget.ViewPager2 viewPager;
  /**
   * Created once in onCreate before the adapter is set, because the pager adapter returns these
   * exact instances for positions 0 and 1 rather than building new fragments.
   */
  public MyStickerFragment myStickerFragment;
  public MaterialsFragment materialsFragment;
  public com.google.android.material.tabs.TabLayout tabLayout;
  /**
   * Registered in onCreate for the crop-completed action and unregistered in onDestroy; results
   * come back through onCropSuccess and onCropFailed.
   */
  public CropIwaResultReceiver cropResultReceiver;
  /**
   * Created in onCreate only if still null, registered on external image content, and unregistered
   * in onDestroy only when non-null.
   */
  public MediaChangeObserver mediaObserver;
  /**
   * Created in onCreate; onPostResume marks it resumed and asks it to run whatever it has waiting.
   */
  public BillingManager billingManager2;
  /**
   * Kept so onDestroy can detach the tabs from the pager.
   */
  public TabLayoutMediator tabLayoutMediator;
  public final MainMenuItemListener activityListener = new MainMenuItemListener(this);
  /**
   * The same instance is registered on the pager in onCreate and unregistered in onDestroy, which
   * is why it is a final field rather than created inline.
   */
  public final TabPageChangeCallback pageChangeCallback = new TabPageChangeCallback(this);
  /**
   * Holds every blanket pack name appended in list order with no separator, rebuilt in onCreate;
   * it stays null when there are no packs.
   */
  public String packNames;
  public boolean settingsOpened;

  public MainActivity() {
    closeDrawerOnBack = false;
  }

  public final void closeDrawer() {
    drawerLayout.closeDrawer(Gravity.START, true);
  }

  /**
   * Builds a bottom-anchored dialog from the exit layout and tints its exit button with the
   * theme's primary color. When the given ad yields a view, that view is embedded. Without one,
   * the dialog still appears with only the exit button.
   */
  public final void showExitDialog(AdHolder bannerAd) {

    View view = LayoutInflater.from(PhotoApp.instance).inflate(R.layout.dialog_exit, null, false);
    TextView exit = (TextView) view.findViewById(R.id.exit);
    // Reads colorPrimary from the current theme, falling back to transparent when it is unset; the
    // TypedArray has to be recycled once the value is read.
    TypedArray typedArray = obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
    int dialogCancelColor = typedArray.getColor(0, Color.TRANSPARENT);
    typedArray.recycle();
    exit.setTextColor(dialogCancelColor);

    AdContainer adContainer = (AdContainer) view.findViewById(R.id.exitad);
    View adView = bannerAd.getAdView(this,
        AdManager.getNativeStyle("home_exit_native"));

    // With a null ad view, the ad container is left as the layout defines it and no touch area is
    // set.
    if (adView != null) {
      adContainer.removeAllViews();
      adContainer.addView(adView);
      adContainer.setVisibility(View.VISIBLE);
      View varied = adView.findViewById(R.id.ad_cta_text);

      ArrayList<View> clickableViews = new ArrayList<>();
      ArrayList<View> nonClickableViews = new ArrayList<>();

      // The call-to-action view and both lists go to the handler; clickableViews is the same list
      // later stored on the container's touch area.
      j_2 viewStateHandler = new j_2(varied, clickableViews, nonClickableViews);

      int width = adView.getWidth();
      int height = adView.getHeight();
      // A zero width or height means the ad view has not been laid out yet. In that case the
      // handler runs from a global layout listener instead of immediately.
      boolean isAtBeginningState = (width == 0 || height == 0);

      if (isAtBeginningState) {
        ViewTreeObserver observer = adView.getViewTreeObserver();
        AdLayoutListener layoutListener =
            new AdLayoutListener(adView, viewStateHandler);
        observer.addOnGlobalLayoutListener(layoutListener);
      } else {
        viewStateHandler.p();
      }
      // Pairs the ad with its clickable list so the container can tie touches in that area to this
      // ad.
      adContainer.touchArea = new Pair<AdHolder, ArrayList>(bannerAd, clickableViews);
    }

    TextView exitDialog = (TextView) view.findViewById(R.id.exit);
    // Mode 1 separates this click listener from the toolbar navigation listener, which is built
    // with mode 0.
    exitDialog.setOnClickListener(new NavigationClickListener(this, 1));

    // The dialog spans the full screen width, wraps its content height and uses the menu animation
    // style from the bottom edge.
    Dialog dialog2 = new Dialog(this, R.style.DialogTheme);
    dialog2.setContentView(view);
    Window window = dialog2.getWindow();
    window.setGravity(android.view.Gravity.BOTTOM);
    window.setWindowAnimations(R.style.main_menu_animStyle);
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    dialog2.show();

    // The key listener is attached after show and uses mode 1 like the exit button.
    dialog2.setOnKeyListener(new DismissKeyListener(this, 1));

  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request 1008 is consumed here: a successful result shows the crop exit interstitial and any
    // other result is dropped. All other request codes go to the superclass.
    if (requestCode == 1008) {
      if (resultCode == RESULT_OK) {
        showCropExitInterstitial();
      }
      return;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public final void onBackPressed() {
    // Back presses resolve in this order: close a flagged drawer, leave the materials tab for the
    // first tab, then try the exit ad dialog.
    if (closeDrawerOnBack) {
      closeDrawer();
      closeDrawerOnBack = false;
      return;
    }
    if (viewPager.getCurrentItem() == 1) {
      viewPager.setCurrentItem(0, true);
      return;
    }

    try {
      // Passes the placement key with the negated VIP status. When ads are off, no ad is
      // available, or anything in this block throws, the activity finishes without a dialog.
      if (!AdManager.isAdEnabled("ad_appexit", !VipPurchaseUtil.isVip())) {
        finish();
        return;
      }
      // Ad networks accepted for the exit ad; getAvailableAd also receives three placement names
      // to pick from.
      ArrayList<String> adNetWork = new ArrayList<>();
      adNetWork.add("adm_h");
      adNetWork.add("adm_m");
      adNetWork.add("lovin_media");
      AdHolder bannerAd = AdManager.getAvailableAd(this, adNetWork,
          "home_exit_native", "result_center_native", "main_top_native");
      // The analytics event and the ad-show log are recorded only when the dialog is actually
      // shown.
      if (bannerAd != null) {
        showExitDialog(bannerAd);
        AdHelper.getInstance().logAnalyticsEvent(null, "ad_appexit_adshow");
        AdManager.logAdShow(bannerAd, "ad_appexit_adshow");
      } else {
        finish();
      }

    } catch (Exception e) {
      finish();
    }
  }

  @Override
  public final void onCreate(Bundle saved) {
    super.onCreate(saved);
    setContentView(R.layout.activity_main);

    setupEdgeToEdge();

    myStickerFragment = new MyStickerFragment();
    materialsFragment = new MaterialsFragment();

    // The messaging token is refreshed on every creation of this activity.
    IStickerFirebaseMessagingService.refreshToken();

    drawerLayout = (androidx.drawerlayout.widget.DrawerLayout) findViewById(R.id.drawer_layout);
    navigationView = (com.google.android.material.navigation.NavigationView) findViewById(R.id.nav_view);
    toolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.main_toolbar);

    toolbar.setTitle(getResources().getString(R.string.app_name));

    setSupportActionBar(toolbar);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(R.string.app_name);
    }

    toolbar.setNavigationIcon(R.drawable.ic_menu);
    // The toolbar navigation icon uses the shared click listener in mode 0.
    toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 0));

    // A launch from a materials-detail notification preselects tab 1 instead of tab 0.
    int selectedTab = 0;
    boolean fromNotify = getIntent().getBooleanExtra("from_notify_materialsdetail", false);
    if (fromNotify) {
      selectedTab = 1;
    }

    tabLayout = (TabLayout) findViewById(R.id.main_tabs);

    String[] tabTitles = new String[2];
    viewPager = (androidx.viewpager2.widget.ViewPager2) findViewById(R.id.main_viewpager);
    // Ignore swipes
    viewPager.setUserInputEnabled(false);
    tabTitles[0] = getString(R.string.main_tab_mysticker);
    tabTitles[1] = getString(R.string.main_tab_materials);
    // Tab View Pager Fragment
    FragmentStateAdapter adapter = new MainActivity$3(this, getSupportFragmentManager(), getLifecycle(), tabTitles);
    viewPager.setAdapter(adapter);
    // The starting tab is applied only after the adapter is set, so the requested item exists.
    viewPager.setCurrentItem(selectedTab, true);
    viewPager.registerOnPageChangeCallback(pageChangeCallback);

    // Copies the cached blanket list. If the cache is empty, it loads the list and keeps the
    // result only when it is non-null and non-empty.
    ArrayList<DecorationPack> list = new ArrayList<>(
        DecorationPackManager.getInstance().getPackBlanketList());
    if (list.size() == 0) {
      List<DecorationPack> packs = DecorationPackManager.getInstance().loadPackBlanketList();
      if (packs != null && packs.size() > 0) {
        list.addAll(packs);
      }
    }
    // With at least one pack, packNames is reset to an empty string and each name is appended;
    // packs named A and B give AB. An empty list leaves packNames untouched.
    if (list.size() != 0) {
      packNames = "";
      String listString = PrefsHelper.getString(PhotoApp.instance, "PackBlanketListString");
      for (DecorationPack pack : list) {
        packNames += pack.getPackName();
        if (!TextUtils.isEmpty(listString)) {
          listString.contains(pack.getPackName());
        }
      }
    }

    // The mediator labels each tab from tabTitles through TabConfigurator; attach binds tab
    // selection to the pager, and onDestroy detaches it.
    TabLayoutMediator mediator = new TabLayoutMediator(
        tabLayout,
        viewPager,
        new TabConfigurator(this, tabTitles));
    tabLayoutMediator = mediator;
    mediator.attach();

    cropResultReceiver = new CropIwaResultReceiver();
    cropResultReceiver.setListener(this);
    IntentFilter filter = new IntentFilter("cropIwa_action_crop_completed");
    // Registered as not exported, so the receiver gets the crop-completed action only from within
    // the app.
    ContextCompat.registerReceiver(this, cropResultReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    containerView = (View) findViewById(R.id.container);
    // Below API 33, a backup restore runs at once when the write-storage check returns true.
    // Otherwise request code 101 is answered in onRequestPermissionsResult, which restores on
    // grant.
    if (StickerPackBackupRestore.hasBackupFile()) {
      if (Build.VERSION.SDK_INT < 33) {
        if (checkAndRequestPermissions(101, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
          StickerPackBackupRestore.restore();
        }
      }
    }
    // Above API 29, an existing original file is transferred.
    if ((Build.VERSION.SDK_INT > 29)) {
      if (StickerPackBackupRestore.hasOriFile()) {
        StickerPackBackupRestore.transfer();
      }
    }

    billingManager2 = new BillingManager(this);

    PhotoApp app = PhotoApp.instance;
    // billSplashTime counts creations of this activity. onResume's third VIP prompt needs it to
    // reach 5, and several branches there reset it to 0.
    int curTime = app.getSharedPreferences("pref_app", 0).getInt("billSplashTime", 0);
    curTime++;
    PrefsHelper.putInt(PhotoApp.instance, "billSplashTime", curTime);

    if (mediaObserver == null) {
      mediaObserver = new MediaChangeObserver(new Handler(), 0);
    }
    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    // false means changes under descendant URIs of the images content URI do not notify the
    // observer.
    getContentResolver().registerContentObserver(uri, false, mediaObserver);
    int millis = 100;
    // Drawer setup is posted to the navigation view and runs 100 ms later.
    navigationView.postDelayed(new NavigationSetupTask(this), millis);

    // Logs one analytics event for each listed companion app that has a launch intent. Any failure
    // here is swallowed so creation carries on.
    try {
      PackageManager packageManager = this.getPackageManager();
      String PackageName = "statussaver.statusdownloader.savestatus.downloadstatus";
      Intent launchIntent = packageManager.getLaunchIntentForPackage(PackageName);
      if (launchIntent != null) {
        AdHelper.getInstance().logAnalyticsEvent(null, "family_app_ss");
      }
      PackageManager packageManager2 = this.getPackageManager();
      String PackageName2 = "icollage.photocollage.collagemaker.photolayouts.piceditor";
      Intent launchIntent2 = packageManager2.getLaunchIntentForPackage(PackageName2);
      if (launchIntent2 != null) {
        AdHelper.getInstance().logAnalyticsEvent(null, "family_app_collage");
      }
      PackageManager packageManager3 = this.getPackageManager();
      String PackageName3 = "instake.repost.instagramphotodownloader.instagramvideodownloader";
      Intent launchIntent3 = packageManager3.getLaunchIntentForPackage(PackageName3);
      if (launchIntent3 != null) {
        AdHelper.getInstance().logAnalyticsEvent(null, "family_app_instek");
      }
      PackageManager packageManager4 = this.getPackageManager();
      String PackageName4 = "com.whatsapp";
      Intent launchIntent4 = packageManager4.getLaunchIntentForPackage(PackageName4);
      if (launchIntent4 != null) {
        AdHelper.getInstance().logAnalyticsEvent(null, "family_app_whatsapp");
      }
    } catch (Exception e) {
    }

    android.graphics.Bitmap bitmap = StickerStorage.bitmap;
    ArrayList<DecorationPack> titleList = new ArrayList<>(
        DecorationPackManager.getInstance().getFitDecorationPackList());
    // Each fitting decoration pack is asked to show its blanket cover with null targets, given
    // both its local and remote cover URLs.
    for (int i = 0; i < titleList.size(); i++) {
      DecorationPack pack = titleList.get(i);
      pack.showPackBlanketInView(null, null, pack.getLocalBlanketCoverUrl(),
          pack.getBlanketCoverUrl());
    }
    Intent intent = getIntent();
    boolean materialFragment = intent.getBooleanExtra("material", false);
    // A material extra also switches to tab 1. It runs after the notification-based preselection,
    // so either one can land on the materials tab.
    if (materialFragment) {
      viewPager.setCurrentItem(1, true);
    }
    // A tapped push notification opens home with its data; the receiver routes its link.
    new NotificationReceiver().onReceive(this, intent);

    // The update check starts only when the remote versioncode exceeds the installed version,
    // update_home_show is non-empty, and the installed version lies in the JSON's inclusive
    // min–max range. For example, config 120, installed 110, min 100 and max 115 start the task,
    // while installed 116 would not. A missing or non-numeric value throws, and the whole block is
    // skipped.
    String code = ConfigStore.getString("versioncode");
    try {
      int appVersion = (int) PrefsHelper.getAppVersionCode(MainActivity.this);
      int configVersion = Integer.parseInt(code);
      boolean shouldShowUpdate = configVersion > appVersion;
      if (shouldShowUpdate) {
        String updateHomeShow = ConfigStore.getString("update_home_show");
        String listString = updateHomeShow;
        if (!TextUtils.isEmpty(listString)) {
          String jsonStr = (String) listString;
          UpdateInfo updateInfo = new Gson().fromJson(jsonStr, UpdateInfo.class);

          String minv = updateInfo.getMinVersion();
          String maxv = updateInfo.getMaxVersion();
          boolean inRange = (appVersion >= Integer.parseInt(minv) && appVersion <= Integer.parseInt(maxv));

          if (inRange) {
            int type = updateInfo.getType();
            String title = updateInfo.getTitle();
            String content = updateInfo.getContent();

            // The JSON interval is saved as download_interval before the task starts.
            long interval = updateInfo.getInterval();
            String pref_download_interval = "download_interval";
            PrefsHelper.putLong(PhotoApp.instance, pref_download_interval, interval);
            new UpdateCheckTask(this, type, title, content).execute(new String[0]);
          }
        }
      }
    } catch (Exception e) {
    }
  }

  /** The crop screen goes on to the editor by itself; nothing to do here. */
  @Override
  public void onCropSuccess(Uri croppedUri) {
  }

  @Override
  public void onCropFailed(Throwable error) {
    // Crop failures only show a short toast; the error is not used.
    Toast.makeText(this, R.string.msg_crop_failed, Toast.LENGTH_SHORT).show();
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return true;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();

    CropIwaResultReceiver cropResult = cropResultReceiver;
    unregisterReceiver(cropResult);
    if (mediaObserver != null) {
      getContentResolver().unregisterContentObserver(mediaObserver);
    }
    StickerPackManager.getInstance().removeListener(this);
    tabLayoutMediator.detach();
    viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
  }

  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent makes later getIntent calls return the new intent, so the tab switch and
    // notification routing act on it rather than on the launch intent.
    setIntent(intent);
    Intent newIntent = getIntent();
    boolean materialFragment = newIntent.getBooleanExtra("material", false);
    if (materialFragment) {
      viewPager.setCurrentItem(1, true);
    }
    new NotificationReceiver().onReceive(this, newIntent);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.help) {
      Intent intent = new Intent(this, HelpActivity.class);
      startActivity(intent);
      AdHelper.getInstance().logAnalyticsEvent(null, "home_howto_click");
    } else if (item.getItemId() == R.id.ads) {
      AdHelper.getInstance().logAnalyticsEvent(null, "vip_homepage_icon_click");
      BillingManager.pendingSku = "vip_main_view";
      Intent intent = new Intent(this, VipBillingActivity.class);
      startActivity(intent);
    }
    return true;
  }

  @Override
  public final void onPostResume() {
    super.onPostResume();
    BillingManager billingManager = billingManager2;
    if (billingManager != null) {
      synchronized (billingManager) {
        billingManager.resumed = true;
      }
      billingManager.runWhenReady();
    }
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    // If the first permission was denied (0 is PackageManager.PERMISSION_GRANTED), the retain
    // dialog appears for any request code before per-code handling. An empty results array, which
    // Android delivers when the request is interrupted, skips it.
    if (grantResults.length > 0) {
      int grantResult = grantResults[0];
      boolean denied = grantResult != 0;
      if (denied) {
        showRetainDialog();
      }
    }

    // Code 101 restores, reloads recent items and logs the grant. Code 102 first opens the image
    // picker, then logs, restores and reloads. Code 103 restores and reloads without logging. All
    // other codes go to the superclass.
    if (requestCode == 101) {
      if (grantResults.length > 0) {
        int grantResult = grantResults[0];
        boolean granted = grantResult == 0;
        if (granted) {
          StickerPackBackupRestore.restore();
          Headers.getInstance().loadRecentAsync(MainActivity.this, false);
          AdHelper.getInstance().logAnalyticsEvent(null, "storageacess_allow_click");
          return;
        }
      }

    } else if (requestCode == 102) {

      if (grantResults.length <= 0)
        return;
      boolean granted = grantResults[0] == 0;
      if (!granted)
        return;

      pickImage();
      AdHelper.getInstance().logAnalyticsEvent(null, "storageacess_allow_click");
      StickerPackBackupRestore.restore();
      Headers.getInstance().loadRecentAsync(MainActivity.this, false);

    } else if (requestCode == 103) {
      if (grantResults.length > 0) {
        if (grantResults[0] == 0) {
          StickerPackBackupRestore.restore();
          Headers.getInstance().loadRecentAsync(MainActivity.this, false);
        }
      }
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      return;
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    try {
      // The pack-detail interstitial is loaded only after at least one sticker creation, for
      // non-VIP users with a network connection.
      long count = PrefsHelper.getCreateCount();
      if (count >= 1) {
        if (!VipPurchaseUtil.isVip()) {
          if (NetworkUtils.isNetworkAvailable(this)) {
            AdManager.getAdLoader(this, "pack_detail_InterstitialAd").load(this);
          }
        }
      }
      // These two calls fetch loaders without loading them. Any exception in this block is ignored
      // so the rest of onResume still runs.
      AdManager.getAdLoader(this, "main_top_native");
      AdManager.getAdLoader(this, "pack_detail_InterstitialAd");
    } catch (Exception e) {
    }

    // The exit placement is loaded on every resume, outside the try block.
    AdManager.getAdLoader(this, "home_exit_native").load(this);

    // create share dialog time
    long CYCLE_TIME = 1000 * 60 * 60 * 24;
    // The block is skipped unless more than 24 hours have passed since dialogTime. Every branch
    // that shows a prompt either breaks out or is the last one, so at most one prompt appears per
    // resume.
    craetePoper:

    {
      String key = "dialogTime";
      long diffTime2 = System.currentTimeMillis() - PrefsHelper.getLong(PhotoApp.instance, key);

      if (!(diffTime2 > CYCLE_TIME)) {
        break craetePoper;
      }

      PhotoApp app = PhotoApp.instance;

      long count = PrefsHelper.getCreateCount();

      boolean firstRate;
      boolean firstShare;
      boolean secondRate;
      boolean firstBill;
      boolean secondShare;
      boolean secondBill;
      boolean thipdBill;

      // compute time
      key = "firstTime";
      // Milliseconds since firstTime; the later prompts compare this against 1, 8, 3, 4, 6 and 15
      // days.
      long diffTimeFirst = System.currentTimeMillis() - PrefsHelper.getLong(PhotoApp.instance, key);

      // Each one-time prompt is guarded by its own boolean preference, set right after showing.
      // Each shown prompt also stamps the dialog time, which restarts the 24-hour gap.
      if (count >= 1) {
        key = "rateFirst";
        firstRate = PrefsHelper.getBoolean(PhotoApp.instance, key);
        if (!firstRate) {
          PrefsHelper.showRateDialog(this, R.string.create_sticker_rateus_title, 1);
          key = "rateFirst";
          PrefsHelper.putBoolean(PhotoApp.instance, key, true);
          PrefsHelper.setDialogTime(System.currentTimeMillis());
          break craetePoper;
        }
      }

      if (count >= 3) {
        firstShare = diffTimeFirst >= 1000 * 60 * 60 * 24;
        if (firstShare) {
          key = "shareDialogPopup_new";
          firstShare = PrefsHelper.getBoolean(PhotoApp.instance, key);
          if (!firstShare) {
            PrefsHelper.showShareDialog(this);
            key = "shareDialogPopup_new";
            PrefsHelper.putBoolean(PhotoApp.instance, key, true);
            PrefsHelper.setDialogTime(System.currentTimeMillis());
            break craetePoper;
          }
        }
      }

      // Checked before the count-5 VIP prompt, so a user with 9 or more creations and 8 days of
      // use sees the second rate prompt first. Example: count 6 at day 5, with the first rate and
      // share prompts done, skips this and lands on the first VIP prompt.
      if (count >= 9) {
        secondRate = diffTimeFirst >= 1000 * 60 * 60 * 24 * 8;
        if (secondRate) {
          key = "rateSecond";
          secondRate = PrefsHelper.getBoolean(PhotoApp.instance, key);
          if (!secondRate) {
            PrefsHelper.showRateDialog(this, R.string.beg_slogon, 2);
            key = "rateSecond";
            PrefsHelper.putBoolean(PhotoApp.instance, key, true);
            PrefsHelper.setDialogTime(System.currentTimeMillis());
            break craetePoper;
          }
        }
      }

      if (count >= 5) {
        firstBill = diffTimeFirst >= 1000 * 60 * 60 * 24 * 3;
        if (firstBill) {
          key = "billFirst";
          firstBill = PrefsHelper.getBoolean(PhotoApp.instance, key);
          if (!firstBill) {
            // A VIP user neither sees this prompt nor gets billFirst set, so the check repeats on
            // later resumes.
            firstBill = VipPurchaseUtil.isVip();
            if (!firstBill) {
              BillingManager.pendingSku = "vip_show_dialog";
              openVipBilling();

              key = "billFirst";
              PrefsHelper.putBoolean(PhotoApp.instance, key, true);
              PrefsHelper.setDialogTime(System.currentTimeMillis());
              break craetePoper;
            }
          }
        }
      }

      if (count >= 5) {
        secondShare = diffTimeFirst >= 1000 * 60 * 60 * 24 * 4;
        if (secondShare) {
          String str = "shareDialogPopupSecond_new";
          secondShare = PrefsHelper.getBoolean(PhotoApp.instance, str);
          if (!secondShare) {
            PrefsHelper.showShareDialog(this);
            str = "shareDialogPopupSecond_new";
            PrefsHelper.putBoolean(PhotoApp.instance, str, true);
            PrefsHelper.setDialogTime(System.currentTimeMillis());
            break craetePoper;
          }
        }
      }

      if (count >= 8) {
        secondBill = diffTimeFirst >= 1000 * 60 * 60 * 24 * 6;
        if (secondBill) {
          key = "billSecond";
          secondBill = PrefsHelper.getBoolean(PhotoApp.instance, key);
          if (!secondBill) {
            boolean proPrefs = VipPurchaseUtil.isVip();
            if (!proPrefs) {
              BillingManager.pendingSku = "vip_show_dialog";
              openVipBilling();

              key = "billSecond";
              PrefsHelper.putBoolean(PhotoApp.instance, key, true);
              PrefsHelper.setDialogTime(System.currentTimeMillis());
              break craetePoper;
            }
          }
        }
      }

      // This prompt has no one-time flag. It recurs for non-VIP users with 20+ creations and 15+
      // days once billSplashTime reaches 5; for example, count 25 at day 20 with billSplashTime 5
      // opens billing and resets the counter to 0. The counter is also reset for VIP users and
      // when the count or age check fails, but kept when it is below 5.
      if (count >= 20) {
        thipdBill = diffTimeFirst >= 1000 * 60 * 60 * 24 * 15;
        if (thipdBill) {
          secondShare = VipPurchaseUtil.isVip();
          if (!secondShare) {
            int curTime = app.getSharedPreferences("pref_app", 0).getInt("billSplashTime", 0);
            if (curTime >= 5) {
              BillingManager.pendingSku = "vip_show_dialog";
              openVipBilling();

              PrefsHelper.setDialogTime(System.currentTimeMillis());

              key = "billSplashTime";
              PrefsHelper.putInt(PhotoApp.instance, key, 0);

            }
          } else {
            key = "billSplashTime";
            PrefsHelper.putInt(PhotoApp.instance, key, 0);
          }
        } else {
          key = "billSplashTime";
          PrefsHelper.putInt(PhotoApp.instance, key, 0);
        }
      } else {
        key = "billSplashTime";
        PrefsHelper.putInt(PhotoApp.instance, key, 0);
      }
    }

    // On every resume, MaterialsDotTask runs with mode 11 on the primary config executor. The
    // drawer's ads entry is then retitled to match the current VIP status.
    AppUtils.getPrimaryConfig().execute(new MaterialsDotTask(this, 11));
    MenuItem nav_adsfree = navigationView.getMenu().findItem(R.id.ads);
    if (nav_adsfree != null) {
      if (VipPurchaseUtil.isVip()) {
        nav_adsfree.setTitle(R.string.check_vip);
      } else {
        nav_adsfree.setTitle(R.string.join_vip);
      }
    }
  }
}
