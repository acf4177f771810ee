package com.ixleto.sticker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.util.AdHelper;

import app.bridge.StickerStorage;
import app.editor.listeners.BrushPanel;
import app.editor.listeners.EditOptAdapter;
import app.editor.listeners.OptItem;
import app.sticker.ui.MultiClickListener;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.billing.BillingManager;
import com.ixleto.sticker.billing.VipPurchaseUtil;
import com.ixleto.sticker.burhanrashid52.photoeditor.BrushDrawingView;
import com.ixleto.sticker.burhanrashid52.photoeditor.OnSaveListener;
import com.ixleto.sticker.burhanrashid52.photoeditor.PhotoEditorBuilder;
import com.ixleto.sticker.burhanrashid52.photoeditor.PhotoEditorView;
import com.ixleto.sticker.data.DrawImgData;
import com.ixleto.sticker.data.Sticker;
import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.data.StickerPackOptUtil;
import com.ixleto.sticker.data.decoration.DecorationEntry;
import com.ixleto.sticker.editor.BorderEnableFragment;
import com.ixleto.sticker.editor.EmojiBSFragment;
import com.ixleto.sticker.editor.StickerBSFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import prefs.PrefsHelper;
import save.ImageSaveOptions;

/**
 * The sticker editor (activity_edit_image). The image comes from StickerStorage.croppedBitmap
 * (after a crop or cut) or from a pack's sticker file (re-edit from DetailsActivity, request
 * 1003). PhotoEditorView is the canvas and PhotoEditorBuilder the engine; the bottom bar opens the
 * tools (1 decorations, 2 brush, 3 text, 4 emoji, 5 border). Saving writes the 512x512 sticker
 * WebP (with the border traced around it when the border is on) and, for a new pack, the 96x96
 * tray icon, then adds the sticker to the given pack, replaces the re-edited one, or asks for a
 * pack (StickerPackChooseListener: an existing pack, or PackCreateActivity, request 1002).
 */
public class EditImageActivity extends BaseActivity implements OnSaveListener {

    /** Name of the material pack the edit started from ("" for none). */
    public static String materialName = "";
    /** Name of the decoration pack last opened in the sticker sheet. */
    public static String editSourcePath = "";
    public static String editSessionTag = "";

    public PhotoEditorBuilder photoEditor;
    public PhotoEditorView photoEditorView;
    public BrushPanel brushToolbarController;
    public StickerBSFragment stickerFragment;
    public EmojiBSFragment emojiFragment;
    public BorderEnableFragment borderFragment;
    /** The bottom bar of tools. */
    public View toolbarLayout;
    /** The top bar (back, undo, redo, save). */
    public View toolsView;
    public Dialog quitDialog;
    public File stickerImageFile;
    public File trayImageFile;
    public boolean borderEnabled;
    public int stickerColor;
    public boolean packCreateStarted;
    public boolean saving;
    public boolean needTrayImage;
    public boolean logBackNoEvent = true;
    public boolean editFromDetail;
    public boolean fromMaterial;
    public boolean toolActive;
    public boolean vipUnlockPending;
    /** Shows the wait dialog when a decoration is still loading 300 ms after the tap. */
    public final Runnable vipListener = () -> {
        if (vipUnlockPending && !isFinishing()) {
            showProgressDialog(getString(R.string.materials_detail_loading));
        }
    };
    /** The text editor's cached font list, font names, and two-line font names. */
    public ArrayList pendingStickers;
    public ArrayList pendingTexts;
    public ArrayList pendingDrawings;

    /** The pack the new sticker goes to, when the edit was started for one. */
    public StickerPack targetPack;
    /** The re-edited pack and sticker (editFromDetail). */
    public StickerPack detailPack;
    public Sticker detailSticker;
    public ImageView undoButton;
    public ImageView redoButton;
    public View firstEditTip;
    /** Colour of the line brush. */
    public int lineColor = Color.BLACK;
    public DrawImgData drawImgData;

