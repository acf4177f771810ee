/*
 * Checks the job that MaterialConfigJobService runs. The job is scheduled as periodic under
 * PhotoApp.MATERIAL_JOB_ID, and each onStartJob pulls the decoration packs from a local
 * ContentServer into the files directory. It also posts a reminder under notification id 2001,
 * chosen from the stored firstTime and last_active_time preferences. The tests move those stamps
 * back by whole days plus a minute and run the job again, reading the reminder's title each time,
 * so each later reminder replaces the earlier one under the same id.
 */
package com.ixleto.sticker.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;

import com.ixleto.sticker.data.decoration.DecorationPackManager;

import content.ContentServer;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.PrefsHelper;
import testutil.AppState;
import testutil.Materials;

/** The periodic job that the app's start schedules: the decoration refresh and the come-back reminders. */
@RunWith(RobolectricTestRunner.class)
public class MaterialConfigJobServiceTest {
    /**
     * One day in milliseconds, 86,400,000; as a long it combines with System.currentTimeMillis()
     * with no int narrowing.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private MaterialConfigJobService service;
    private NotificationManager manager;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        Materials.freshManager();
        service = Robolectric.buildService(MaterialConfigJobService.class).create().get();
        manager = (NotificationManager) PhotoApp.instance.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * All reminders share notification id 2001, so this reads whichever one the most recent job
     * run posted.
     */
    private String reminder() {
        return Materials.localTitle(shadowOf(manager).getNotification(2001));
    }

    private static void set(String key, long time) {
        PrefsHelper.putLong(PhotoApp.instance, key, time);
    }

    @Test
    public void jobPullsAndRemindsAfterOneThreeAndFiveDays() throws Exception {
        JobInfo job = ((JobScheduler) PhotoApp.instance.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                .getPendingJob(PhotoApp.MATERIAL_JOB_ID);
        // The scheduler lookup goes by the app's job id and must find a job whose target is this
        // service.
        assertEquals(MaterialConfigJobService.class.getName(), job.getService().getClassName());
        assertTrue(job.isPeriodic());

        ContentServer server = Materials.startServer();
        set("firstTime", System.currentTimeMillis() - DAY - 60000);
        try {
            // onStartJob is given null parameters; the pull runs while the server is up, so the
            // packs file exists before the server is stopped.
            service.onStartJob(null);
            assertTrue(new File(PhotoApp.instance.getFilesDir(), DecorationPackManager.LOCAL_PACKS).exists());
        } finally {
            Materials.stop(server);
        }
        assertEquals(PhotoApp.instance.getString(R.string.noti_first_open_title), reminder());

        set("last_active_time", System.currentTimeMillis() - 3 * DAY - 60000);
        service.onStartJob(null);
        // Three days and a minute since the last activity picks the three-day reminder over the
        // first-open one.
        assertEquals(PhotoApp.instance.getString(R.string.noti_three_day_open_title), reminder());

        set("last_active_time", System.currentTimeMillis() - 5 * DAY - 60000);
        service.onStartJob(null);
        // Five days and a minute picks the five-day title; the extra minute keeps each stamp past
        // its threshold however long the run takes.
        assertEquals(PhotoApp.instance.getString(R.string.noti_five_day_open_title), reminder());
    }

    @Test
    public void noReminderBeforeItsDay() {
        // The first day is not over.
        service.onStartJob(null);
        assertNull(shadowOf(manager).getNotification(2001));

        // The first-day reminder shows once; two days away after it bring nothing.
        set("firstTime", System.currentTimeMillis() - DAY - 60000);
        service.onStartJob(null);
        // Clearing here means any reminder found next must come from the second run rather than
        // linger from the first.
        manager.cancelAll();
        set("last_active_time", System.currentTimeMillis() - 2 * DAY);
        service.onStartJob(null);
        // Two days away falls between the first-day and three-day marks, so nothing new is due.
        assertNull(shadowOf(manager).getNotification(2001));
    }
}
