/*
 * Drives the home activity with a paused choreographer, so home's endless animation moves only
 * when the test advances the clock. Helpers start home, read pack titles from the recycler, read
 * the next started activity, and open the drawer through the toolbar's image button. Tests cover
 * the two tabs, the menu and drawer targets, the order of back presses, and a backup restore that
 * waits on the storage permission result. They also cover the once-a-day prompt, chosen from the
 * creation count, the days since first launch and the VIP flag in preferences. Every test begins
 * from state cleared by AppState.reset.
 */
package com.ixleto.sticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dorrelin.photoeditor.R;
import com.google.gson.Gson;
import com.ixleto.sticker.data.BackupEntry;
import com.ixleto.sticker.data.Sticker;
import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.data.StickerPackBackupRestore;
import com.ixleto.sticker.data.StickerPackManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import prefs.PrefsHelper;
import testutil.AppState;
import testutil.Packs;
import testutil.Windows;

/** Home: the two tabs, the menus and drawer, back, the daily prompts and the restore of a backup. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * One day in milliseconds. The 1000L makes the product a long, and 24*60*60*1000 gives
     * 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        // Home's pulsing "+" never ends: frames come only as the test moves the clock on.
        ShadowChoreographer.setPaused(true);
        // With 100 ms between frames, each idleFor(100 ms) step in idle() yields one frame, so
        // idle() yields ten frames.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(100));
    }

    /** One second of frames. */
    private static void idle() {
        // Advances the main looper in ten 100 ms steps instead of running it dry. The paused
        // choreographer keeps posting frames, so draining the looper would never finish.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Builds home through create, start and resume. It idles, attaches the activity to a window so
     * views lay out and can be clicked, then idles again so the lists bind their rows.
     */
    private static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        Windows.show(controller.get());
        idle();
        return controller;
    }

    /**
     * Joins the title of each attached row with a trailing ';', so two packs read as "Dogs;Cats;"
     * and an empty list reads as "".
     */
    private static String listedTitles(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.main_recycler);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(((TextView) list.getChildAt(i).findViewById(R.id.sticker_pack_title)).getText()).append(';');
        }
        return titles.toString();
    }

    /**
     * Takes the next intent from the shadow's started queue, so successive calls read launches in
     * order. Returns null when nothing was started.
     */
    private static String startedClass(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Clicks every ImageButton in the toolbar, which includes the drawer toggle, then gives the
     * drawer a second of frames to animate open before asserting.
     */
    private static void openDrawer(MainActivity main) {
        for (int i = 0; i < main.toolbar.getChildCount(); i++) {
            if (main.toolbar.getChildAt(i) instanceof ImageButton) {
                main.toolbar.getChildAt(i).performClick();
            }
        }
        idle();
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
    }

    /** A backup file as an earlier install leaves it: Base64 of the JSON of a BackupEntry. */
    private static void writeBackup(String identifier, String name) throws Exception {
        // The pack is saved with the id 1 it held before reinstall, and with one sticker whose
        // image file is really written, so the restore has an image to find.
        StickerPack pack = new StickerPack(identifier, name, "Ann", "t.webp", "", "", "", "", "1", false);
        // with the database id it had in that install
        pack.setId(1L);
        pack.setStickers(new ArrayList<>(Collections.singletonList(new Sticker("a.webp", new ArrayList<>()))));
        Packs.writeImage(identifier, "a.webp", 0xFF0000FF);
        BackupEntry entry = new BackupEntry();
        entry.setVersion(1);
        entry.setStickerPacks(Collections.singletonList(pack));
        // The JSON bytes are Base64-encoded and the resulting text is written as bytes to the path
        // the app reads the backup from.
        String text = Base64.encodeToString(new Gson().toJson(entry).getBytes(), Base64.DEFAULT);
        try (FileOutputStream out = new FileOutputStream(StickerPackBackupRestore.getBackupFile())) {
            out.write(text.getBytes());
        }
    }

    @Test
    public void homeListsPacksAndPlusPicksAnImage() throws Exception {
        Packs.create("istickerdir_1", "Cats", "Ann", 1);
        Packs.create("istickerdir_2", "Dogs", "Ann", 1);
        ActivityController<MainActivity> controller = start();
        MainActivity main = controller.get();

        assertEquals(2, main.tabLayout.getTabCount());
        assertEquals(main.getString(R.string.main_tab_materials), ((TextView) main.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_text)).getText());
        // The two packs were created Cats then Dogs, and the recycler shows them newest first.
        assertEquals("Dogs;Cats;", listedTitles(main));
        // The empty-state background is hidden because packs exist. The restore tests show it
        // visible when the store is empty.
        assertEquals(View.GONE, main.findViewById(R.id.main_bg_img).getVisibility());

        ((RecyclerView) main.findViewById(R.id.main_recycler)).getChildAt(1).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Cats", ((StickerPack) details.getParcelableExtra("sticker_pack_data")).name);
        // Pausing and resuming returns home to the foreground before the "+" button is tested.
        controller.pause().resume();

        main.findViewById(R.id.main_addImage).performClick();
        IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        // The chooser is started for a result. Its request code, and the crop request code below,
        // are asserted as fixed values.
        assertEquals(1101, chooser.requestCode);
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The picked photo goes to the crop screen.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(1008, crop.requestCode);
    }

    @Test
    public void menuAndDrawerOpenTheirScreens() {
        MainActivity main = start().get();
        // clickMenuItem fires the options-menu handler. Each launch is read back at once through
        // startedClass, which consumes it.
        shadowOf(main).clickMenuItem(R.id.help);
        assertEquals(HelpActivity.class.getName(), startedClass(main));
        shadowOf(main).clickMenuItem(R.id.ads);
        assertEquals(VipBillingActivity.class.getName(), startedClass(main));

        openDrawer(main);
        // For a user without the VIP flag, the drawer's ads item reads as the join label.
        assertEquals(main.getString(R.string.join_vip), main.navigationView.getMenu().findItem(R.id.ads).getTitle().toString());
        main.navigationView.getMenu().performIdentifierAction(R.id.setting, 0);
        // After a frame, the drawer has closed as the item's screen is started.
        idle();
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
        assertEquals(SettingsActivity.class.getName(), startedClass(main));
        main.navigationView.getMenu().performIdentifierAction(R.id.help, 0);
        assertEquals(HelpActivity.class.getName(), startedClass(main));
        main.navigationView.getMenu().performIdentifierAction(R.id.ads, 0);
        assertEquals(VipBillingActivity.class.getName(), startedClass(main));
        main.navigationView.getMenu().performIdentifierAction(R.id.share, 0);
        // Share is launched through a chooser, so the ACTION_SEND intent is read from the extra
        // inside the started intent.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        main.navigationView.getMenu().performIdentifierAction(R.id.family, 0);
        assertEquals("market://search?q=pub:Sample+Studio", shadowOf(main).getNextStartedActivity().getDataString());
        main.navigationView.getHeaderView(0).findViewById(R.id.to_ss).performClick();
        assertEquals("market://details?id=statussaver.statusdownloader.savestatus.downloadstatus",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void backClosesDrawerThenLeavesTabOneThenFinishes() {
        ActivityController<MainActivity> controller = start();
        MainActivity main = controller.get();
        openDrawer(main);
        // While the drawer is open, the first back press only closes it.
        main.onBackPressed();
        idle();
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
        main.tabLayout.getTabAt(1).view.performClick();
        idle();
        assertEquals(1, main.viewPager.getCurrentItem());
        // Tab 1's materials fragment must be resumed, not merely added, once the pager moves to
        // it.
        assertTrue(main.materialsFragment.isResumed());
        main.onBackPressed();
        idle();
        assertEquals(0, main.viewPager.getCurrentItem());
        // A link to the materials opens tab 1 of the running home.
        controller.newIntent(new Intent(context, MainActivity.class).putExtra("material", true));
        idle();
        assertEquals(1, main.viewPager.getCurrentItem());
        // On tab 1, back returns to tab 0 and does not finish.
        main.onBackPressed();
        idle();
        assertEquals(0, main.viewPager.getCurrentItem());
        assertFalse(main.isFinishing());
        // No exit ad is ever ready here, so no exit sheet: back leaves.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        // Drives the finishing activity through the rest of its lifecycle so nothing stays running
        // into the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void restoresTheBackupWhenStorageIsGranted() throws Exception {
        writeBackup("istickerdir_7", "Birds");
        MainActivity main = start().get();
        // A backup exists but nothing is restored yet, so the store is empty and the empty-state
        // background shows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_bg_img).getVisibility());

        // The shadow application gets the read permission before the granted WRITE result for
        // request code 101 is delivered straight to the activity.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals("Birds", StickerPackManager.getInstance().findPack("istickerdir_7").name);
        assertEquals("Birds;", listedTitles(main));
        // After the restore, the pack is in the manager, listed in the recycler, and the
        // empty-state background is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.main_bg_img).getVisibility());
    }

    @Test
    public void aPackMadeSinceTheReinstallKeepsItsRowWhenTheBackupIsMergedIn() throws Exception {
        writeBackup("istickerdir_7", "Birds");
        // its backup merges the old file in first
        Packs.create("istickerdir_8", "Owls", "Ann", 1);
        // The DAO holds two rows: the backed-up pack, which kept its old id 1, and the newly
        // created one. Neither row replaced the other.
        assertEquals(2, StickerPackManager.getInstance().getStickerPackDao().loadAll().size());
    }

    @Test
    public void deniedStorageAsksAgainAndARestoreRunsOncePerInstall() throws Exception {
        writeBackup("istickerdir_7", "Birds");
        MainActivity main = start().get();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A denied result leaves the backup unrestored and shows the retain dialog, which asks
        // again.
        main.onRequestPermissionsResult(101, storage, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertNull(StickerPackManager.getInstance().findPack("istickerdir_7"));
        assertTrue(main.retainDialog.isShowing());

        main.retainDialog.findViewById(R.id.dialog_btn_confirm).performClick();
        // Confirming the dialog requests the permission again under request code 103, which the
        // grant below answers.
        assertEquals(103, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(103, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals("Birds;", listedTitles(main));

        // After the pack is deleted, a second granted result for request code 101 does not bring
        // it back, because the restore already ran in this install.
        StickerPackManager.getInstance().deletePack("istickerdir_7");
        main.onRequestPermissionsResult(101, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertNull(StickerPackManager.getInstance().findPack("istickerdir_7"));
    }

    /**
     * Resumes home (a day after the last prompt if nextDay) with the given creation count and days
     * since the first launch, and tells which prompt came: rate, share, vip or none.
     */
    private String promptOnResume(ActivityController<MainActivity> controller, boolean nextDay, int count, int days) {
        if (nextDay) {
            // Backdates the last prompt by a day plus one second, so the once-a-day check counts
            // the day as passed. Without nextDay, the time from the previous prompt stays in
            // place.
            PrefsHelper.setDialogTime(System.currentTimeMillis() - DAY - 1000);
        }
        PrefsHelper.putInt(context, "stickerCreateCount", count);
        // For example, days=3 stores now minus 3*86,400,000 minus 1000 ms, just over three days
        // before now.
        PrefsHelper.putLong(context, "firstTime", System.currentTimeMillis() - days * DAY - 1000);
        // The prompt is chosen in onResume, so a pause and resume triggers the choice.
        controller.pause().resume();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        // A paywall shows as a started VipBillingActivity, so it is checked before any dialog.
        if (started != null && started.getComponent().getClassName().equals(VipBillingActivity.class.getName())) {
            return "vip";
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "none";
        }
        // The dialog is dismissed so that it no longer reports isShowing. The next call then
        // returns "none" unless resume shows a new one.
        dialog.dismiss();
        CharSequence title = ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText();
        // The title tells the prompts apart: the share title returns "share", and any other dialog
        // returns "rate:" followed by its title.
        return title.equals(context.getString(R.string.share_with_friends)) ? "share" : "rate:" + title;
    }

    @Test
    public void oneDailyPromptByCreationCountAndDays() {
        // firstTime is already set before home starts, so the day counts below are measured from
        // it.
        assertTrue(PrefsHelper.getLong(context, "firstTime") > 0);
        ActivityController<MainActivity> controller = start();
        String rateFirst = "rate:" + context.getString(R.string.create_sticker_rateus_title);
        assertEquals(rateFirst, promptOnResume(controller, true, 1, 0));
        // Without moving the dialog time back a day, the prompt shown just before blocks another
        // today.
        assertEquals("none", promptOnResume(controller, false, 3, 2));
        // A count of 3 at day 0 brings nothing, while the same count one day later brings the
        // share prompt.
        assertEquals("none", promptOnResume(controller, true, 3, 0));
        assertEquals("share", promptOnResume(controller, true, 3, 1));
        // A VIP user gets no paywall.
        PrefsHelper.putBoolean(context, "purchase_buy__vip_yearly", true);
        assertEquals("none", promptOnResume(controller, true, 5, 3));
        assertEquals(context.getString(R.string.check_vip), controller.get().navigationView.getMenu().findItem(R.id.ads).getTitle().toString());
        PrefsHelper.putBoolean(context, "purchase_buy__vip_yearly", false);
        // The same count and days bring the paywall once the VIP flag is cleared.
        assertEquals("vip", promptOnResume(controller, true, 5, 3));
        assertEquals("share", promptOnResume(controller, true, 5, 4));
        // The second rate prompt comes before the second paywall once both are due.
        assertEquals("rate:" + context.getString(R.string.beg_slogon), promptOnResume(controller, true, 9, 8));
        // Repeating 9 creations and 8 days on the next day gives the paywall, because the second
        // rate prompt has already been shown.
        assertEquals("vip", promptOnResume(controller, true, 9, 8));
        // With 30 creations and 30 days, nothing comes, since the staged prompts have all been
        // used.
        assertEquals("none", promptOnResume(controller, true, 30, 30));
        // From 20 creations and 15 days the paywall comes back on every fifth start of home.
        PrefsHelper.putInt(context, "billSplashTime", 5);
        assertEquals("vip", promptOnResume(controller, true, 20, 15));
        // Showing the paywall resets the counter from 5 to 0, so the next resume at the same count
        // and days brings nothing.
        assertEquals(0, PrefsHelper.getInt(context, "billSplashTime"));
        assertEquals("none", promptOnResume(controller, true, 20, 15));
    }

    @Test
    public void oldBackupFolderIsMovedInAndRestored() throws Exception {
        writeBackup("istickerdir_7", "Birds");
        File old = new File(Environment.getExternalStorageDirectory(), "iSticker");
        old.mkdirs();
        // Moves the backup file into the old external "iSticker" folder so that home must find it
        // there.
        StickerPackBackupRestore.getBackupFile().renameTo(new File(old, StickerPackBackupRestore.FILE_NAME));
        MainActivity main = start().get();
        // On start, home moves the backup out of the old folder, deletes the folder, and restores
        // its pack into the list.
        assertFalse(old.exists());
        assertEquals("Birds;", listedTitles(main));
    }
}