    /** Arabic fonts, offered in the text editor when the language is Arabic. */
    public static ArrayList<String> getFontNames() {
        return new ArrayList<>(Arrays.asList("Cairo", "Lalezar"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        Intent intent = getIntent();
        targetPack = intent.getParcelableExtra("sticker_pack_data_to_add_sticker");
        editFromDetail = intent.getBooleanExtra("sticker_edit_from_detail", false);
        fromMaterial = materialName != null && !materialName.isEmpty();

        Bitmap source = StickerStorage.croppedBitmap;
        if (editFromDetail) {
            detailPack = intent.getParcelableExtra("sticker_pack_data");
            detailSticker = intent.getParcelableExtra("sticker_pack_sticker");
            stickerColor = intent.getIntExtra("sticker_pack_sticker_color", 0);
            borderEnabled = detailSticker.isHasBorder();
            File file = StickerStorage.getStickerFile(detailPack.identifier, detailSticker.getImageFileName());
            source = BitmapFactory.decodeFile(file.getAbsolutePath());
        } else {
            borderEnabled = PrefsHelper.getBoolean(PhotoApp.instance, "editorBorderEnable");
            stickerColor = PrefsHelper.getInt(PhotoApp.instance, "editorBorderColor");
        }

        photoEditorView = findViewById(R.id.photoEditorView);
        if (source != null) {
            photoEditorView.sourceView.setImageBitmap(source);
        }
        photoEditor = new PhotoEditorBuilder(this, photoEditorView);
        photoEditor.activityCallback = this;
        photoEditorView.listener = photoEditor;

        toolsView = findViewById(R.id.edit_toolbar);
        EditToolbarClickListener toolbarListener = new EditToolbarClickListener(this, 1);
        findViewById(R.id.edit_toolbar_back).setOnClickListener(toolbarListener);
        findViewById(R.id.edit_toolbar_save).setOnClickListener(toolbarListener);
        undoButton = findViewById(R.id.edit_toolbar_undo);
        redoButton = findViewById(R.id.edit_toolbar_redo);
        undoButton.setOnClickListener(toolbarListener);
        redoButton.setOnClickListener(toolbarListener);

        firstEditTip = findViewById(R.id.edit_first_tip);
        if (PrefsHelper.getBoolean(PhotoApp.instance, "editFirstTipShown")) {
            firstEditTip.setVisibility(View.GONE);
        } else {
            firstEditTip.setOnClickListener(new EditToolbarClickListener(this, 0));
        }

        brushToolbarController = new BrushPanel(findViewById(R.id.draw_toolbar), findViewById(R.id.edit_draw_layout), lineColor, this);
        brushToolbarController.activity = this;
        brushToolbarController.toolbar.setVisibility(View.GONE);
        brushToolbarController.rootView.setVisibility(View.GONE);

        toolbarLayout = findViewById(R.id.edit_opt_layout);
        RecyclerView optBar = findViewById(R.id.edit_opt_bar);
        EditOptAdapter optAdapter = new EditOptAdapter();
        optAdapter.activity = this;
        optAdapter.barWidth = getResources().getDisplayMetrics().widthPixels;
        optAdapter.options = new ArrayList<>();
        optAdapter.options.add(new OptItem(1, R.drawable.ic_edit_decorate, getString(R.string.opt_label_decorate)));
        optAdapter.options.add(new OptItem(2, R.drawable.ic_edit_draw, getString(R.string.opt_draw_title)));
        optAdapter.options.add(new OptItem(3, R.drawable.ic_edit_text, getString(R.string.opt_label_text)));
        optAdapter.options.add(new OptItem(4, R.drawable.ic_edit_emoji, getString(R.string.opt_label_emoji)));
        optAdapter.options.add(new OptItem(5, R.drawable.ic_edit_border, getString(R.string.opt_label_border)));
        optBar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        optBar.setAdapter(optAdapter);

        stickerFragment = new StickerBSFragment();
        stickerFragment.activity = this;
        emojiFragment = new EmojiBSFragment();
        emojiFragment.activity = this;
        borderFragment = new BorderEnableFragment();
        borderFragment.activity = this;
        borderFragment.borderEnabled = borderEnabled;
        borderFragment.borderColor = stickerColor;

        updateUndoRedoButtons();
        AdHelper.getInstance().getClass();
        AdHelper.logAnalyticsEvent(null, editFromDetail ? "reedit_edit_show" : "edit_page_show");
    }

    /** Undo and redo of the main history are dimmed when there is nothing to take back or redo. */
    public void updateUndoRedoButtons() {
        if (undoButton == null || photoEditor == null) {
            return;
        }
        boolean canUndo = !photoEditor.redoActions.isEmpty();
        boolean canRedo = photoEditor.undoActions.size() > photoEditor.redoActions.size();
        undoButton.setAlpha(canUndo ? 1.0f : 0.4f);
        redoButton.setAlpha(canRedo ? 1.0f : 0.4f);
    }

    /** Hides the frame and buttons of the selected overlay. */
    public void closeActiveTool() {
        photoEditor.hideBorders();
    }

    public void hideFirstEditTip() {
        if (firstEditTip != null && firstEditTip.getVisibility() == View.VISIBLE) {
            firstEditTip.setVisibility(View.GONE);
            PrefsHelper.putBoolean(PhotoApp.instance, "editFirstTipShown", true);
        }
    }

    /** Opens the brush panel over the tool bars in the given brush mode. */
    public void switchBrushMode(String brushType) {
        toolActive = true;
        toolbarLayout.setVisibility(View.INVISIBLE);
        toolsView.setVisibility(View.INVISIBLE);
        applyBrushType(brushType);
    }

    /** "brush_draw_img" (stamps), "brush_draw_line" (colour line) or "brush_draw_eraser". */
    public void applyBrushType(String brushType) {
        BrushDrawingView brushView = photoEditor.brushView;
        if ("brush_draw_eraser".equals(brushType)) {
            brushView.eraseMode = true;
            brushView.setBrushDrawingMode(true);
            brushView.activate();
            return;
        }
        boolean stamps = "brush_draw_img".equals(brushType);
        brushView.eraseMode = false;
        photoEditor.setBrushSettings(true, lineColor, (int) brushView.brushSize,
                stamps && drawImgData != null ? drawImgData.getDrawImg() : null, stamps);
        brushView.drawImgData = drawImgData;
        brushView.drawPaint.setColor(lineColor);
        photoEditor.bringBrushToFront(true);
    }

    /** Selects a stamp set; a VIP set needs VIP and opens the subscription screen otherwise. */
    public void applyDrawImage(DrawImgData data, int index) {
        if (data.isVip() && !VipPurchaseUtil.isVip()) {
            BillingManager.pendingSku = "vip_draw_img";
            openVipBilling();
            return;
        }
        drawImgData = data;
        brushToolbarController.imgAdapter.failedCount = index;
        brushToolbarController.imgAdapter.notifyDataSetChanged();
        applyBrushType("brush_draw_img");
    }

    /** The colour of the line brush (the panel's colour picker). */
    public void setLineColor(int color) {
        lineColor = color;
        photoEditor.brushView.drawPaint.setColor(color);
    }

    /** Back on the brush panel: the strokes of this session are dropped and the panel closes. */
    public void cancelBrushDrawing() {
        BrushDrawingView brushView = photoEditor.brushView;
        while (brushView.canUndo()) {
            brushView.undo();
        }
        brushView.redoStack.clear();
        brushView.strokeCount = 0;
        brushView.brushDrawMode = false;
        closeBrushPanel();
    }

    /** Hides the brush panel and shows the tool bars again. */
    public void closeBrushPanel() {
        brushToolbarController.toolbar.setVisibility(View.GONE);
        brushToolbarController.rootView.setVisibility(View.GONE);
        toolbarLayout.setVisibility(View.VISIBLE);
        toolsView.setVisibility(View.VISIBLE);
        toolActive = false;
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateUndoRedoButtons();
    }

    /** A decoration picked in the sticker sheet goes onto the canvas. */
    public void onDecorationSelected(DecorationEntry entry, Bitmap bitmap) {
        vipUnlockPending = false;
        dismissProgressDialog();
        if (bitmap == null) {
            Toast.makeText(this, R.string.load_pack_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        photoEditor.addImage(bitmap);
        if (stickerFragment.isAdded()) {
            stickerFragment.dismissAllowingStateLoss();
        }
        AdHelper.logEventWithParam("decoration_select", "detail", entry.getPackName() + "-" + entry.getName());
    }

    /**
     * Renders the canvas (overlay frames hidden, transparent border cut off) to a PNG in the cache;
     * onSuccess then writes the sticker files.
     */
    public void saveImage() {
        saving = true;
        showProgressDialog(getString(R.string.edit_save_wait));
        File folder = new File(getCacheDir(), "editor");
        photoEditor.saveImageAsync(true, 100, folder.getAbsolutePath(), "edit_" + System.currentTimeMillis(), ".png", new ImageSaveOptions(), this);
    }

    @Override
    public void onSuccess(String imagePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        new File(imagePath).delete();
        long now = System.currentTimeMillis();
        File dir = new File(StickerStorage.getStickerDir(), StickerPackOptUtil.getPackDir(now));
        dir.mkdirs();
        stickerImageFile = new File(dir, StickerPackOptUtil.getStickerImageName(now));
        // a re-edited sticker's file already holds the border it was saved with
        Exception error = borderEnabled && !(editFromDetail && detailSticker.isHasBorder())
                ? PhotoEditorBuilder.traceAndSave(photoEditor, bitmap, stickerImageFile, stickerColor == 0 ? Color.WHITE : stickerColor)
                : PhotoEditorBuilder.saveImage512(bitmap, stickerImageFile);
        if (error == null && needTrayImage) {
            trayImageFile = new File(dir, StickerPackOptUtil.getTrayImageFile(now));
            error = PhotoEditorBuilder.saveThumbnail(bitmap, trayImageFile);
        }
        dismissProgressDialog();
        saving = false;
        if (error != null) {
            onFailure(error);
            return;
        }
        AdHelper.logAnalyticsEvent(null, "edit_save_success");
        if (editFromDetail) {
            detailSticker.setHasBorder(borderEnabled);
            detailSticker.setHasBorderColor(stickerColor);
            StickerPackOptUtil.updateStickerFileAfterEdit(this, stickerImageFile, detailPack, detailSticker);
            dir.delete();
            Intent data = new Intent();
            data.putExtra("sticker_pack_data", detailPack);
            setResult(RESULT_OK, data);
            finish();
        } else if (targetPack != null) {
            addStickerToPackAndFinish(this, targetPack);
        } else {
            PrefsHelper.showPackSelectDialog(this, getString(R.string.pack_select_title), stickerImageFile.getAbsolutePath(), 1, null, new StickerPackChooseListener(this));
        }
    }

    @Override
    public void onFailure(Exception exception) {
        dismissProgressDialog();
        saving = false;
        Toast.makeText(this, R.string.edit_save_fail, Toast.LENGTH_SHORT).show();
    }

    /**
     * Moves the new sticker into the pack (at most 30 stickers), answers the caller with the pack
     * and finishes; an edit started without a pack goes on to that pack's page.
     */
    public static void addStickerToPackAndFinish(EditImageActivity activity, StickerPack pack) {
        if (pack.getStickers().size() >= 30) {
            Toast.makeText(activity, R.string.stickers_already_full, Toast.LENGTH_LONG).show();
            return;
        }
        File packDir = activity.stickerImageFile.getParentFile();
        StickerPackOptUtil.addStickerToPack(activity, activity.trayImageFile, activity.stickerImageFile, activity.borderEnabled, activity.stickerColor, pack);
        packDir.delete();
        Intent data = new Intent();
        data.putExtra("sticker_pack_data", pack);
        activity.setResult(RESULT_OK, data);
        if (activity.targetPack == null) {
            DetailsActivity.start(activity, pack, 5);
        }
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1002) {
            // Back from PackCreateActivity without a pack: the chooser may be used again.
            packCreateStarted = false;
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 9) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            saveImage();
        } else {
            saving = false;
            showRetainDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // An open text editor (on the back stack) closes first.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        if (brushToolbarController.isBrushPanelVisible()) {
            cancelBrushDrawing();
            return;
        }
        if (photoEditor.addedViews.isEmpty()) {
            if (logBackNoEvent) {
                AdHelper.logAnalyticsEvent(null, "edit_back_no_event");
            }
            super.onBackPressed();
            return;
        }
        if (quitDialog == null) {
            View view = View.inflate(this, R.layout.dialog_quit, null);
            quitDialog = new Dialog(this, R.style.DialogTheme);
            quitDialog.setContentView(view);
            MultiClickListener listener = new MultiClickListener(this, 18);
            view.findViewById(R.id.dialog_btn_cancel).setOnClickListener(listener);
            view.findViewById(R.id.dialog_btn_confirm).setOnClickListener(listener);
        }
        quitDialog.show();
        AdHelper.logAnalyticsEvent(null, "edit_backdialog_show");
    }
}
