/*
 * Routes clicks from the freehand-crop confirmation dialog's redo, adjust and continue buttons to
 * the cutting fragment and its host activity. Redo clears the freehand drawing. Adjust switches
 * the cut activity to its adjust screen and restores the saved editor zoom. Continue launches the
 * image editor. Each of the three branches dismisses the fragment's confirm dialog if it is
 * showing and then logs its own analytics event, while a click from any other view returns before
 * anything happens.
 */
package zalvotor.ui;

import adjustment.AdjustLayoutListener;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ads.util.AdHelper;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.activity.BaseActivity;
import com.ixleto.sticker.activity.EditImageActivity;
import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.zalvotor.CutActivity;
import com.ixleto.sticker.zalvotor.CuttingFragment;
import com.ixleto.sticker.zalvotor.adjust.AdjustFragment;

public final class CropToolbarClickListener implements View.OnClickListener {


    public final Path cropPath;
    public final CuttingFragment cuttingFragment;
    public final BaseActivity baseActivity;

    public CropToolbarClickListener(CuttingFragment cuttingFragment, Path cropPath, BaseActivity baseActivity) {
        this.cuttingFragment = cuttingFragment;
        this.cropPath = cropPath;
        this.baseActivity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        CuttingFragment fragment = cuttingFragment;

        // Dereferences the fragment so a null one fails here with a NullPointerException before
        // any branch runs.
        fragment.getClass();
        String logKey;
        if (R.id.fh_redo == view.getId()) {
            fragment.freehandView.clearDrawing();
            Dialog d = fragment.confirmDialog;
            if (d != null && d.isShowing()) {
                fragment.confirmDialog.dismiss();
            }
            logKey = "freehandcrop_dialog_redo_click";
        } else if (R.id.fh_adjust == view.getId()) {
            // The adjust step runs only when the fragment sits in a CutActivity; otherwise the
            // dialog is still dismissed and the event still logged.
            FragmentActivity activity = fragment.getActivity();
            if (activity instanceof CutActivity) {
                CutActivity cutActivity = (CutActivity) activity;
                cutActivity.getClass();
                cutActivity.switchFragment(0);
                // The adjust screen takes over the cutting screen's arguments
                Fragment adjustTarget = cutActivity.adjustFragment;
                if (adjustTarget != null) {
                    Fragment cutFragment = cutActivity.cuttingFragment;
                    adjustTarget.setArguments(cutFragment != null ? cutFragment.getArguments() : null);
                }
                AdjustFragment adjustFragment = cutActivity.adjustFragment;
                if (adjustFragment != null) {
                    Bundle arguments = adjustFragment.getArguments();
                    PointF center = new PointF();
                    // Minus one marks a missing value: if the arguments are null, scale stays -1
                    // and the center stays at (0, 0), and a missing key also reads back as -1.
                    float scale = -1.0f;
                    if (arguments != null) {
                        scale = arguments.getFloat("editorScale", -1.0f);
                        center.x = arguments.getFloat("editorCenterX", -1.0f);
                        center.y = arguments.getFloat("editorCenterY", -1.0f);
                    }
                    // Zoom is restored only when all three values are positive; for example scale
                    // 2.0 with center (0, 540) is skipped because x is not above zero.
                    if (scale > 0.0f && center.x > 0.0f && center.y > 0.0f) {
                        adjustFragment.sourceImageView.setScaleAndCenter(scale, center);
                    }
                    // The layout listener is added even when the zoom was not restored, and it
                    // receives the possibly negative scale and center together with the crop path.
                    adjustFragment.sourceImageView.getViewTreeObserver().addOnGlobalLayoutListener(new AdjustLayoutListener(adjustFragment, cropPath, scale, center));
                }
            }
            Dialog d2 = fragment.confirmDialog;
            if (d2 != null && d2.isShowing()) {
                fragment.confirmDialog.dismiss();
            }
            logKey = "freehandcrop_dialog_adjust_click";
        } else if (R.id.fh_continue != view.getId()) {
            return;
        } else {
            BaseActivity baseActivity2 = baseActivity;
            Intent intent = new Intent(baseActivity2, EditImageActivity.class);
            if (baseActivity2.getIntent() != null) {
                // The sticker pack and the freehand view's scale are copied to the editor only
                // when the launch intent exists, and each extra only when it is present or
                // positive.
                StickerPack stickerPackForAddStickerDefinition = (StickerPack) baseActivity2.getIntent().getParcelableExtra("sticker_pack_data_to_add_sticker");
                if (fragment.freehandView.getScale() > 0.0f) {
                    intent.putExtra("editorScale", fragment.freehandView.getScale());
                }
                if (stickerPackForAddStickerDefinition != null) {
                    intent.putExtra("sticker_pack_data_to_add_sticker", stickerPackForAddStickerDefinition);
                }
            }
            intent.addFlags(33554432);
            baseActivity2.startActivity(intent);
            Dialog d3 = fragment.confirmDialog;
            if (d3 != null && d3.isShowing()) {
                fragment.confirmDialog.dismiss();
            }
            logKey = "freehand_dialog_confirm_click";
        }
        AdHelper.getInstance().getClass();
        AdHelper.logAnalyticsEvent(null, logKey);
    }

}
