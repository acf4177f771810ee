/*
 * Base activity for screens that offer a sticker pack to messaging apps and to Gboard.
 * showAddStickerDialog first looks for targets through queryStickerApps and getGboardBean.
 * queryStickerApps finds the apps that answer the enable-sticker-pack intent. The method may then
 * start a silent Gboard update through addPackToGboard before showing AddStickerDialogFragment.
 * When the add request returns with request code 200, onActivityResult logs the outcome and, on a
 * validation error, shows a failure dialog chosen by targetPackage, which also sets the prefix of
 * the logged failure reason. openWhatsapp launches the regular or business client, or calls a
 * not-found handler.
 */
package com.ixleto.sticker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.util.AppUtils;

import ads.util.AdHelper;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.data.WhatsappBean;
import com.ixleto.sticker.fragment.AddStickerDialogFragment;

import network.NetworkUtils;

import reward.DialogButtonListener;

import java.util.ArrayList;
import java.util.List;

public abstract class AddStickerPackActivity extends BaseActivity {

    /**
     * Created only when addPackToGboard is called with true; it holds that loading dialog where
     * code outside that method can reach it.
     */
    public AlertDialog gboardLoadingDialog;
    /**
     * Optional; onActivityResult logs through it only when it is non-null.
     */
    public StickerTask stickerTask;
    /**
     * Package of the app the pack was sent to, compared by exact string in onActivityResult. While
     * it is left empty, every branch there falls through to the none_ prefix and the generic
     * failure dialog.
     */
    public String targetPackage = "";

