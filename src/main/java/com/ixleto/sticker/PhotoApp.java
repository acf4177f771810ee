package com.ixleto.sticker;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.os.Bundle;

import ad.slot.AdManager;
import prefs.PrefsHelper;

import com.dorrelin.photoeditor.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixleto.sticker.data.decoration.DecorationPackManager;
import com.ixleto.sticker.service.MaterialConfigJobService;

/**
 * The application. Its one instance is the context that the app's helpers use. It starts
 * Firebase with the remote-config defaults and counts the started activities to know whether the
 * app is in the foreground.
 */
public class PhotoApp extends Application implements Application.ActivityLifecycleCallbacks {

    public static PhotoApp instance;
    /** The id of MaterialConfigJobService's periodic job. */
    public static final int MATERIAL_JOB_ID = 1001;
    private int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
        // The daily prompts count their days from the first launch.
        if (PrefsHelper.getLong(this, "firstTime") == 0) {
            PrefsHelper.putLong(this, "firstTime", System.currentTimeMillis());
        }
        FirebaseApp.initializeApp(this);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaultsAsync(R.xml.default_remote_config);
        remoteConfig.fetchAndActivate();
        // The decoration packs: pulled from the content server now, then by MaterialConfigJobService
        // (which also shows the reminders) every six hours.
        DecorationPackManager.getInstance().pullConfig();
        JobScheduler scheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        scheduler.schedule(new JobInfo.Builder(MATERIAL_JOB_ID, new ComponentName(this, MaterialConfigJobService.class))
                .setPeriodic(6 * 60 * 60 * 1000L)
                .build());
    }

    /** Starts the ad SDKs; BaseActivity calls it once consent allows ads. */
    public void initAds() {
        AdManager.init(this);
    }

    /** Whether one of the app's activities is on screen. */
    public boolean isForeground() {
        return startedActivities > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
