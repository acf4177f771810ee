/*
 * Runs the crop screen. It takes an image URI and an optional sticker pack from its intent and
 * shows the image in a CropIwaView whose overlay starts as a rectangle, with a tool grid and a
 * list of crop shapes below it. onCreate sets things up in a fixed order: the save config and
 * output size are attached to a ShapeController before the overlay shape is replaced, and the
 * image URI is loaded after that. Crop and skip both go through cropImage, which shows a blocking
 * progress dialog and hands a CropTask to the executor from AppUtils.getPrimaryConfig(). A result
 * with request code 1001 or 1005 and RESULT_OK closes this screen with RESULT_OK. Back first
 * dismisses the first-run tip, then the shape list panel, and only then leaves.
 */
package com.ixleto.sticker.activity;

import task.CropTask;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import ads.util.AdHelper;

import ad.slot.AdManager;

import app.crop.AspectRatio;
import app.shape.ShapeController;
import app.sticker.ui.ContentAdapter;
import app.sticker.ui.CropShapeAdapter;
import app.sticker.ui.MultiModeAdapter;
import app.util.AppUtils;

import prefs.PrefsHelper;

import touch.ActivityTouchListener;

import callback.RewardCallbacks;

import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.data.CropGallery;
import com.ixleto.sticker.data.CropShapeItem;
import com.ixleto.sticker.data.FeatureItem;
import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.data.decoration.DecorationPackManager;
import com.ixleto.sticker.view.layoutmananger.InnerLayoutManager;
import com.steelkiwi.cropiwa.CropIwaView;
import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;
import com.steelkiwi.cropiwa.config.CropIwaSaveConfig;
import com.steelkiwi.cropiwa.config.OutputSize;
import com.steelkiwi.cropiwa.shape.CropIwaShape;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Acts as the click listener for the back, crop and skip buttons, for the tip overlay and for the
 * shape panel's close button, so every tap is routed through onClick.
 */
public class CropActivity extends BaseActivity implements View.OnClickListener {
    // --- Views ---
    public CropIwaView cropView;
    /**
     * Assigned only when the first-run tip is shown in onCreate, so it stays null on later
     * launches; every reader checks for null.
     */
    public TextView firstCropTip;
    /**
     * Set together with firstCropTip and null in the same cases; while the tip is showing, a tap
     * on it dismisses the tip.
     */
    public FrameLayout cropMainView;
    /**
     * Panel that holds the shape list. Back and its close button hide it and clear its click
     * listener.
     */
    public ViewGroup shapeListLayout;
    public RecyclerView shapeList;

    // --- Crop state ---
    public StickerPack stickerPack;
    /**
     * Null when the launching intent carried no image_uri extra. The crop view is then left
     * without an image, and cropImage does nothing beyond its bookkeeping.
     */
    public Uri imageUri;
    /**
     * Receives the save config and the overlay shape changes, and is registered as an image config
     * listener, so shape selection goes through it.
     */
    public ShapeController cropController;
    public CropShapeAdapter shapeAdapter;
    /**
     * Null until the first selectShape call, even though the adapter highlights index 0 from the
     * start.
     */
    public CropShapeItem selectedShape;
    /**
     * Replaced with a new random UUID on every crop or skip press, including presses made while no
     * image is loaded.
     */
    public String cropSessionId;
    public final ArrayList items = new ArrayList<>();
    /**
     * Stays true until the first crop, skip or tool tap. Back navigation reads it to log that the
     * user left without doing anything.
     */
    public boolean isCropping = true;
    public boolean mIsShowing = true;

    /**
     * Copies the sticker pack extra from the caller's own intent, if it has one, so the pack is
     * passed along the chain of screens. The image URI is always put, even when it is null.
     */
    public static Intent createIntent(BaseActivity fromActivity, Uri imageUri) {
        Intent intent = new Intent(fromActivity, CropActivity.class);
        StickerPack pack = (StickerPack) fromActivity.getIntent().getParcelableExtra("sticker_pack_data_to_add_sticker");
        if (pack != null) {
            intent.putExtra("sticker_pack_data_to_add_sticker", pack);
        }
        intent.putExtra("image_uri", imageUri);
        return intent;
    }