    /**
     * Dialog with an OK button and a neutral button, wired to DialogClickListener with index 0 and
     * 1 so the listener can tell them apart; it can be dismissed by back or an outside touch.
     */
    public static final class StickerPackNotAddedMessageFragment extends DialogFragment {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            FragmentActivity activity = getActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.add_pack_fail_prompt_update_whatsapp);
            builder.setCancelable(true);
            builder.setPositiveButton(android.R.string.ok, new DialogClickListener(this, 0)).
                    setNeutralButton(R.string.add_pack_fail_prompt_update_play_link, new DialogClickListener(this, 1));
            AlertDialog create = builder.create();
            return create;
        }
    }

    /**
     * Shows a toast only when no app resolves the enable intent and Gboard is not installed, so
     * one target of either kind is enough to proceed. A pack flagged for Gboard is pushed there
     * first with no loading dialog (false), before the chooser appears. An exception from show is
     * caught, and the chooser then simply does not appear.
     */
    public final void showAddStickerDialog(StickerPack stickerPack, String identifier, String stickerPackName) {
        if (queryStickerApps(identifier, stickerPackName).size() == 0 && getGboardBean(stickerPack) == null) {
            Toast.makeText(this, R.string.no_related_app, 1).show();
        } else {
            // A null pack yields null, which Boolean.TRUE.equals treats as false.
            Boolean valueOf = stickerPack != null ? stickerPack.getIsAddToGboardNew() : null;
            if (Boolean.TRUE.equals(valueOf)) {
                addPackToGboard(stickerPack, false);
            }
            AddStickerDialogFragment addStickerDialogFragment = new AddStickerDialogFragment();
            addStickerDialogFragment.stickerPack = stickerPack;
            addStickerDialogFragment.identifier = identifier;
            addStickerDialogFragment.stickerPackName = stickerPackName;
            try {
                addStickerDialogFragment.show(getSupportFragmentManager(), addStickerDialogFragment.getTag());
            } catch (Exception e) {
                e.toString();
            }
        }
    }

    /**
     * Tries the regular client package first, then the business one; the not-found handler is
     * called only if neither has a launch intent.
     */
    public final void openWhatsapp() {
        Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
        if (launchIntentForPackage == null) {
            launchIntentForPackage = getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b");
        }
        if (launchIntentForPackage != null) {
            launchIntentForPackage.setFlags(268435456);
            startActivity(launchIntentForPackage);
        } else {
            NetworkUtils.onWhatsappNotFound(this);
        }
    }

    /**
     * Returns one WhatsappBean per activity that answers the enable-sticker-pack intent, built
     * from the pack id, the provider authority and the name, so an empty list means no target app.
     * A bean whose package name is empty is still added, with its other fields left at their
     * defaults. Icon and label are loaded only when the activity has a name, and added comes from
     * the whitelist check for that package and identifier.
     */
    public final ArrayList queryStickerApps(String identifier, String stringExtra) {
        ArrayList arrayList = new ArrayList();
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        intent.putExtra("sticker_pack_authority", "isticker.stickermaker.createsticker.stickersforwhatsapp.stickercontentprovider");
        intent.putExtra("sticker_pack_name", stringExtra);
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : queryIntentActivities) {
            WhatsappBean whatsappBean = new WhatsappBean();
            whatsappBean.pkg = resolveInfo.activityInfo.packageName;
            if (!TextUtils.isEmpty(whatsappBean.pkg)) {
                whatsappBean.added = app.util2.AppUtils.isStickerWhitelisted(this, identifier, whatsappBean.pkg);
                if (!TextUtils.isEmpty(resolveInfo.activityInfo.name)) {
                    whatsappBean.iconDrawable = resolveInfo.loadIcon(packageManager);
                    whatsappBean.name = resolveInfo.loadLabel(packageManager).toString();
                }
            }
            arrayList.add(whatsappBean);
        }
        return arrayList;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Only request code 200 is handled here; any other code goes to the superclass. The show
        // event is logged for every result. Then -1 (RESULT_OK) logs the add click and success, 0
        // (RESULT_CANCELED) logs a failure, and other result codes log nothing more.
        if (i == 200) {
            StickerTask stickerTask = this.stickerTask;
            if (stickerTask != null) {
                stickerTask.logAddToWaDialogShow();
            }
            if (i2 == -1) {
                StickerTask stickerTask2 = this.stickerTask;
                if (stickerTask2 != null) {
                    stickerTask2.logAddToWaAddClick();
                }
                AdHelper.getInstance().logAnalyticsEvent(null, "addtowa_success");
            } else if (i2 == 0) {
                // A returned intent carries the reason; without one, the failure is logged as a
                // plain cancel for each package, for example wa_cancel.
                if (intent != null) {
                    String stringExtra = intent.getStringExtra("validation_error");
                    // The failure dialog is shown only when the app reported a validation error,
                    // but a reason is logged below either way.
                    if (stringExtra != null) {
                        // The gb client gets its own layout. The tv_get view is looked up after
                        // show(), when the dialog's views exist, and is wired only if the layout
                        // contains it.
                        if (this.targetPackage.equals("com.gbwhatsapp")) {
                            View inflate = View.inflate(this, R.layout.dialog_gb_error, null);
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setView(inflate);
                            AlertDialog create = builder.create();
                            create.show();
                            TextView textView = (TextView) create.findViewById(R.id.tv_get);
                            if (textView != null) {
                                textView.setOnClickListener(new DialogButtonListener(create, 1));
                            }
                        } else if (this.targetPackage.equals("com.whatsapp")) {
                            try {
                                // The flag passed to showExportFailedDialog is true when the
                                // installed client's versionCode is below 452858 or the package
                                // cannot be found, and false otherwise; a versionCode of 452000
                                // gives true, 452858 gives false.
                                if (getPackageManager().getPackageInfo("com.whatsapp", 0).versionCode < 452858) {
                                    showExportFailedDialog(true);
                                } else {
                                    showExportFailedDialog(false);
                                }
                            } catch (PackageManager.NameNotFoundException unused) {
                                showExportFailedDialog(true);
                            }
                        } else {
                            showExportFailedDialog(false);
                        }
                        Log.e("AddStickerPackActivity", "Validation failed:".concat(stringExtra));
                    }
                    // The reason is a package prefix plus the error text. String.valueOf turns a
                    // missing error into "null", so a returned intent without validation_error for
                    // the regular client logs wa_null.
                    if (this.targetPackage.equals("com.whatsapp")) {
                        AdHelper t2 = AdHelper.getInstance();
                        String concat = "wa_".concat(String.valueOf(stringExtra));
                        t2.getClass();
                        AdHelper.logEventWithParam("addtowa_fail", "reason", concat);
                    } else if (this.targetPackage.equals("com.whatsapp.w4b")) {
                        AdHelper t3 = AdHelper.getInstance();
                        String concat2 = "wab_".concat(String.valueOf(stringExtra));
                        t3.getClass();
                        AdHelper.logEventWithParam("addtowa_fail", "reason", concat2);
                    } else if (this.targetPackage.equals("com.gbwhatsapp")) {
                        AdHelper t4 = AdHelper.getInstance();
                        String concat3 = "gb_".concat(String.valueOf(stringExtra));
                        t4.getClass();
                        AdHelper.logEventWithParam("addtowa_fail", "reason", concat3);
                    } else if (this.targetPackage.equals("com.obwhatsapp")) {
                        AdHelper t5 = AdHelper.getInstance();
                        String concat4 = "ob_".concat(String.valueOf(stringExtra));
                        t5.getClass();
                        AdHelper.logEventWithParam("addtowa_fail", "reason", concat4);
                    } else if (this.targetPackage.equals("com.ob2whatsapp")) {
                        AdHelper t6 = AdHelper.getInstance();
                        String concat5 = "ob2_".concat(String.valueOf(stringExtra));
                        t6.getClass();
                        AdHelper.logEventWithParam("addtowa_fail", "reason", concat5);
                    } else if (this.targetPackage.equals("com.ob3whatsapp")) {
                        AdHelper t7 = AdHelper.getInstance();
                        String concat6 = "ob3_".concat(String.valueOf(stringExtra));
                        t7.getClass();
                        AdHelper.logEventWithParam("addtowa_fail", "reason", concat6);
                    } else {
                        AdHelper t8 = AdHelper.getInstance();
                        String concat7 = "none_".concat(String.valueOf(stringExtra));
                        t8.getClass();
                        AdHelper.logEventWithParam("addtowa_fail", "reason", concat7);
                    }
                } else if (this.targetPackage.equals("com.whatsapp")) {
                    AdHelper.getInstance().getClass();
                    AdHelper.logEventWithParam("addtowa_fail", "reason", "wa_cancel");
                } else if (this.targetPackage.equals("com.whatsapp.w4b")) {
                    AdHelper.getInstance().getClass();
                    AdHelper.logEventWithParam("addtowa_fail", "reason", "wab_cancel");
                } else if (this.targetPackage.equals("com.gbwhatsapp")) {
                    AdHelper.getInstance().getClass();
                    AdHelper.logEventWithParam("addtowa_fail", "reason", "gb_cancel");
                } else if (this.targetPackage.equals("com.obwhatsapp")) {
                    AdHelper.getInstance().getClass();
                    AdHelper.logEventWithParam("addtowa_fail", "reason", "ob_cancel");
                } else if (this.targetPackage.equals("com.ob2whatsapp")) {
                    AdHelper.getInstance().getClass();
                    AdHelper.logEventWithParam("addtowa_fail", "reason", "ob2_cancel");
                } else if (this.targetPackage.equals("com.ob3whatsapp")) {
                    AdHelper.getInstance().getClass();
                    AdHelper.logEventWithParam("addtowa_fail", "reason", "ob3_cancel");
                } else {
                    AdHelper.getInstance().getClass();
                    AdHelper.logEventWithParam("addtowa_fail", "reason", "none_cancel");
                }
            }
        } else {
            super.onActivityResult(i, i2, intent);
        }
    }

    /**
     * Returns null when the Gboard package is not installed or has no application info, so callers
     * treat null as no Gboard target. added mirrors the pack's Gboard flag and is false for a null
     * pack.
     */
    public final WhatsappBean getGboardBean(StickerPack stickerPack) {
        try {
            ApplicationInfo applicationInfo = getPackageManager().getPackageInfo("com.google.android.inputmethod.latin", 0).applicationInfo;
            if (applicationInfo == null) {
                return null;
            }
            WhatsappBean whatsappBean = new WhatsappBean();
            whatsappBean.name = "Gboard";
            whatsappBean.iconDrawable = applicationInfo.loadIcon(getPackageManager());
            whatsappBean.pkg = applicationInfo.packageName;
            Boolean valueOf = stickerPack != null ? stickerPack.getIsAddToGboardNew() : null;
            whatsappBean.added = Boolean.TRUE.equals(valueOf);
            return whatsappBean;
        } catch (PackageManager.NameNotFoundException unused) {
            return null;
        }
    }

    /**
     * With z true, this first shows a loading dialog that ignores outside touches and logs the
     * loading event; with false, as called from showAddStickerDialog, nothing is shown. In both
     * cases the update itself is an AppIndexUpdater handed to the executor returned by
     * getPrimaryConfig.
     */
    public final void addPackToGboard(StickerPack stickerPack, boolean z) {
        if (z) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            this.gboardLoadingDialog = builder.create();
            if (this.gboardLoadingDialog != null) {
                View inflate = View.inflate(this, R.layout.dialog_add_gboard, null);
                this.gboardLoadingDialog.setView(inflate);
            }
            Dialog dialog2 = this.gboardLoadingDialog;
            if (dialog2 != null) {
                dialog2.setCanceledOnTouchOutside(false);
            }
            Dialog dialog3 = this.gboardLoadingDialog;
            if (dialog3 != null) {
                dialog3.show();
            }
            AdHelper.getInstance().logAnalyticsEvent(null, "addtowa_gboard_loading");
        }
        AppIndexUpdater updater = new AppIndexUpdater(stickerPack, this, z);
        AppUtils.getPrimaryConfig().execute(updater);
    }

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }
}
