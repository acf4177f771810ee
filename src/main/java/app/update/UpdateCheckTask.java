/*
 * Checks on a background thread whether a remotely configured version code is higher than the
 * installed app's. If it is, the code alerts the user in one of three ways, chosen by the update
 * type given at construction. doInBackground compares the "versioncode" config value with the
 * installed code, and its boolean reaches onPostExecute on the main thread. onPostExecute
 * dismisses the progress dialog, then posts a notification, shows a postponable dialog, or shows a
 * dialog without a later button. The title and message passed in fill both dialog variants, and
 * each branch logs an analytics event.
 */
package app.update;

import dialog.DismissKeyListener;
import dialogs.UpdateDialog;

import app.bridge.ConfigStore;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RemoteViews;
import android.widget.TextView;

import ads.util.AdHelper;

import androidx.core.app.NotificationCompat;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.MainActivity;

import prefs.PrefsHelper;

public final class UpdateCheckTask extends AsyncTask<String, Void, Boolean> {
    public final MainActivity activity;
    public final String title;
    public final String message;
    /**
     * Selects the alert style in onPostExecute: 1, 2 or 3. Any other value shows nothing even when
     * an update exists.
     */
    public final int updateType;
    /**
     * Spinner dialog built in the constructor and cancelable by the user; onPostExecute dismisses
     * it once the check completes.
     */
    public final ProgressDialog progressDialog;

    /**
     * Title and message may be null or empty; in the type 2 dialog either case leaves the layout's
     * default text in place.
     */
    public UpdateCheckTask(MainActivity main_activity, int update_type, String dialog_title, String dialog_message) {
        this.activity = main_activity;
        this.updateType = update_type;
        this.title = dialog_title;
        this.message = dialog_message;
        progressDialog = new ProgressDialog(main_activity);
        progressDialog.setTitle(R.string.check_title);
        progressDialog.setMessage(main_activity.getString(R.string.check_version));
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }


    @Override
    public final Boolean doInBackground(String... strings) {
        // Stays false unless parsing and comparison both succeed, so a missing or non-numeric
        // config value means no update.
        boolean checkVersion = false;
        String versionCodeString = ConfigStore.getString("versioncode");
        try {
            Log.e("CheckUpdateAsynctask", "get the version code:  " + versionCodeString + "   " +
                    PrefsHelper.getAppVersionCode(PhotoApp.instance));
            // Integer.valueOf throws on null or non-numeric text, and the catch below absorbs it.
            // For example, remote "42" against installed 41 gives true, while "41" or "abc" gives
            // false.
            if (Integer.valueOf(versionCodeString).intValue() > PrefsHelper.getAppVersionCode(PhotoApp.instance)) {
                checkVersion = true;
            }
        } catch (Exception ignored) {

        }
        return checkVersion;
    }