    /**
     * Changes the crop shape only when the name differs from the current one, so tapping the
     * selected shape again does no work. The first call always applies the shape, because
     * selectedShape starts null. Shapes are compared by name, not by object identity.
     */
    public final void selectShape(CropShapeItem item, int position) {
        if (selectedShape == null || !selectedShape.getShapeName().equals(item.getShapeName())) {
            selectedShape = item;
            if (cropController != null) {
                cropController.applyShape(item.getShapeName());
            }
        }
        // The highlight moves only for an in-range position that differs from selectedIndex.
        // Example: with selectedIndex 0 and position 3, row 0 is redrawn unselected, row 3 is
        // redrawn selected, and the list scrolls to 3. A position of -1 or past the end changes no
        // row.
        if (shapeAdapter != null) {
            RecyclerView recyclerView = shapeList;
            if (position >= 0 && position < shapeAdapter.items.size() && position != shapeAdapter.selectedIndex) {
                // Notify the old index before overwriting it; otherwise that row would keep its
                // checked drawable.
                shapeAdapter.notifyItemChanged(shapeAdapter.selectedIndex);
                shapeAdapter.selectedIndex = position;
                shapeAdapter.notifyItemChanged(position);
                if (position >= 0 && position < shapeAdapter.items.size() && shapeAdapter.layoutManager != null) {
                    // Uses the RecyclerView.State kept on the adapter, because
                    // smoothScrollToPosition needs one and no layout pass supplies it here.
                    shapeAdapter.layoutManager.smoothScrollToPosition(recyclerView, shapeAdapter.recycler, position);
                }
            }
        }
    }

