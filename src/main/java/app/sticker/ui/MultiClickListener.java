package app.sticker.ui;

import ads_mobile_sdk.ev;
import ads_mobile_sdk.jz2;
import ads_mobile_sdk.mt0;
import ads_mobile_sdk.rr1;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ads.util.AdHelper;

import analytics.EventLogger;

import com.dorrelin.photoeditor.R;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.ixleto.sticker.activity.BaseActivity;
import com.ixleto.sticker.activity.EditImageActivity;
import com.ixleto.sticker.activity.MaterialsDetailActivity;
import com.ixleto.sticker.billing.BillingManager;
import com.ixleto.sticker.cancelsub.SettingSubsActivity;
import com.ixleto.sticker.data.decoration.DecorationEntry;
import com.ixleto.sticker.selectPhoto.GalleryAlbumFragmentNew;

import dialogs.DialogClickListener;

import packhost.StickerPackHost;

/** Click listener whose behaviour is chosen by {@code kind}. */
public final class MultiClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MultiClickListener(DetailPanel detailPanel, int i, DecorationEntry entry) {
        kind = 0;
        target = detailPanel;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ((DetailPanel)target).getClass();
                break;
            }

            case 1: {
                SettingSubsActivity settingSubsActivity = (SettingSubsActivity) target;
                View dialogView = View.inflate(settingSubsActivity, R.layout.dialog_manage_subscription, null);
                AlertDialog manageDialog = new AlertDialog.Builder(settingSubsActivity).setView(dialogView).create();
                manageDialog.show();
                // The buttons are looked up after show(), since an AlertDialog creates its content
                // only then and findViewById returns null before that.
                TextView keepView = (TextView) manageDialog.findViewById(R.id.tv_keep);
                if (keepView != null) {
                    keepView.setOnClickListener(new DialogClickListener(manageDialog, 0));
                }
                TextView cancelView = (TextView) manageDialog.findViewById(R.id.tv_cancel);
                if (cancelView != null) {
                    cancelView.setOnClickListener(new PairClickListener(4, manageDialog, settingSubsActivity));
                }
                break;
            }

            case 2: {
                GalleryAlbumFragmentNew albumFragmentNew = (GalleryAlbumFragmentNew) target;
                if (albumFragmentNew.albumList.getVisibility() == View.VISIBLE) {
                    albumFragmentNew.albumList.setVisibility(View.GONE);
                } else {
                    albumFragmentNew.albumList.setVisibility(View.VISIBLE);
                }
                break;
            }

            case 3: {
                com.google.android.gms.internal.icing.j_2 pendingAction = ((StickerPackHost) target).owner.pendingAction;
                // The pending action may be absent, and the click is then ignored.
                if (pendingAction != null) {
                    pendingAction.k();
                }
                break;
            }

            case 4: {
                ((jz2) target).g.set(true);
                break;
            }

            case 5: {
                mt0 adComponent = (mt0) target;
                adComponent.a(ev.CLOSE_BUTTON);
                break;
            }

            case 6: {
                ((rr1)target).a(true);
                break;
            }

            case 7: {
                StyledPlayerControlView.a((StyledPlayerControlView)target);
                break;
            }

            case 8: {
                com.google.android.exoplayer2.ui.j_2 trackAdapter = (com.google.android.exoplayer2.ui.j_2) target;
                StyledPlayerControlView controlView = trackAdapter.m;
                DefaultTrackSelector trackSelector = controlView.s0;
                if (trackSelector != null) {
                    DefaultTrackSelector.ParametersBuilder parametersBuilder = trackSelector.getParameters().buildUpon();
                    // Every renderer index in the list loses its selection overrides before the
                    // built parameters are written back to the selector.
                    for (int i = 0; i < trackAdapter.i.size(); i++) {
                        parametersBuilder = parametersBuilder.clearSelectionOverrides(((Integer) trackAdapter.i.get(i)).intValue());
                    }
                    Assertions.checkNotNull(controlView.s0).setParameters(parametersBuilder);
                }
                // The label is set to the auto-selection string and p0 dismissed even when there
                // is no selector.
                String string = controlView.getResources().getString(com.google.android.exoplayer2.ui.R.string.exo_track_selection_auto);
                controlView.n0.j[1] = string;
                controlView.p0.dismiss();
                break;
            }

            case 9: {
                com.google.android.exoplayer2.ui.n_2 settingViewHolder = (com.google.android.exoplayer2.ui.n_2) target;
                int adapterPosition = settingViewHolder.getAdapterPosition();
                StyledPlayerControlView controlView = settingViewHolder.f;
                // Rows 0 and 1 pass different fields to c(); any other row dismisses p0.
                if (adapterPosition == 0) {
                    controlView.c(controlView.o0);
                } else if (adapterPosition == 1) {
                    controlView.c(controlView.u0);
                } else {
                    controlView.p0.dismiss();
                }
                break;
            }

            case 10: {
                com.google.android.exoplayer2.ui.q_2 trackAdapter = (com.google.android.exoplayer2.ui.q_2) target;
                StyledPlayerControlView controlView = trackAdapter.m;
                DefaultTrackSelector trackSelector = controlView.s0;
                if (trackSelector != null) {
                    DefaultTrackSelector.ParametersBuilder parametersBuilder = trackSelector.getParameters().buildUpon();
                    for (int i = 0; i < trackAdapter.i.size(); i++) {
                        int rendererIndex = (Integer) trackAdapter.i.get(i);
                        // Unlike kind 8, each index is also disabled, and p0 is dismissed only
                        // when a selector exists.
                        parametersBuilder = parametersBuilder.clearSelectionOverrides(rendererIndex).setRendererDisabled(rendererIndex, true);
                    }
                    Assertions.checkNotNull(controlView.s0).setParameters(parametersBuilder);
                    controlView.p0.dismiss();
                }
                break;
            }

            case 11: {
                com.google.android.exoplayer2.ui.x_2 overflowHelper = (com.google.android.exoplayer2.ui.x_2) target;
                // g() runs before either start. A view other than the show or hide button starts
                // neither q nor r.
                overflowHelper.g();
                if (view.getId() == com.google.android.exoplayer2.ui.R.id.exo_overflow_show) {
                    overflowHelper.q.start();
                } else if (view.getId() == com.google.android.exoplayer2.ui.R.id.exo_overflow_hide) {
                    overflowHelper.r.start();
                }
                break;
            }

            case 12: {
                MaterialDatePicker materialDatePicker = (MaterialDatePicker) target;
                materialDatePicker.T0.setEnabled(materialDatePicker.q().isSelectionComplete());
                materialDatePicker.R0.toggle();
                // Any value other than 1 becomes 1, and 1 becomes 0.
                materialDatePicker.G0 = materialDatePicker.G0 != 1 ? 1 : 0;
                materialDatePicker.u(materialDatePicker.R0);
                materialDatePicker.t();
                break;
            }

            case 13: {
                com.google.android.material.textfield.c_2 clearDelegate = (com.google.android.material.textfield.c_2) target;
                EditText editText2 = clearDelegate.i;
                if (editText2 != null) {
                    // The text is cleared only when an Editable exists, but q() runs whenever the
                    // EditText exists.
                    Editable editable = editText2.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    clearDelegate.q();
                }
                break;
            }

            case 14: {
                ((com.google.android.material.textfield.j_2)target).u();
                break;
            }

            case 15: {
                com.google.android.material.textfield.t_2 passwordDelegate = (com.google.android.material.textfield.t_2) target;
                EditText editText = passwordDelegate.f;
                if (editText != null) {
                    // The selection end is saved before the transformation method is swapped and
                    // restored after, so toggling keeps the cursor where it was. A value of -1,
                    // meaning no selection, is not restored.
                    int selectionEnd = editText.getSelectionEnd();
                    EditText currentText = passwordDelegate.f;
                    // Masked text becomes plain; anything else, including no method, becomes
                    // masked.
                    if (currentText != null && currentText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        passwordDelegate.f.setTransformationMethod(null);
                    } else {
                        passwordDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordDelegate.f.setSelection(selectionEnd);
                    }
                    passwordDelegate.q();
                }
                break;
            }

            case 16: {
                BaseActivity baseActivity = (BaseActivity) target;
                String str4;
                // Cancel logs the deny event whether or not the dialog was showing; ids other than
                // cancel and confirm return without logging.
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
                    // The permission is requested only when the dialog was still showing, but the
                    // allow event is logged either way.
                    if (retainDialog != null && retainDialog.isShowing()) {
                        baseActivity.retainDialog.dismiss();
                        // API 33 and above ask for READ_MEDIA_IMAGES and older versions for
                        // WRITE_EXTERNAL_STORAGE, both with request code 103.
                        if (Build.VERSION.SDK_INT >= 33) {
                            baseActivity.checkAndRequestPermissions(103, "android.permission.READ_MEDIA_IMAGES");
                        } else {
                            baseActivity.checkAndRequestPermissions(103, "android.permission.WRITE_EXTERNAL_STORAGE");
                        }
                    }
                    str4 = "storageacess_denyRetain_allow";
                }
                EventLogger.logEvent(null, str4);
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
                    editImageActivity.finish();
                    AdHelper.getInstance().logAnalyticsEvent(null, "edit_backdialog_quit_click");
                    // The quit event is always logged; the re-edit event only when editFromDetail
                    // is set.
                    if (!editImageActivity.editFromDetail) {
                        return;
                    }
                    str5 = "reedit_edit_back";
                } else {
                    if (view.getId() != R.id.dialog_btn_confirm) {
                        return;
                    }
                    Dialog quitDialog = editImageActivity.quitDialog;
                    if (quitDialog != null && quitDialog.isShowing()) {
                        editImageActivity.quitDialog.dismiss();
                    }
                    str5 = "edit_backdialog_notquit_click";
                }
                EventLogger.logEvent(null, str5);
                break;
            }

            case 19: {
                final BillingManager billingManager = (BillingManager)target;
                // loadingDialog must be set before this listener fires, because it is dismissed
                // without a null check.
                billingManager.loadingDialog.dismiss();
                break;
            }

            default: {
                com.google.android.material.sidesheet.a_2 sheetDialog = (com.google.android.material.sidesheet.a_2) target;
                // windowCloseOnTouchOutside is read from the theme only on the first click that
                // reaches here, then kept. The dialog is cancelled only when that value is true,
                // which is also the default.
                if (sheetDialog.l && sheetDialog.isShowing()) {
                    if (!sheetDialog.n) {
                        TypedArray typedArray3 = sheetDialog.getContext().obtainStyledAttributes(new int[] { android.R.attr.windowCloseOnTouchOutside });
                        sheetDialog.m = typedArray3.getBoolean(0, true);
                        typedArray3.recycle();
                        sheetDialog.n = true;
                    }
                    if (sheetDialog.m) {
                        sheetDialog.cancel();
                    }
                }
                break;
            }
        }
    }

    /**
     * kind selects the branch in onClick, and target must be the type that branch casts to; a
     * mismatch throws only when the view is clicked.
     */
    public MultiClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
