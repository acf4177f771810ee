/*
 * Bundles several small click handlers into one listener class, chosen by kind and applied to an
 * untyped target that each case casts. The handlers open a subscription-management dialog, show or
 * hide the gallery album list, and start pack creation. Others answer the storage-permission
 * retention dialog, go back from the detail screen, answer the edit screen's quit dialog and
 * dismiss a billing loading dialog. Kinds without a case do nothing.
 */
package app.sticker.ui;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ads.util.AdHelper;

import adapter.StickerPackHost;

import chooser.PackChooseListener;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.activity.BaseActivity;
import com.ixleto.sticker.activity.EditImageActivity;
import com.ixleto.sticker.activity.MaterialsDetailActivity;
import com.ixleto.sticker.billing.BillingManager;
import com.ixleto.sticker.cancelsub.SettingSubsActivity;
import com.ixleto.sticker.data.decoration.DecorationEntry;
import com.ixleto.sticker.selectPhoto.GalleryAlbumFragmentNew;

import reward.DialogButtonListener;

/** Click listener whose behaviour is chosen by {@code kind}. */
public final class MultiClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * Fixed at construction; each value expects the specific target type that its case casts to.
     */
    public final int kind;

    /**
     * Builds the kind-0 listener, with the menu adapter as its target.
     */
    public MultiClickListener(DecorationMenuAdapter detailPanel, int i, DecorationEntry entry) {
        kind = 0;
        target = detailPanel;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ((DecorationMenuAdapter)target).getClass();
                break;
            }

            case 1: {
                SettingSubsActivity settingSubsActivity = (SettingSubsActivity) target;
                // The layout is inflated without a parent and set on the AlertDialog; the buttons
                // are looked up after show(), once the dialog content is installed, and each
                // lookup is null-checked.
                View dialogView = View.inflate(settingSubsActivity, R.layout.dialog_manage_subscription, null);
                AlertDialog manageDialog = new AlertDialog.Builder(settingSubsActivity).setView(dialogView).create();
                manageDialog.show();
                TextView keepView = (TextView) manageDialog.findViewById(R.id.tv_keep);
                if (keepView != null) {
                    // Keep uses DialogButtonListener kind 0; cancel uses ItemClickListener kind 4,
                    // which also receives the activity.
                    keepView.setOnClickListener(new DialogButtonListener(manageDialog, 0));
                }
                TextView cancelView = (TextView) manageDialog.findViewById(R.id.tv_cancel);
                if (cancelView != null) {
                    cancelView.setOnClickListener(new ItemClickListener(4, manageDialog, settingSubsActivity));
                }
                break;
            }

            case 2: {
                GalleryAlbumFragmentNew albumFragmentNew = (GalleryAlbumFragmentNew) target;
                // Toggles the album list: VISIBLE becomes GONE, and GONE or INVISIBLE becomes
                // VISIBLE.
                if (albumFragmentNew.albumList.getVisibility() == View.VISIBLE) {
                    albumFragmentNew.albumList.setVisibility(View.GONE);
                } else {
                    albumFragmentNew.albumList.setVisibility(View.VISIBLE);
                }
                break;
            }

            case 3: {
                // The pack chooser listener may be null, in which case the tap is ignored.
                PackChooseListener pendingAction = ((StickerPackHost) target).owner.selectListener;
                if (pendingAction != null) {
                    pendingAction.openPackCreation();
                }
                break;
            }

            case 16: {
                BaseActivity baseActivity = (BaseActivity) target;
                String str4;
                // The same listener is set on both dialog buttons and tells them apart by view id;
                // any other id returns without logging.
                if (view.getId() == R.id.dialog_btn_cancel) {
                    Dialog retainDialog = baseActivity.retainDialog;
                    if (retainDialog != null && retainDialog.isShowing()) {
                        baseActivity.retainDialog.dismiss();
                    }
                    str4 = "storageacess_denyRetain_denyanyway";
                } else {
                    if (view.getId() != R.id.dialog_btn_confirm) {
                        return;
                    }
                    Dialog retainDialog = baseActivity.retainDialog;
                    // The permission request runs only if the retain dialog was still showing;
                    // once it is dismissed, a repeated tap does not request again.
                    if (retainDialog != null && retainDialog.isShowing()) {
                        baseActivity.retainDialog.dismiss();
                        // API 33 and above ask for READ_MEDIA_IMAGES and older versions ask for
                        // WRITE_EXTERNAL_STORAGE, both with request code 103.
                        if (Build.VERSION.SDK_INT >= 33) {
                            baseActivity.checkAndRequestPermissions(103, "android.permission.READ_MEDIA_IMAGES");
                        } else {
                            baseActivity.checkAndRequestPermissions(103, "android.permission.WRITE_EXTERNAL_STORAGE");
                        }
                    }
                    str4 = "storageacess_denyRetain_allow";
                }
                // One analytics event per handled button, named after the user's choice.
                AdHelper.getInstance().logAnalyticsEvent(null, str4);
                break;
            }

            case 17: {
                ((MaterialsDetailActivity) target).onBackPressed();
                break;
            }

            case 18: {
                EditImageActivity editImageActivity = (EditImageActivity) target;
                String str5;
                if (view.getId() == R.id.dialog_btn_cancel) {
                    // Cancel here means quit: the activity finishes and a quit event is logged,
                    // and a second event follows only when editing was started from the detail
                    // screen.
                    editImageActivity.finish();
                    AdHelper.getInstance().logAnalyticsEvent(null, "edit_backdialog_quit_click");
                    if (!editImageActivity.editFromDetail) {
                        return;
                    }
                    str5 = "reedit_edit_back";
                } else {
                    if (view.getId() != R.id.dialog_btn_confirm) {
                        return;
                    }
                    // Confirm means stay: the quit dialog is closed if it is showing and the edit
                    // screen remains.
                    Dialog quitDialog = editImageActivity.quitDialog;
                    if (quitDialog != null && quitDialog.isShowing()) {
                        editImageActivity.quitDialog.dismiss();
                    }
                    str5 = "edit_backdialog_notquit_click";
                }
                AdHelper.getInstance().logAnalyticsEvent(null, str5);
                break;
            }

            case 19: {
                final BillingManager billingManager = (BillingManager)target;
                // Assumes loadingDialog is non-null when the listener fires.
                billingManager.loadingDialog.dismiss();
                break;
            }
        }
    }

    /**
     * General constructor; kind must match one of the switch cases, and target must be of the type
     * that case casts to.
     */
    public MultiClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