    /**
     * Clears isCropping and hides the tips before checking for an image, so back no longer logs
     * the no-action event even when nothing could be cropped. The skip flag is passed unchanged to
     * CropTask, which decides what skipping means.
     */
    public final void cropImage(boolean skip) {
        this.cropSessionId = UUID.randomUUID().toString();
        this.isCropping = false;
        hideTips();
        if (this.cropView != null && this.cropView.hasImage()) {
            // Not cancelable, so the user cannot interact with the screen while the task runs; the
            // task gets the dialog so it can dismiss it.
            ProgressDialog pd = new ProgressDialog(this);
            pd.setMessage(this.getString(com.dorrelin.photoeditor.R.string.reward_wait_string));
            pd.setIndeterminate(true);
            pd.setCancelable(false);
            // mutate() gives this drawable its own state, so the accent tint does not spread to
            // other progress bars that share the same drawable.
            Drawable drawable = new ProgressBar(this).getIndeterminateDrawable().mutate();
            drawable.setColorFilter(ContextCompat.getColor(this, com.dorrelin.photoeditor.R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            pd.setIndeterminateDrawable(drawable);
            pd.show();
            AppUtils.getPrimaryConfig().execute(new CropTask(this, skip, pd));
        }
    }

    /**
     * Each step checks visibility first, so calling this when nothing is shown, or when the views
     * were never looked up, does nothing. The shake animation is stopped in the same step that
     * hides the tip.
     */
    public final void hideTips() {
        if (this.firstCropTip != null && this.firstCropTip.getVisibility() == View.VISIBLE) {
            this.firstCropTip.setVisibility(View.GONE);
            BaseActivity.startShakeAnimation(this.firstCropTip, false);
        }
        if (this.cropMainView != null && this.cropMainView.getVisibility() == View.VISIBLE) {
            this.cropMainView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. For 1001 no data is passed on, while for 1005 the returned
        // intent is forwarded unchanged. For either code, a non-OK result is consumed here and not
        // passed to super, so this screen stays open.
        if (requestCode == 1001) {
            if (resultCode == -1) {
                setResult(-1);
                finish();
            }
        } else if (requestCode != 1005) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == -1) {
            setResult(-1, data);
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        // Each press undoes one layer: first the tip, then the shape panel. Only when neither is
        // visible does back log and leave.
        if (this.firstCropTip != null && this.firstCropTip.getVisibility() == View.VISIBLE) {
            hideTips();
        } else if (this.shapeListLayout != null && this.shapeListLayout.getVisibility() == View.VISIBLE) {
            this.shapeListLayout.setVisibility(View.GONE);
            this.shapeListLayout.setOnClickListener(null);
        } else {
            AdHelper.getInstance().getClass();
            AdHelper.logAnalyticsEvent(null, "croppage_back_click");
            // True only if crop and skip were never pressed, so this event marks a visit that
            // ended without any crop attempt.
            if (this.isCropping) {
                AdHelper.getInstance().getClass();
                AdHelper.logAnalyticsEvent(null, "croppage_back_click_no_event");
            }
            // RESULT_OK is set even on a plain back exit, so the caller cannot tell this case from
            // a completed crop by result code alone.
            setResult(-1);
            super.onBackPressed();
        }
    }

    // --- View.OnClickListener ---
    @Override
    public void onClick(View v) {
        // IDs are compared with if/else instead of switch because resource IDs may not be
        // compile-time constants.
        int id = v.getId();
        if (id == com.dorrelin.photoeditor.R.id.tool_back) {
            onBackPressed();
        } else {
            if (id == com.dorrelin.photoeditor.R.id.tv_skip) {
                // Skip takes the same path as crop, with the flag set to true, so the image still
                // goes through CropTask and the progress dialog.
                cropImage(true);
                AdHelper.getInstance().getClass();
                AdHelper.logAnalyticsEvent(null, "croppage_skip_click");
            } else if (id == com.dorrelin.photoeditor.R.id.tv_crop) {
                cropImage(false);
            } else if (id == com.dorrelin.photoeditor.R.id.crop_main_view) {
                hideTips();
            } else if (id == com.dorrelin.photoeditor.R.id.layout_shape_close && this.shapeListLayout != null) {
                this.shapeListLayout.setVisibility(View.GONE);
                this.shapeListLayout.setOnClickListener(null);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dorrelin.photoeditor.R.layout.activity_crop_first);
        setupEdgeToEdge();

        // A NullPointerException while loading the interstitial is swallowed, so a missing ad
        // setup cannot stop the crop screen from opening.
        try {
            AdManager.getAdLoader(this, "result_InterstitialAd").load(this);
        } catch (NullPointerException ignored) {
        }

        // Read intent extras
        Intent intent = this.getIntent();
        if (intent != null) {
            this.stickerPack = intent.getParcelableExtra("sticker_pack_data_to_add_sticker");
            Uri uri = (Uri) intent.getParcelableExtra("image_uri");
            this.imageUri = uri;
            // A missing URI is only logged. The screen still finishes setup with an empty crop
            // view.
            if (uri == null) {
                AdHelper.getInstance().getClass();
                AdHelper.logAnalyticsEvent(null, "croppage_show_empty_fromsystem");
            }
        }

        // Set up CropIwaView
        this.cropView = this.findViewById(com.dorrelin.photoeditor.R.id.crop_view);
        // Every touch on the crop view goes through ActivityTouchListener with mode argument 1.
        this.cropView.setOnTouchListener(new ActivityTouchListener(this, 1));

        ShapeController controller = new ShapeController();
        controller.cropView = cropView;
        // The crop is saved into the file made here.
        CropIwaSaveConfig capture = new CropIwaSaveConfig(Uri.fromFile(CropGallery.createNewEmptyFile()));
        final OutputSize config = new OutputSize();
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        capture.compressFormat = format;
        // -1 is a placeholder. This same OutputSize object is reached again through
        // saveConfig.outputSize and set to the display size further down.
        config.width = -1;
        config.height = -1;
        capture.outputSize = config;
        controller.saveConfig = capture;

        final MultiModeAdapter adapter = new MultiModeAdapter(0);
        List entries = Arrays.asList(
                new AspectRatio[]{new AspectRatio(3, 2), new AspectRatio(4, 3), new AspectRatio(5, 4), new AspectRatio(1, 1), new AspectRatio(4, 5), new AspectRatio(3, 4), new AspectRatio(2, 3)});
        adapter.entries = entries;
        // Index 3 of the list is the 1:1 ratio, so a square is the default choice.
        adapter.context = (AspectRatio) entries.get(3);
        adapter.fontNames = controller;
        this.cropView.imageConfig.listeners.add(controller);
        // Each overlay flag is followed by apply() so that config listeners are notified of each
        // change in turn.
        this.cropView.imageConfig.enabled = true;
        this.cropView.imageConfig.apply();
        this.cropView.overlayConfig.drawBorder = true;
        this.cropView.overlayConfig.apply();
        this.cropView.overlayConfig.drawCorners = true;
        this.cropView.overlayConfig.apply();
        this.cropView.overlayConfig.dynamicCrop = true;
        this.cropView.overlayConfig.apply();
        this.cropController = controller;

        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        ShapeController controller2 = this.cropController;
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // This is the same OutputSize object set to -1 above. Writing to it updates the save
        // config in place, so the crop is sized to the screen, for example 1080 by 2340 on such a
        // display.
        final OutputSize captureHolder = controller2.saveConfig.outputSize;
        captureHolder.width = width;
        captureHolder.height = height;

        // Replace the overlay's current shape with a rectangle
        CropIwaOverlayConfig overlay = controller2.cropView.overlayConfig;
        CropIwaShape rectangle = controller2.createShape("rectangle");
        CropIwaShape previousShape = overlay.cropShape;
        // The outgoing shape is removed from configListeners before the new shape is set;
        // otherwise the old shape would keep receiving overlay config changes.
        if (previousShape != null) {
            overlay.configListeners.remove(previousShape);
        }
        overlay.cropShape = rectangle;
        // This turns off the dynamicCrop that was switched on a few lines earlier, so the
        // rectangle starts with it disabled.
        overlay.dynamicCrop = false;
        overlay.apply();
        CropIwaOverlayConfig overlay1 = this.cropController.cropView.overlayConfig;
        overlay1.drawBorder = true;
        overlay1.apply();

        // The image is loaded only after the save config and overlay are in place, so the first
        // layout already uses the rectangle.
        if (this.imageUri != null) {
            this.cropView.setImageUri(this.imageUri);
        }

        // Set up tool item RecyclerView
        RecyclerView toolListView = this.findViewById(com.dorrelin.photoeditor.R.id.rv_bottom_feature);
        // Three columns for six tools gives two rows.
        toolListView.setLayoutManager(new GridLayoutManager(this, 3));
        ArrayList toolItems = new ArrayList();
        toolItems.add(new FeatureItem(com.dorrelin.photoeditor.R.string.edit_rectangle, com.dorrelin.photoeditor.R.drawable.ic_crop_rectangle_black_24dp, com.dorrelin.photoeditor.R.drawable.ic_crop_rectangle_orange_24dp));
        toolItems.add(new FeatureItem(com.dorrelin.photoeditor.R.string.edit_shapes, com.dorrelin.photoeditor.R.drawable.crop_tab_shapes, com.dorrelin.photoeditor.R.drawable.crop_tab_shapes_checked));
        toolItems.add(new FeatureItem(com.dorrelin.photoeditor.R.string.edit_freehand, com.dorrelin.photoeditor.R.drawable.ic_content_cut_black_24dp, com.dorrelin.photoeditor.R.drawable.ic_content_cut_orange_24dp));
        toolItems.add(new FeatureItem(com.dorrelin.photoeditor.R.string.edit_flip_horizental, com.dorrelin.photoeditor.R.drawable.ic_flip_white_24dp, com.dorrelin.photoeditor.R.drawable.ic_flip_orange_24dp));
        toolItems.add(new FeatureItem(com.dorrelin.photoeditor.R.string.edit_flip_vertical, com.dorrelin.photoeditor.R.drawable.ic_flip_90_white_24dp, com.dorrelin.photoeditor.R.drawable.ic_flip_90_orange_24dp));
        toolItems.add(new FeatureItem(com.dorrelin.photoeditor.R.string.edit_rotation, com.dorrelin.photoeditor.R.drawable.ic_rotate_right_black_24dp, com.dorrelin.photoeditor.R.drawable.ic_rotate_right_orange_24dp));
        ContentAdapter toolAdapter = new ContentAdapter(0);
        toolAdapter.primaryValue = ContextCompat.getColor(this, com.dorrelin.photoeditor.R.color.colorSecond);
        toolAdapter.secondaryValue = ContextCompat.getColor(this, com.dorrelin.photoeditor.R.color.color_DE000000);
        // Position 0 is the rectangle tool, which matches the rectangle overlay set above.
        toolAdapter.selectedPosition = 0;
        toolAdapter.context = LayoutInflater.from(this);
        toolAdapter.fragment = this;
        toolAdapter.items = toolItems;
        toolListView.setAdapter(toolAdapter);

        // Set up event listeners and tutorial
        this.findViewById(com.dorrelin.photoeditor.R.id.tool_back).setOnClickListener(this);
        this.findViewById(com.dorrelin.photoeditor.R.id.tv_crop).setOnClickListener(this);
        this.findViewById(com.dorrelin.photoeditor.R.id.tv_skip).setOnClickListener(this);
        // The flag is stored as soon as the tip is shown, so the tip appears only once per
        // install, even if the user leaves without dismissing it.
        if (!PrefsHelper.getBoolean(PhotoApp.instance, "croptipshow2")) {
            this.firstCropTip = this.findViewById(com.dorrelin.photoeditor.R.id.first_crop_tip);
            this.cropMainView = this.findViewById(com.dorrelin.photoeditor.R.id.crop_main_view);
            this.firstCropTip.setVisibility(View.VISIBLE);
            BaseActivity.startShakeAnimation(this.firstCropTip, true);
            this.cropMainView.setOnClickListener(this);
            PrefsHelper.putBoolean(PhotoApp.instance, "croptipshow2", true);
            AdHelper.getInstance().getClass();
            AdHelper.logAnalyticsEvent(null, "croppage_firstguide_show");
        }

        // Set up shape list
        this.shapeListLayout = this.findViewById(com.dorrelin.photoeditor.R.id.layout_shape_list);
        this.shapeList = this.findViewById(com.dorrelin.photoeditor.R.id.shape_list);
        final InnerLayoutManager shapeLayoutManager = new InnerLayoutManager(this, 0);
        this.shapeList.setLayoutManager(shapeLayoutManager);
        // The fourth CropShapeItem argument is true for mickey, apple, strawberry, shit, cake,
        // duck and egg, and false for the other ten of the seventeen shapes.
        ArrayList shapes = new ArrayList();
        shapes.add(new CropShapeItem("circle", com.dorrelin.photoeditor.R.drawable.crop_shape_circle, com.dorrelin.photoeditor.R.drawable.crop_shape_circle_checked, false));
        shapes.add(new CropShapeItem("like", com.dorrelin.photoeditor.R.drawable.crop_shape_awesome, com.dorrelin.photoeditor.R.drawable.crop_shape_awesome_checked, false));
        shapes.add(new CropShapeItem("heart", com.dorrelin.photoeditor.R.drawable.crop_shape_heart, com.dorrelin.photoeditor.R.drawable.crop_shape_heart_checked, false));
        shapes.add(new CropShapeItem("mickey", com.dorrelin.photoeditor.R.drawable.crop_shape_mickey, com.dorrelin.photoeditor.R.drawable.crop_shape_mickey_checked, true));
        shapes.add(new CropShapeItem("hamburger", com.dorrelin.photoeditor.R.drawable.crop_shape_hamburger, com.dorrelin.photoeditor.R.drawable.crop_shape_hamburger_checked, false));
        shapes.add(new CropShapeItem("gift", com.dorrelin.photoeditor.R.drawable.crop_shape_gift, com.dorrelin.photoeditor.R.drawable.crop_shape_gift_checked, false));
        shapes.add(new CropShapeItem("apple", com.dorrelin.photoeditor.R.drawable.crop_shape_apple, com.dorrelin.photoeditor.R.drawable.crop_shape_apple_checked, true));
        shapes.add(new CropShapeItem("strawberry", com.dorrelin.photoeditor.R.drawable.crop_shape_strawberry, com.dorrelin.photoeditor.R.drawable.crop_shape_strawberry_checked, true));
        shapes.add(new CropShapeItem("shit", com.dorrelin.photoeditor.R.drawable.crop_shape_shit, com.dorrelin.photoeditor.R.drawable.crop_shape_shit_checked, true));
        shapes.add(new CropShapeItem("diamond", com.dorrelin.photoeditor.R.drawable.crop_shape_diamond, com.dorrelin.photoeditor.R.drawable.crop_shape_diamond_checked, false));
        shapes.add(new CropShapeItem("bubble0", com.dorrelin.photoeditor.R.drawable.crop_shape_bubble0, com.dorrelin.photoeditor.R.drawable.crop_shape_bubble0_checked, false));
        shapes.add(new CropShapeItem("bubble1", com.dorrelin.photoeditor.R.drawable.crop_shape_bubble1, com.dorrelin.photoeditor.R.drawable.crop_shape_bubble1_checked, false));
        shapes.add(new CropShapeItem("tv", com.dorrelin.photoeditor.R.drawable.crop_shape_tv, com.dorrelin.photoeditor.R.drawable.crop_shape_tv_checked, false));
        shapes.add(new CropShapeItem("star", com.dorrelin.photoeditor.R.drawable.crop_shape_star, com.dorrelin.photoeditor.R.drawable.crop_shape_star_checked, false));
        shapes.add(new CropShapeItem("cake", com.dorrelin.photoeditor.R.drawable.crop_shape_cake, com.dorrelin.photoeditor.R.drawable.crop_shape_cake_checked, true));
        shapes.add(new CropShapeItem("duck", com.dorrelin.photoeditor.R.drawable.crop_shape_duck, com.dorrelin.photoeditor.R.drawable.crop_shape_duck_checked, true));
        shapes.add(new CropShapeItem("egg", com.dorrelin.photoeditor.R.drawable.crop_shape_egg, com.dorrelin.photoeditor.R.drawable.crop_shape_egg_checked, true));

        CropShapeAdapter shapeAdapter = new CropShapeAdapter();
        // Index 0 (circle) is highlighted at start, but no shape is applied to the crop view until
        // selectShape runs.
        shapeAdapter.selectedIndex = 0;
        shapeAdapter.items = new ArrayList();
        // A new RecyclerView.State kept on the adapter only so that selectShape can pass it to
        // smoothScrollToPosition.
        shapeAdapter.recycler = new RecyclerView.State();
        shapeAdapter.hostActivity = this;
        shapeAdapter.layoutManager = shapeLayoutManager;
        // The list was created just above, so clear() has nothing to remove here.
        shapeAdapter.items.clear();
        shapeAdapter.items.addAll(shapes);
        this.shapeAdapter = shapeAdapter;
        shapeAdapter.cropActivity = this;
        this.shapeList.setAdapter(shapeAdapter);
        this.findViewById(com.dorrelin.photoeditor.R.id.layout_shape_close).setOnClickListener(this);

        // Log analytics and preload downloads
        AdHelper.getInstance().getClass();
        // Both show events are logged on every create, including the case where the URI was
        // missing.
        AdHelper.logAnalyticsEvent(null, "croppage_show");
        AdHelper.getInstance().getClass();
        AdHelper.logAnalyticsEvent(null, "croppage_show_fromsystem");
        // Called on every entry to the crop screen; DecorationPackManager decides which packs
        // still need downloading.
        DecorationPackManager.getInstance().downloadAllNoDownload();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AdHelper.getInstance().getClass();
        AdHelper.logAnalyticsEvent(null, "newintent_croppage_show_empty_fromsystem");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new random value is stored on every resume, including returns from screens that this
        // activity started.
        BaseActivity.lastShareText = UUID.randomUUID().toString();
        // Readiness is read before the load below is requested, so the flag reflects the ad state
        // left over from earlier loads.
        BaseActivity.isVipUnlocked = AdManager.getAdLoader(this, "reward_video_vip").isReady();
        AdManager.getAdLoader(this, "reward_video_vip").loadWithRetry(this, 6, 1000L, RewardCallbacks.DEFAULT);
    }
}
