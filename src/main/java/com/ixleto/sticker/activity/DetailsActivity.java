/*
 * Shows one sticker pack in a four-column grid and serves as the hub for acting on it: editing,
 * cropping new stickers, renaming, copying, moving, deleting, sharing, and adding it to WhatsApp.
 * The pack arrives as a parcelable extra, together with an int action code that is kept in
 * packAction. onResume reloads the pack from StickerPackManager by identifier and rebuilds the
 * adapter through updatePack. The editor and crop screens return changed packs through
 * onActivityResult, which sends them back into updatePack. The isPickingImage flag blocks
 * launching a second child screen while one is already open.
 */
package com.ixleto.sticker.activity;

import app.sticker.ui.StickerAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.Q_2;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.util.AdHelper;

import ad.slot.AdHolder;
import ad.slot.AdManager;

import async.PackPreloadTask;
import app.bridge.StickerStorage;
import app.util.AppUtils;

import prefs.PrefsHelper;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.billing.VipPurchaseUtil;
import com.ixleto.sticker.data.Sticker;
import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.data.StickerPackManager;
import com.ixleto.sticker.data.StickerPackOptUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DetailsActivity extends AddStickerPackActivity {
    public static final int DEFAULT_MODE = 0;
    public RecyclerView stickerListView;

    public ActivityAsyncTask packLoadTask;
    public StickerPack stickerPack;
    public RelativeLayout adContainer;
    public GridLayoutManager gridLayoutManager;
    public TextView packNameView;
    public TextView addToWhatsappButton;
    public TextView shareToFriendsButton;
    public TextView packSizeView;
    public TextView authorView;
    public ImageView trayImageView;
    public StickerAdapter stickerAdapter;



    /**
     * Starts at 0, so the check in onCreate always switches the grid from one column to four on
     * first creation.
     */
    public int gridSpanCount;
    public TextView guideTipView;
    public FrameLayout addToGuideLayout;

    /**
     * Read from the "sticker_pack_name" int extra. Code 3 lets loadInterstitialAd run, and code 5
     * opens the result page right away.
     */
    public int packAction;
    public Toolbar toolbar;

    /**
     * One listener instance serves every copy and move dialog; showCopyMoveDialog overwrites its d
     * and e fields before each one opens.
     */
    public final Q_2 copyMoveListener = new Q_2(this);

    /**
     * Static but bound to the given activity. It sends the pack, the sticker and its border color
     * to the editor under request code 1003, whose result onActivityResult passes to updatePack.
     * It does nothing while isPickingImage is set, and sets the flag after launching.
     */
    public static void launchStickerEditor(DetailsActivity activity, Sticker sticker) {
        if (activity.isPickingImage) return;
        EditImageActivity.editSessionTag = "";
        Intent intent = new Intent(activity, EditImageActivity.class);
        intent.putExtra("sticker_pack_data", activity.stickerPack);
        intent.putExtra("sticker_pack_sticker", sticker);
        intent.putExtra("sticker_pack_sticker_color", sticker.getHasBorderColor());
        intent.putExtra("sticker_edit_from_detail", true);
        activity.startActivityForResult(intent, 1003);
        AdHelper.getInstance().logAnalyticsEvent(null, "reedit_edit_show");
        activity.isPickingImage = true;
    }

    /**
     * The int travels under the "sticker_pack_name" key, which onCreate and onNewIntent read back
     * as packAction.
     */
    public static void start(Context context, StickerPack stickerPack, int pack) {
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("sticker_pack_name", pack);
        intent.putExtra("sticker_pack_data", stickerPack);
        context.startActivity(intent);
    }

    /**
     * Schedules two kinds of background work on the primary executor without blocking the caller.
     * Task type 26 is queued only when the tray file is missing or empty and the pack has at least
     * one sticker; it is given the first sticker's file and the tray file.
     */
    public static void preloadStickerImages(final StickerPack stickerPack) {
        File trayFile2 = StickerStorage.getStickerFile(stickerPack.identifier, stickerPack.trayImageFile);
        if ((!trayFile2.exists() || trayFile2.length() <= 0)) {
            if (stickerPack.hasSticker()) {
                final Sticker sticker = stickerPack.getStickers().get(0);
                final File stickerFile = StickerStorage.getStickerFile(stickerPack.identifier, sticker.imageFileName);
                AppUtils.getPrimaryConfig().execute(new PackPreloadTask(26, stickerFile, trayFile2));
            }
        }
        if (stickerPack.hasSticker()) {
            ArrayList<File> files = new ArrayList<>();
            List<Sticker> stickers = stickerPack.getStickers();
            for (Sticker sticker : stickers) {
                File stickerFile = StickerStorage.getStickerFile(stickerPack.identifier, sticker.getImageFileName());
                // 100 << 10 is 102400 bytes, so a 150 KB sticker is queued for task type 27 and an
                // 80 KB one is not. Missing files are skipped.
                if (stickerFile.exists() && stickerFile.length() > (100 << 10)) {
                    files.add(stickerFile);
                }
            }
            if (files.size() > 0) {
                AppUtils.getPrimaryConfig().execute(new PackPreloadTask(27, files, stickerPack));
            }
        }
    }

    /**
     * Does nothing while no pack is held. Otherwise it copies the incoming pack's data into the
     * current object, so references to that object stay valid, and then refreshes the adapter and
     * the size label.
     */
    public final void updatePack(StickerPack _stickerPack) {
        if (stickerPack != null) {
            // The whitelist flag is saved before updateAll and put back after, so the incoming
            // pack cannot overwrite it.
            boolean wasWhitelisted = stickerPack.getIsWhitelisted();
            stickerPack.updateAll(_stickerPack);
            stickerPack.setIsWhitelisted(wasWhitelisted);
            stickerPack.setIsAddToGboardNew(stickerPack.getIsAddToGboardNew());
            stickerPack.setIsWhitelisted(wasWhitelisted);

            //update add button based on latest pack info
            addToWhatsappButton.setVisibility(stickerPack.getIsWhitelisted() ? View.VISIBLE : View.VISIBLE);
            if (stickerAdapter != null) {
                // rebuild the adapter list: header item first, then the pack's stickers
                stickerAdapter.stickerPack = stickerPack;
                List<Sticker> stickers = stickerPack.getStickers();
                stickerAdapter.stickers.clear();
                // The adapter's addSticker item always sits at position 0, and the pack's stickers
                // follow from position 1.
                stickerAdapter.stickers.add(0, stickerAdapter.addSticker);
                stickerAdapter.stickers.addAll(stickers);
                stickerAdapter.notifyDataSetChanged();
            }

            if (packSizeView != null) {
                packSizeView.setText(Formatter.formatShortFileSize(PhotoApp.instance, stickerPack.getTotalSize()));
            }
        }
    }

    /**
     * Toggles the tip, the overlay and the add button's highlighted background together, so all
     * three always match. The overlay's click listener is attached only when the guide is shown.
     */
    public final void setGuideVisible(boolean visable) {
        guideTipView.setVisibility(visable ? View.VISIBLE : View.GONE);
        addToGuideLayout.setVisibility(visable ? View.VISIBLE : View.GONE);
        addToWhatsappButton.setBackgroundResource(visable ? R.drawable.add_whatsapp_btn_bg_guide : R.drawable.add_whatsapp_btn_bg);
        if (visable) {
            startShakeAnimation(guideTipView, true);
            addToGuideLayout.setOnClickListener(new DetailsClickListener(this, 2));
        } else {
            startShakeAnimation(guideTipView, false);
        }
    }

    /**
     * 分享zip包到 WhatsApp
     */
    public final void sharePack() {
        // Any failure here, such as writing the zip or resolving a FileProvider URI, is caught
        // below and only logged, so the user sees no share sheet.
        try {
            File zipFile = StickerPackImporterActivity.savePackToDir(stickerPack);
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            //设置Intent发送的内容
            intent.setType("*/*");
            try {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                // The intent is limited to the com.whatsapp package only when a launch intent
                // exists for it; otherwise any app that accepts the stream may handle it.
                if (launchIntent != null) {
                    intent.setPackage("com.whatsapp");
                }
            } catch (Exception e) {
                AdHelper.getInstance().logAnalyticsEvent(null, "sharePackFail1:" + e.getMessage());
            }
            String shareContent = getString(R.string.share_pack_content, "https://play.google.com/store/apps/details?id=" + getPackageName() + "&referrer=utm_source%3Duser_share");
            intent.putExtra(Intent.EXTRA_TEXT, shareContent);
            // Both URIs use the authority built from the package name plus ".fileprovider", so the
            // provider must be declared with that authority.
            Uri zipURI = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", zipFile);

            Bitmap shareImgBitmap = AppUtils.drawableToBitmap(getResources().getDrawable(R.drawable.share_pack_img));
            String shareFilePath = StickerPackOptUtil.getShareFilePath("isticker_share_pack.png");
            File imgFile = new File(shareFilePath);
            // The promo image is rendered and saved only on the first share; later shares reuse
            // the cached file.
            if (!imgFile.exists()) {
                StickerStorage.saveBitmap(shareImgBitmap, shareFilePath);
            }

            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(zipURI);
            // Checked again because the save may have failed, in which case only the zip is
            // attached.
            if (imgFile.exists()) {
                Uri picURI = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imgFile);
                uris.add(picURI);
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            //跳转分享 APP 选择
            startActivity(intent);
        } catch (Exception e) {
            AdHelper.getInstance().logAnalyticsEvent(null, "sharePackFail2:" + e.getMessage());
        }
    }

    /**
     * Keys other than "copy_click" and "move_click" fall back to the copy title with a null source
     * pack. A move passes the current pack as the source, while a copy passes null.
     */
    public final void showCopyMoveDialog(String actionKey, Sticker sticker) {
        int titleRes = R.string.copy;
        StickerPack fromPack = null;
        if ("copy_click".equals(actionKey)) {
            titleRes = R.string.copy;
        } else if ("move_click".equals(actionKey)) {
            titleRes = R.string.move;
            fromPack = stickerPack;
        }
        copyMoveListener.d = actionKey;
        copyMoveListener.e = sticker;
        PrefsHelper.showPackSelectDialog(this,
                PhotoApp.instance.getString(titleRes), null, 0, fromPack, copyMoveListener);
    }

    /**
     * Any key other than "delete_pack_single" gets the whole-pack text. The menu path passes
     * "delete_pack_all" with a null sticker.
     */
    public final void showDeleteDialog(String actionKey, Sticker sticker) {
        int titleRes = R.string.delete_this_pack_des;
        if (actionKey.equals("delete_pack_all")) {
            titleRes = R.string.delete_this_pack_des;
        } else if (actionKey.equals("delete_pack_single")) {
            titleRes = R.string.delete_this_long_click_stickes_des;
        }

        View customView = LayoutInflater.from(PhotoApp.instance).inflate(R.layout.dialog_delete, null);
        TextView dialog_delete_title = customView.findViewById(R.id.dialog_delete_title);
        View dialog_delete_cancel = customView.findViewById(R.id.dialog_delete_cancel);
        View dialog_delete_confirm = customView.findViewById(R.id.dialog_delete_confirm);

        dialog_delete_title.setText(titleRes);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(customView)
                .setCancelable(true)
                .create();

        dialog_delete_cancel.setOnClickListener(new DialogCancelClickListener(dialog, 1));

        // The confirm listener receives the key and sticker, so the same dialog serves both
        // whole-pack and single-sticker deletion.
        dialog_delete_confirm.setOnClickListener(new androidx.appcompat.app.DetailsConfirmClickListener(this, dialog, actionKey, sticker, 2));

        dialog.show();
    }

    public final void loadInterstitialAd() {
        // Runs only for packAction 3, and only when the "ad_packdetail" slot is enabled for the
        // current non-VIP state.
        if (packAction != 3 || !AdManager.isAdEnabled("ad_packdetail", !VipPurchaseUtil.isVip())) {
            return;
        }
        ArrayList<String> priority = new ArrayList<>();
        priority.add("ab_interstitial_h");
        priority.add("ab_interstitial_m");
        priority.add("lovin_media_interstitial");
        // Ad sources are tried in the order of the priority list, and the four slot names are
        // passed as further places to look for a loaded ad. A null result means nothing is shown
        // or logged.
        AdHolder adHolder = AdManager.getAvailableAd(this, priority,
                "pack_detail_InterstitialAd", "splash_InterstitialAd", "result_InterstitialAd", "reward_InterstitialAd");
        if (adHolder != null) {
            adContainer.setVisibility(View.VISIBLE);
            // The show call is deferred 500 ms on the container, which was made visible just
            // before. The analytics events are logged right away, not when the ad appears.
            adContainer.postDelayed(() -> adHolder.show(this, "ad_packdetail"), 500);
            AdHelper.getInstance().logAnalyticsEvent(null, "ad_packdetail_adshow");
            AdManager.logAdShow(adHolder, "ad_packdetail_adshow");
        }
    }

    /**
     * A null pack argument falls back to the activity's own pack, and a null sticker is simply not
     * sent. Setting isPickingImage afterwards blocks further launches until the flag is cleared.
     */
    public final void openResultPage(StickerPack stickerPack, Sticker sticker) {
        if (isPickingImage) return;
        Intent intent = new Intent(this, ResultActivityNew.class);
        if (stickerPack != null) {
            intent.putExtra("sticker_pack_data", stickerPack);
        } else {
            intent.putExtra("sticker_pack_data", this.stickerPack);
        }

        if (sticker != null) {
            intent.putExtra("sticker_pack_sticker", sticker);
        }
        startActivity(intent);
        isPickingImage = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1101 carries a picked image URI in getData(). It is forwarded to the crop screen
        // under request 1004, together with the pack the new sticker should join.
        if (requestCode == 1101) {
            if (resultCode == RESULT_OK && data != null) {
                isPickingImage = false;
                Uri pickedUri = data.getData();
                if (!isPickingImage) {
                    Intent intent = CropActivity.createIntent(this, pickedUri);
                    intent.putExtra("sticker_pack_data_to_add_sticker", stickerPack);
                    startActivityForResult(intent, 1004);
                    isPickingImage = true;
                }
            }

        } else if (requestCode == 1003) {
            if (resultCode == RESULT_OK && data != null) {
                StickerPack stickerPack = data.getParcelableExtra("sticker_pack_data");
                updatePack(stickerPack);
            }

        } else if (requestCode == 1004) {
            // A successful crop shows the exit interstitial even when no data comes back; the pack
            // is refreshed only when data is present.
            if (resultCode == RESULT_OK) {
                showCropExitInterstitial();
                if (data != null) {
                    StickerPack stickerPack = data.getParcelableExtra("sticker_pack_data");
                    updatePack(stickerPack);
                }
            }
        } else {
            // Any other request code is left to the parent activity.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // While the add-to guide overlay is visible, the first back press only hides it.
        if (addToGuideLayout.getVisibility() == View.VISIBLE) {
            setGuideVisible(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        setupEdgeToEdge();

        stickerPack = getIntent().getParcelableExtra("sticker_pack_data");
        // With no pack extra, setup stops here and no views are bound. onResume then sees the null
        // pack and finishes the activity.
        if (stickerPack == null) return;

        packAction = getIntent().getIntExtra("sticker_pack_name", 0);
        Sticker sticker = getIntent().getParcelableExtra("sticker_data");
        // Action code 5 opens the result page on top immediately, and this screen is still built
        // underneath it.
        if (packAction == 5) {
            openResultPage(stickerPack, sticker);
        }
        // 预加载详情页要显示的 stickers
        preloadStickerImages(stickerPack);

        toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setTitle(R.string.title_activity_sticker_pack_details_multiple_pack);
        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.ic_action_more));
        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageView q_a = findViewById(R.id.ico_q_a);
        View mQAIconView = q_a;
        adContainer = findViewById(R.id.load_ad);

        packNameView = findViewById(R.id.pack_name);
        authorView = findViewById(R.id.author);
        trayImageView = findViewById(R.id.tray_image);
        packSizeView = findViewById(R.id.pack_size);
        mQAIconView.setOnClickListener(new DetailsClickListener(this, 0));

        shareToFriendsButton = findViewById(R.id.share_to_friends_button);
        addToWhatsappButton = findViewById(R.id.add_to_whatsapp_button);

        // The manager is created with one column and switched to four just below, because
        // gridSpanCount starts at 0.
        gridLayoutManager = new GridLayoutManager(this, 1);
        stickerListView = findViewById(R.id.sticker_list);
        stickerListView.setLayoutManager(gridLayoutManager);
        if (gridSpanCount != 4) {
            gridLayoutManager.setSpanCount(4);
            gridSpanCount = 4;
            if (stickerAdapter != null) {
                stickerAdapter.notifyDataSetChanged();
            }
        }

        View.OnClickListener shareClick = v -> sharePack();
        shareToFriendsButton.setOnClickListener(shareClick);

        // The adapter is created only once and is bound to the initial pack; updatePack refreshes
        // its contents later.
        if (stickerAdapter == null) {
            stickerAdapter = new StickerAdapter(DetailsActivity.this, getLayoutInflater(),
                    R.drawable.detail_sticker_item_bg, stickerPack);
            stickerListView.setAdapter(stickerAdapter);
        }

        if (stickerPack != null) {
            packNameView.setText(stickerPack.name);
            authorView.setText(String.format(getString(R.string.create_by_author), stickerPack.publisher));
            // The header image is the first sticker when one exists, and the tray file otherwise.
            trayImageView.setImageURI(Uri.fromFile(StickerStorage.getStickerFile(stickerPack.identifier,
                    stickerPack.hasSticker() ? stickerPack.getStickers().get(0).imageFileName : stickerPack.trayImageFile)));
            // calTotalSize must run before getTotalSize, or the label shows a stale total.
            stickerPack.calTotalSize();
            packSizeView.setText(Formatter.formatShortFileSize(this, stickerPack.getTotalSize()));
            addToWhatsappButton.setOnClickListener(new AddToWhatsappClickListener(this, 1));
        }

        loadInterstitialAd();

        guideTipView = findViewById(R.id.detail_guide_tip);
        addToGuideLayout = findViewById(R.id.detail_addto_guide);
        // 600 ms after creation, on the main thread's Handler, a pack not yet in WhatsApp gets the
        // add-to guide.
        new Handler().postDelayed(() -> {
            if (!isFinishing() && !stickerPack.getIsWhitelisted()) {
                setGuideVisible(true);
            }
        }, 600);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.detail_tab, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        AdHelper.getInstance().logAnalyticsEvent(null, "packdetail_menu_show");
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null pack in the new intent keeps the current pack, but the action code is always
        // replaced, defaulting to 0.
        StickerPack newPack = intent.getParcelableExtra("sticker_pack_data");
        Sticker sticker = intent.getParcelableExtra("sticker_data");
        if (newPack != null) {
            this.stickerPack = newPack;
        }
        packAction = intent.getIntExtra("sticker_pack_name", 0);
        // setIntent makes later getIntent calls see this intent instead of the one that created
        // the activity.
        setIntent(intent);

        if (packAction == 5) {
            openResultPage(stickerPack, sticker);
        }

        // 预加载 stickers
        preloadStickerImages(stickerPack);
        String name = stickerPack.name;
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        packNameView.setText(name);
        String author = String.format(getString(R.string.create_by_author), stickerPack.publisher);
        if (TextUtils.isEmpty(author)) {
            author = "";
        }
        authorView.setText(author);

        trayImageView.setImageURI(Uri.fromFile(StickerStorage.getStickerFile(stickerPack.identifier,
                stickerPack.hasSticker() ? stickerPack.getStickers().get(0).imageFileName : stickerPack.trayImageFile)));
        stickerPack.calTotalSize();
        String packSize = Formatter.formatShortFileSize(this, stickerPack.getTotalSize());
        if (TextUtils.isEmpty(packSize)) {
            packSize = "";
        }
        packSizeView.setText(packSize);

        // This path attaches the add listener with mode 0, while onCreate uses mode 1.
        addToWhatsappButton.setOnClickListener(new AddToWhatsappClickListener(this, 0));

        loadInterstitialAd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each menu choice logs its own analytics event before running the matching action, and
        // consumes the click by returning true.
        if (item.getItemId() == R.id.action_rename) {
            AdHelper.getInstance().logAnalyticsEvent(null, "packdetail_menu_rename");
            rename_Pack();
            return true;
        } else if (item.getItemId() == R.id.action_delete) {
            AdHelper.getInstance().logAnalyticsEvent(null, "packdetail_menu_delete");
            showDeleteDialog("delete_pack_all", null);
            return true;
        } else if (item.getItemId() == R.id.action_share) {
            AdHelper.getInstance().logAnalyticsEvent(null, "packdetail_menu_ahare");
            sharePack();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Prefills both fields with the current name and publisher as text and as hint, and places the
     * cursor at the end. An empty or null value puts the cursor at 0.
     */
    private void rename_Pack() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        final View rename_Pack = View.inflate(DetailsActivity.this, R.layout.dialog_rename, null);
        dialog.setView(rename_Pack);
        EditText renamePack = rename_Pack.findViewById(R.id.rename_pack_name);
        EditText renameAuthor = rename_Pack.findViewById(R.id.rename_author);
        TextView btnCancel = rename_Pack.findViewById(R.id.rename_cancel);
        TextView btnConfirm = rename_Pack.findViewById(R.id.rename_save);
        renamePack.setHint(stickerPack.name);
        renameAuthor.setHint(stickerPack.publisher);
        renamePack.setText(stickerPack.name);
        renamePack.setSelection(TextUtils.isEmpty(stickerPack.name) ? 0 : stickerPack.name.length());
        renameAuthor.setText(stickerPack.publisher);
        renameAuthor.setSelection(TextUtils.isEmpty(stickerPack.publisher) ? 0 : stickerPack.publisher.length());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView tvNameDes = rename_Pack.findViewById(R.id.packname_des);
        TextView tvNamelimit = rename_Pack.findViewById(R.id.packname_des_size);
        TextView tvAuthorDes = rename_Pack.findViewById(R.id.author_des);
        TextView tvAuthorlimit = rename_Pack.findViewById(R.id.author_des_size);
        // The counters start at the prefilled length, for example "12 / 30" for a 12-character
        // name; the watchers keep them updated as the user types.
        tvNamelimit.setText(String.format(Locale.getDefault(), "%d / 30", renamePack.getText().toString().length()));
        tvAuthorlimit.setText(String.format(Locale.getDefault(), "%d / 30", renameAuthor.getText().toString().length()));
        renamePack.addTextChangedListener(new NameLimitWatcher(tvNamelimit, tvNameDes, 0));
        renameAuthor.addTextChangedListener(new NameLimitWatcher(tvAuthorlimit, tvAuthorDes, 1));

        // The save listener gets both fields and the dialog, so it reads the final values and
        // closes the dialog itself.
        btnConfirm.setOnClickListener(new androidx.appcompat.app.DetailsConfirmClickListener(this, renamePack, renameAuthor, dialog, 1));
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The load task is cancelled on every pause, and onResume always starts a new one, so at
        // most one runs while the screen is in front.
        if (packLoadTask != null && !packLoadTask.isCancelled()) {
            packLoadTask.cancel(true);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Uses reflection to show icons in the overflow menu for non-RTL locales. If the method is
        // missing or the call fails, the exception is ignored and the menu appears without icons.
        if (menu != null && !isRtlLocale()) {
            try {
                Method setOptionalIconsVisible = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                setOptionalIconsVisible.setAccessible(true);
                setOptionalIconsVisible.invoke(menu, true);
            } catch (Exception e) {
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request 9 goes on to pick an image only when the first permission was granted. An empty
        // or denied result does nothing.
        if (requestCode == 9) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (stickerPack == null) {
            finish();
            return;
        }
        // The manager's copy is preferred, so changes saved elsewhere show up. If the pack is not
        // found, the held copy is kept.
        StickerPack packUpdate = StickerPackManager.getInstance().findPack(stickerPack.identifier);
        if (packUpdate != null) {
            stickerPack = packUpdate;
        }
        // Rebuilds the adapter and the size label from the pack on every resume, including the
        // first.
        updatePack(stickerPack);
        packLoadTask = new ActivityAsyncTask(this);
        packLoadTask.execute(new StickerPack[]{stickerPack});

        // Logs how many stickers the pack holds each time the screen resumes.
        AdHelper.getInstance().logEventWithParam(
                "packdetail_show", "stickers", String.valueOf(stickerPack.getStickers().size()));
    }
}
