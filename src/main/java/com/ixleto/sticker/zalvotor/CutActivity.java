/*
 * Runs the freehand cut screen: it puts a cutting fragment and an adjust fragment in one container
 * and shows one at a time. switchFragment is the only place that swaps them, and it also resets
 * the adjust brush and updates the toolbar through updateToolbarState. The back key first closes
 * the guide dialog, then returns from adjust to cutting, and only then leaves the screen. The
 * first-use guide is shown once, and a preference flag records that it was shown.
 */
package com.ixleto.sticker.zalvotor;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import ads.util.AdHelper;

import prefs.PrefsHelper;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.BaseActivity;
import com.ixleto.sticker.activity.EditImageActivity;
import com.ixleto.sticker.burhanrashid52.photoeditor.BrushDrawingView;
import com.ixleto.sticker.zalvotor.adjust.AdjustFragment;
import com.ixleto.sticker.view.adjust.AdjustPhotoEditorView;

import zalvotor.ui.GuideDialogClickListener;

import java.util.ArrayList;

public final class CutActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public Toolbar toolbar;
    public CuttingFragment cuttingFragment;
    public AdjustFragment adjustFragment;
    public AlertDialog guideDialog;
    public TextView titleView;

    /**
     * The title shows the freehand string while cutting and is blank in adjust mode. Undo, redo
     * and save are hidden while cutting and shown again in adjust mode, so the same toolbar serves
     * both fragments.
     */
    public final void updateToolbarState(boolean isCutting) {
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setText(isCutting ? getResources().getString(R.string.edit_freehand) : "");
        }

        findViewById(R.id.edit_toolbar_redo).setVisibility(isCutting ? View.GONE : View.VISIBLE);
        findViewById(R.id.edit_toolbar_undo).setVisibility(isCutting ? View.GONE : View.VISIBLE);
        findViewById(R.id.edit_toolbar_save).setVisibility(isCutting ? View.GONE : View.VISIBLE);
    }

    // Mode 0 shows the adjust fragment, mode 1 the cutting fragment.
    public final void switchFragment(int mode) {
        // One transaction hides one fragment and shows the other. It is committed at the end
        // whichever branch ran.
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();

        // Any mode other than 0 or 1 changes nothing and commits an empty transaction.
        if (mode != 0) {
            if (mode == 1) {
                CuttingFragment cuttingFragment;
                if (this.cuttingFragment != null && (cuttingFragment = this.cuttingFragment) != null) {
                    FreehandView freehandView = cuttingFragment.freehandView;
                    if (freehandView != null) {
                        // The cutting view's zooming flag is turned back on every time the cutting
                        // fragment is shown.
                        freehandView.zooming = true;
                    }
                }

                fragmentTransaction.hide(this.adjustFragment);

                cuttingFragment = this.cuttingFragment;

                fragmentTransaction.show(cuttingFragment);
                updateToolbarState(true);
            }
        } else {
            AdjustFragment adjustFragment = this.adjustFragment;
            if (adjustFragment != null) {
                // The default brush is 60 dp converted to pixels. For example, a density of 2.0
                // gives Math.round(120.0) = 120 px, and both the editor and its brush view get
                // that size.
                int defaultSize = Math.round(60.0f * getResources().getDisplayMetrics().density);

                AdjustPhotoEditorView editorView = adjustFragment.photoEditorView;
                if (editorView != null) {
                    float brushSize = editorView.brushSize = (float) defaultSize;
                    BrushDrawingView brushDrawingView = editorView.brushView;
                    brushDrawingView.brushSize = brushSize;
                    brushDrawingView.refreshBrush(true);
                }

                if (adjustFragment.sizeSeekBar != null) {
                    ProgressBar progressBar = adjustFragment.sizeSeekBar;
                    // The seek bar stores size minus sizeOffset. With a 120 px brush and an offset
                    // of 20, the progress becomes 100.
                    progressBar.setProgress(defaultSize - (int) adjustFragment.sizeOffset);
                    // the brush draws in the mode the labels show
                    adjustFragment.applyEditMode(adjustFragment.eraseMode);
                }

                if (adjustFragment.seekbarSizePreLayout != null) {
                    adjustFragment.seekbarSizePreLayout.setVisibility(View.GONE);
                }

                // The adjust fragment is marked dirty every time it is entered.
                adjustFragment.isDirty = true;
            }

            CuttingFragment cuttingFragment = this.cuttingFragment;
            fragmentTransaction.hide(cuttingFragment);

            adjustFragment = this.adjustFragment;
            fragmentTransaction.show(adjustFragment);

            updateToolbarState(false);
        }

        // The commit goes ahead even after the state has been saved, so this switch may be lost if
        // the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public final void onBackPressed() {
        // An open guide dialog takes the back key first, and nothing else happens on that press.
        Dialog guideDialog = this.guideDialog;
        if (guideDialog != null && guideDialog.isShowing()) {
            AppCompatDialog alertDialog = this.guideDialog;
            alertDialog.dismiss();
        } else {
            AdjustFragment adjustFragment = this.adjustFragment;
            Boolean isVisible = adjustFragment != null ? adjustFragment.isVisible() : null;
            // From adjust mode, back returns to cutting instead of closing the screen.
            if (isVisible) {
                this.switchFragment(1);
                return;
            }

            // The exit event is logged only when the screen really closes, after the superclass
            // handles back.
            super.onBackPressed();
            AdHelper.getInstance().getClass();
            AdHelper.logAnalyticsEvent(null, "freehand_back");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut);

        setupEdgeToEdge();
        this.toolbar = findViewById(R.id.free_hand_toolbar);
        ImageView previousView = findViewById(R.id.edit_toolbar_back);

        TextView titleTextView = findViewById(R.id.edit_toolbar_title);
        this.titleView = titleTextView;

        if (this.toolbar != null) {
            this.toolbar.setTitle(R.string.edit_freehand);
        }

        this.setSupportActionBar(toolbar);
        // The back arrow gets the guide listener with code 0, and the guide's "got it" button gets
        // code 1.
        previousView.setOnClickListener(new GuideDialogClickListener(this, 0));
        this.cuttingFragment = new CuttingFragment();
        Bundle cuttingArgs = new Bundle();
        // The image URI from the launching intent is forwarded to the cutting fragment. cropBitmap
        // does nothing while that URI is null.
        cuttingArgs.putParcelable("image_uri", this.getIntent().getParcelableExtra("image_uri"));

        CuttingFragment cutFragment = this.cuttingFragment;
        cutFragment.setArguments(cuttingArgs);
        this.adjustFragment = new AdjustFragment();

        // Both fragments are added to the same container in separate transactions. Neither is
        // hidden yet, so switchFragment(1) right after hides the adjust fragment and leaves
        // cutting visible.
        FragmentTransaction addTransaction = this.getSupportFragmentManager().beginTransaction();
        int containerId = R.id.cut_fragment;

        CuttingFragment cuttingFragment = this.cuttingFragment;
        addTransaction.add(containerId, cuttingFragment).commitAllowingStateLoss();
        addTransaction = this.getSupportFragmentManager().beginTransaction();
        containerId = R.id.cut_fragment;

        AdjustFragment adjustFragment = this.adjustFragment;
        addTransaction.add(containerId, adjustFragment).commitAllowingStateLoss();
        this.switchFragment(1);

        AdHelper.getInstance().getClass();
        AdHelper.logAnalyticsEvent(null, "freehandcrop_show");
        // A second event is logged when EditImageActivity holds a non-empty material name.
        if (!TextUtils.isEmpty(EditImageActivity.materialName)) {
            AdHelper.getInstance().getClass();
            AdHelper.logAnalyticsEvent(null, "material_crop_show");
        }

        // The guide is skipped once the flag is set. The flag is written right after the first
        // showing, so the guide appears only once per install's preferences.
        if (PrefsHelper.getBoolean(PhotoApp.instance, "freehandGuideShow")) {
            return;
        }
        // The dialog is built lazily, and touching outside it does not close it, so only the
        // button or the back key dismisses it.
        if (this.guideDialog == null) {
            View guideView = LayoutInflater.from(this).inflate(R.layout.fh_guide_layout, null);
            ((TextView) guideView.findViewById(R.id.fh_guide_got_it)).setOnClickListener(new GuideDialogClickListener(this, 1));
            AlertDialog guideDialog = new AlertDialog.Builder(this).setView(guideView).create();
            this.guideDialog = guideDialog;
            guideDialog.setCanceledOnTouchOutside(false);
        }
        Dialog guideDialog = this.guideDialog;
        guideDialog.show();
        PrefsHelper.putBoolean(PhotoApp.instance, "freehandGuideShow", true);
        AdHelper.getInstance().getClass();
        AdHelper.logAnalyticsEvent(null, "freehandguide_show");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // When the screen is destroyed, the adjust fragment's undo history is emptied if it has
        // any entries.
        AdjustFragment adjustFragment = this.adjustFragment;
        ArrayList historyList = adjustFragment != null ? adjustFragment.historyList : null;
        Integer historySize = null;

        if (historyList != null) {
            historySize = historyList.size();
        }

        if (historySize > 0) {
            historyList.clear();
        }
    }
}