    // 1: notification, 2: dismissable dialog shown after an interval, 3: dialog without a "later" button
    @Override
    public final void onPostExecute(Boolean isNewVersion) {
        super.onPostExecute(isNewVersion);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Boolean.TRUE.equals also treats a null result as no update.
        if (!Boolean.TRUE.equals(isNewVersion)) {
            return;
        }
        MainActivity activity = this.activity;
        // Stored in a static field of UpdateDialog, so the type is shared beyond this task
        // instance.
        UpdateDialog.updateType = updateType;
        switch (updateType) {
            case 1:
                NotificationManager notificationManager = (NotificationManager) PhotoApp.instance.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(PhotoApp.instance, (String) null);
                builder.setSmallIcon(R.drawable.isticker_logo_oval);
                // Channels are required from Android O. Creating one with an existing id does not
                // duplicate it, so repeated checks are harmless.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(new NotificationChannel("update_notify", "update_notify", NotificationManager.IMPORTANCE_DEFAULT));
                    builder.setChannelId("update_notify");
                }
                Notification notification = builder.build();
                // Makes the notification dismiss itself when tapped.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                // The custom layout replaces the standard content, and only its update view gets a
                // click action.
                notification.contentView = new RemoteViews(PhotoApp.instance.getPackageName(), R.layout.update_notification);
                String str = ConfigStore.getString("force_update_source");
                PendingIntent pendingIntent = null;
                // With no configured source, a click opens the app's store listing through a
                // market URI aimed at the store app package.
                if (TextUtils.isEmpty(str)) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + PhotoApp.instance.getPackageName()));
                    intent.setPackage("com.android.vending");
                    // Request code 2 with FLAG_UPDATE_CURRENT reuses and refreshes any matching
                    // pending intent from an earlier check. FLAG_IMMUTABLE is required when
                    // targeting newer Android versions.
                    pendingIntent = PendingIntent.getActivity(PhotoApp.instance, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    notification.contentView.setOnClickPendingIntent(R.id.update, pendingIntent);
                } else {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                    // Only store listing links are pinned to the store app; other URLs open in
                    // whatever app handles them.
                    if (str.contains("https://play.google.com/store/apps/details")) {
                        intent.setPackage("com.android.vending");
                    }
                    pendingIntent = PendingIntent.getActivity(PhotoApp.instance, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    notification.contentView.setOnClickPendingIntent(R.id.update, pendingIntent);
                }
                // The fixed id 300 makes a later notification replace this one rather than stack
                // beside it.
                notificationManager.notify(300, notification);
                AdHelper.getInstance().getClass();
                AdHelper.logAnalyticsEvent(null, "update_type1_show");
                break;
            case 2:
                UpdateDialog updateDialog = new UpdateDialog(activity);
                long nowTime = System.currentTimeMillis();
                // Shows the dialog only when at least download_interval days have passed since the
                // stored dialog_cancel time. For example, an interval of 3 means 3 × 86,400,000 =
                // 259,200,000 ms must have elapsed. The event below is logged even when the dialog
                // is skipped.
                if (nowTime - PrefsHelper.getLong(PhotoApp.instance, "dialog_cancel") >= PrefsHelper.getLong(PhotoApp.instance, "download_interval") * 1000L * 60 * 60 * 24) {
                    View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null, false);
                    updateDialog.laterButton = (Button) dialogView.findViewById(R.id.laterupdate);
                    updateDialog.updateNowButton = (Button) dialogView.findViewById(R.id.updatenow);
                    updateDialog.laterButton.setOnClickListener(updateDialog);
                    updateDialog.updateNowButton.setOnClickListener(updateDialog);
                    updateDialog.descriptionView = (TextView) dialogView.findViewById(R.id.description);
                    updateDialog.titleView = (TextView) dialogView.findViewById(R.id.title);
                    if (!TextUtils.isEmpty(title)) {
                        updateDialog.titleView.setText(title);
                    }
                    if (!TextUtils.isEmpty(message)) {
                        updateDialog.descriptionView.setText(message);
                    }

                    updateDialog.dialog = new AlertDialog.Builder(activity).create();
                    updateDialog.dialog.setView(dialogView);
                    updateDialog.dialog.setCanceledOnTouchOutside(true);
                    // Showing a dialog on a finishing activity can fail, so the dialog is not
                    // shown then.
                    if (!(activity == null || activity.isFinishing())) {
                        updateDialog.dialog.show();
                    }
                }
                AdHelper.getInstance().getClass();
                AdHelper.logAnalyticsEvent(null, "update_type2_show");
                break;
            case 3:
                UpdateDialog updateDialog2 = new UpdateDialog(activity);
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null, false);
                updateDialog2.laterButton = (Button) view.findViewById(R.id.laterupdate);
                // Hides the later button so the user can only update; its listener is still set
                // but cannot be reached by touch.
                updateDialog2.laterButton.setVisibility(View.GONE);
                updateDialog2.updateNowButton = (Button) view.findViewById(R.id.updatenow);
                updateDialog2.laterButton.setOnClickListener(updateDialog2);
                updateDialog2.updateNowButton.setOnClickListener(updateDialog2);
                updateDialog2.descriptionView = (TextView) view.findViewById(R.id.description);
                updateDialog2.titleView = (TextView) view.findViewById(R.id.title);
                // Unlike type 2, an empty title or message here replaces the layout text with
                // blank text.
                if (title != null) {
                    updateDialog2.titleView.setText(title);
                }
                if (message != null) {
                    updateDialog2.descriptionView.setText(message);
                }
                updateDialog2.dialog = new AlertDialog.Builder(activity).create();
                updateDialog2.dialog.setView(view);
                // Touching outside does not close this dialog, and key presses such as back go to
                // DismissKeyListener.
                updateDialog2.dialog.setCanceledOnTouchOutside(false);
                updateDialog2.dialog.setOnKeyListener(new DismissKeyListener(activity, 0));

                if (!(activity == null || activity.isFinishing())) {
                    updateDialog2.dialog.show();
                }

                AdHelper.getInstance().getClass();
                AdHelper.logAnalyticsEvent(null, "update_type3_show");
                break;
        }
    }
}
