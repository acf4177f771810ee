/*
 * Runs as a scheduled job that pulls decoration-pack configuration and may post one reminder
 * notification. onStartJob hands the pull to a background executor, shows the reminder on the
 * calling thread and returns false, so the job is reported finished while the pull may still run.
 * The reminder depends on three stored values: the first-open time, a one-shot first-open flag and
 * last_active_time. Each reminder shown resets last_active_time to now. onStopJob returns true,
 * asking the system to reschedule an interrupted job.
 */
package com.ixleto.sticker.service;

import app.util2.AppUtils;

import prefs.PrefsHelper;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.BitmapFactory;

import ads.util.AdHelper;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.data.decoration.DecorationPackManager;

public class MaterialConfigJobService extends JobService {
    // One day after first open, then after five or three days without activity.
    public static void showReminderNotification(PhotoApp photoApp) {
        long lastActiveTime = PrefsHelper.getLong(PhotoApp.instance, "last_active_time");
        long currentTimeMillis = System.currentTimeMillis();
        // The first-open reminder fires once, after at least 86,400,000 ms (one day) since
        // firstTime. It sets the flag so this branch never repeats, and it starts the inactivity
        // clock.
        if (!PrefsHelper.getBoolean(PhotoApp.instance, "first_open_notify_show") && System.currentTimeMillis() - PrefsHelper.getLong(PhotoApp.instance, "firstTime") >= 86400000L) {
            AppUtils.showLocalNotification(photoApp, photoApp.getString(R.string.noti_first_open_title), photoApp.getString(R.string.noti_first_open_desc), "istickerpush://main", BitmapFactory.decodeResource(photoApp.getResources(), R.drawable.pic_notify1), -1);
            AdHelper.getInstance().getClass();
            AdHelper.logAnalyticsEvent(null, "notification_one_day_show");
            PrefsHelper.putBoolean(PhotoApp.instance, "first_open_notify_show", true);
            long currentTimeMillis2 = System.currentTimeMillis();
            PrefsHelper.putLong(PhotoApp.instance, "last_active_time", currentTimeMillis2);
        } else if (lastActiveTime > 0 && currentTimeMillis - lastActiveTime > 432000000) {
            AppUtils.showLocalNotification(photoApp, photoApp.getString(R.string.noti_five_day_open_title), photoApp.getString(R.string.noti_five_day_open_desc), "istickerpush://main", BitmapFactory.decodeResource(photoApp.getResources(), R.drawable.pic_notify3), -3);
            AdHelper.getInstance().getClass();
            AdHelper.logAnalyticsEvent(null, "notification_five_day_show");
            long currentTimeMillis3 = System.currentTimeMillis();
            PrefsHelper.putLong(PhotoApp.instance, "last_active_time", currentTimeMillis3);
        } else if (lastActiveTime > 0 && currentTimeMillis - lastActiveTime > 259200000) {
            AppUtils.showLocalNotification(photoApp, photoApp.getString(R.string.noti_three_day_open_title), "", "istickerpush://main", BitmapFactory.decodeResource(photoApp.getResources(), R.drawable.pic_notify2), -2);
            AdHelper.getInstance().getClass();
            AdHelper.logAnalyticsEvent(null, "notification_three_day_show");
            long currentTimeMillis4 = System.currentTimeMillis();
            PrefsHelper.putLong(PhotoApp.instance, "last_active_time", currentTimeMillis4);
        }
        AdHelper.getInstance().getClass();
        // Logged on every call, even when no reminder was shown.
        AdHelper.logAnalyticsEvent(null, "notification_show");
    }

    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        app.util.AppUtils.getPrimaryConfig().execute(() -> DecorationPackManager.getInstance().pullConfig());
        showReminderNotification(PhotoApp.instance);
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        return true;
    }
}
