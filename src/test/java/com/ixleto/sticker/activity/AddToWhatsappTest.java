/*
 * Robolectric tests of the pack details screen's "Add to WhatsApp" dialog. install fakes a client:
 * an installed package, a whitelist provider answering from WhitelistCheck.added, and an activity
 * that takes the ENABLE_STICKER_PACK action. Each test opens the dialog, taps a row by its label,
 * captures the intent started for a result, and feeds a result back with receiveResult. It then
 * checks any failure dialog that shows. The Gboard test goes from the billing redirect to app
 * indexing once the user is VIP.
 */
package com.ixleto.sticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.util.AppUtils;
import app.util.BitmapCompressorConfig;

import com.dorrelin.photoeditor.R;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;
import com.ixleto.sticker.billing.BillingManager;
import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.data.StickerPackManager;
import com.ixleto.sticker.fragment.AddStickerDialogFragment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import testutil.AppState;
import testutil.Packs;

/** "Add to WhatsApp" on a pack's details: the WhatsApp clients and Gboard (VIP only). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddToWhatsappTest {
    /**
     * Used for the shadow package manager, the content resolver and the expected strings.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    /** WhatsApp's whitelist check: the packs it holds answer result 1. */
    public static class WhitelistCheck extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric creates and the tests see the same set;
         * setUp clears it because it outlives each test.
         */
        static final Set<String> added = new HashSet<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // One row in one column "result": 1 when the uri's identifier parameter is in added,
            // else 0. For example, after added.add("istickerdir_1") a query for istickerdir_1
            // gives 1 and one for istickerdir_2 gives 0.
            MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
            cursor.addRow(new Object[]{added.contains(uri.getQueryParameter("identifier")) ? 1 : 0});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        // Background work of AsyncTasks runs at once on the calling thread, so only main looper
        // idling is left between a tap and its result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Without this, a pack marked added in one test would read as whitelisted in the next.
        WhitelistCheck.added.clear();
    }

    /** Installs a client of the given label and version, with its whitelist provider. */
    private void install(String pkg, String label, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        ProviderInfo whitelist = new ProviderInfo();
        whitelist.packageName = pkg;
        whitelist.name = WhitelistCheck.class.getName();
        // The authority is the package name plus a fixed suffix, for example
        // com.whatsapp.provider.sticker_whitelist_check.
        whitelist.authority = pkg + ".provider.sticker_whitelist_check";
        whitelist.applicationInfo = info.applicationInfo;
        info.providers = new ProviderInfo[]{whitelist};
        shadowOf(app.getPackageManager()).installPackage(info);
        // Creating the provider with this info registers it under that authority, so resolver
        // queries for the authority reach WhitelistCheck.query.
        Robolectric.buildContentProvider(WhitelistCheck.class).create(whitelist);

        ActivityInfo sticker = new ActivityInfo();
        sticker.packageName = pkg;
        sticker.name = pkg + ".StickerActivity";
        sticker.nonLocalizedLabel = label;
        sticker.applicationInfo = info.applicationInfo;
        // The activity plus the filter below let an intent for ENABLE_STICKER_PACK aimed at this
        // package resolve, so the client counts as able to take a pack.
        shadowOf(app.getPackageManager()).addOrUpdateActivity(sticker);
        IntentFilter filter = new IntentFilter("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        // Implicit intents passed to startActivity carry CATEGORY_DEFAULT, so a filter without it
        // would not match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(pkg, sticker.name), filter);
    }

    /**
     * Only a package, with no provider or activity: the Gboard row is found by its package alone.
     */
    private void installGboard() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.inputmethod.latin";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Taps "Add to WhatsApp"; returns the rows of the dialog. */
    private static RecyclerView openAddDialog(DetailsActivity activity) {
        activity.addToWhatsappButton.performClick();
        // Idling lets the dialog fragment's transaction commit before the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AddStickerDialogFragment) {
                return ((AddStickerDialogFragment) fragment).recyclerView;
            }
        }
        // No dialog fragment was added, as when no client is installed.
        return null;
    }

    private static View row(RecyclerView rows, String name) {
        // Idling lets the list lay out its rows; only laid-out children are searched, by their
        // tv_name text.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Sends the pack to the client of that name; returns the intent it got. */
    private static ShadowActivity.IntentForResult addTo(DetailsActivity activity, String name) {
        row(openAddDialog(activity), name).performClick();
        // Taking the next result intent also removes it from the recorded queue, so the next addTo
        // sees a fresh one.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static <T extends View> T shownDialogView(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The view must come from a dialog that is showing now, not one that was dismissed
        // earlier.
        assertTrue(dialog.isShowing());
        return dialog.findViewById(id);
    }

    @Test
    public void whatsappGetsThePackAndItsRejectionShowsTheFailureDialog() throws Exception {
        // With this version the failure dialog below shows the update button; the next test's
        // 452858 hides it.
        install("com.whatsapp", "WhatsApp", 452857);
        DetailsActivity activity = DetailsActivityTest.open(Packs.create("istickerdir_1", "Cats", "Ann", 1));

        ShadowActivity.IntentForResult add = addTo(activity, "WhatsApp");
        // The screen listens for request code 200 when a client answers.
        assertEquals(200, add.requestCode);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.intent.getAction());
        assertEquals("com.whatsapp", add.intent.getPackage());
        assertEquals("istickerdir_1", add.intent.getStringExtra("sticker_pack_id"));
        assertEquals("Cats", add.intent.getStringExtra("sticker_pack_name"));
        assertEquals("isticker.stickermaker.createsticker.stickersforwhatsapp.stickercontentprovider",
                add.intent.getStringExtra("sticker_pack_authority"));
        // Counted before the result so the check below proves RESULT_OK adds no dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        shadowOf(activity).receiveResult(add.intent, Activity.RESULT_OK, null);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // WhatsApp refuses it; this old version is told to update.
        shadowOf(activity).receiveResult(add.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("validation_error", "tray too big"));
        TextView message = shownDialogView(R.id.export_failed_context);
        assertEquals(app.getString(R.string.export_failed_wa_context), message.getText().toString());
        View update = shownDialogView(R.id.update_wa_btn);
        assertEquals(View.VISIBLE, update.getVisibility());
        update.performClick();
        // The update button sends the user to WhatsApp's store page.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.whatsapp", store.getDataString());
    }

    @Test
    public void theFailureDialogFollowsTheClientAndItsVersion() throws Exception {
        install("com.whatsapp", "WhatsApp", 452858);
        install("com.gbwhatsapp", "GB", 1);
        DetailsActivity activity = DetailsActivityTest.open(Packs.create("istickerdir_1", "Cats", "Ann", 1));
        Intent refusal = new Intent().putExtra("validation_error", "bad");

        ShadowActivity.IntentForResult add = addTo(activity, "WhatsApp");
        int dialogs = ShadowDialog.getShownDialogs().size();
        // A cancel with no data is treated as the user backing out: no new dialog.
        shadowOf(activity).receiveResult(add.intent, Activity.RESULT_CANCELED, null);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        shadowOf(activity).receiveResult(add.intent, Activity.RESULT_CANCELED, refusal);
        assertEquals(app.getString(R.string.export_failed_context),
                ((TextView) shownDialogView(R.id.export_failed_context)).getText().toString());
        // With this version of WhatsApp the generic failure text shows, and no update button.
        assertEquals(View.GONE, shownDialogView(R.id.update_wa_btn).getVisibility());

        add = addTo(activity, "GB");
        assertEquals("com.gbwhatsapp", add.intent.getPackage());
        shadowOf(activity).receiveResult(add.intent, Activity.RESULT_CANCELED, refusal);
        // For a client other than WhatsApp the failure dialog carries a tv_get view instead.
        assertNotNull(shownDialogView(R.id.tv_get));
    }

    @Test
    public void aPackWhatsappHoldsIsMarkedAdded() throws Exception {
        install("com.whatsapp", "WhatsApp", 452858);
        // Set before the screen opens, since whitelist status is read on opening: istickerdir_1
        // answers 1 and istickerdir_2 answers 0.
        WhitelistCheck.added.add("istickerdir_1");
        Packs.create("istickerdir_2", "Dogs", "Bob", 1);
        DetailsActivity held = DetailsActivityTest.open(Packs.create("istickerdir_1", "Cats", "Ann", 1));
        assertTrue(held.stickerPack.getIsWhitelisted());
        assertEquals(View.VISIBLE, row(openAddDialog(held), "WhatsApp").findViewById(R.id.iv_added).getVisibility());

        DetailsActivity notHeld = DetailsActivityTest.open(StickerPackManager.getInstance().findPack("istickerdir_2"));
        assertFalse(notHeld.stickerPack.getIsWhitelisted());
        assertEquals(View.GONE, row(openAddDialog(notHeld), "WhatsApp").findViewById(R.id.iv_added).getVisibility());
    }

    @Test
    public void withoutAnyClientATipShows() throws Exception {
        DetailsActivity activity = DetailsActivityTest.open(Packs.create("istickerdir_1", "Cats", "Ann", 1));
        // With no client installed no dialog fragment appears, only a toast.
        assertNull(openAddDialog(activity));
        assertEquals(app.getString(R.string.no_related_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gboardIndexesThePackForVipOnly() throws Exception {
        installGboard();
        // The index check below expects this pack to hold two stickers.
        StickerPack pack = Packs.create("istickerdir_31", "Cats", "Ann", 2);
        DetailsActivity activity = DetailsActivityTest.open(pack);
        RecyclerView rows = openAddDialog(activity);
        View gboard = row(rows, "Gboard");
        // Without VIP the Gboard row carries the premium badge, and a tap goes to the paywall
        // instead of indexing.
        assertEquals(View.VISIBLE, gboard.findViewById(R.id.iv_added_isPremium).getVisibility());
        gboard.performClick();
        assertEquals(VipBillingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The billing screen is told which entry point sent the user.
        assertEquals("vip_gboard_click", BillingManager.pendingSku);
        assertTrue(indexed(pack).isEmpty());

        // The user is VIP now (set by this test); Glide converts the stickers on a worker thread.
        app.getSharedPreferences("pref_app", 0).edit().putBoolean("purchase_buy__vip_yearly", true).commit();
        AppUtils.Companion.setPrimaryConfig(new BitmapCompressorConfig() {
            @Override
            public void execute(Runnable task) {
                // Each task runs on a real worker thread, but execute joins it, so the work is off
                // the main thread yet finished when execute returns.
                Thread worker = new Thread(task);
                worker.start();
                try {
                    worker.join();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        gboard.performClick();
        // Idling delivers the results that the worker posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();

        // The pack's entry holds both stickers; Gboard reads their images from the app.
        Indexable packEntry = null;
        // Keeps the StickerPack entry; the Sticker entries beside it are checked further down.
        for (Indexable entry : indexed(pack)) {
            if (entry.type.equals("StickerPack")) {
                packEntry = entry;
            }
        }
        assertEquals("Cats", packEntry.properties.get("name"));
        Indexable[] stickers = (Indexable[]) packEntry.properties.get("hasSticker");
        assertEquals(2, stickers.length);
        for (Indexable sticker : stickers) {
            // Each sticker's image uri must open through the content resolver and decode as a
            // bitmap.
            try (InputStream image = app.getContentResolver().openInputStream(Uri.parse((String) sticker.properties.get("image")))) {
                assertNotNull(BitmapFactory.decodeStream(image));
            }
        }
        assertTrue(indexed(pack).stream().anyMatch(e -> e.type.equals("Sticker") && e.getUrl().endsWith("/isticker_2.png")));
        // The pack itself records that it has been added to Gboard.
        assertTrue(StickerPackManager.getInstance().findPack("istickerdir_31").getIsAddToGboardNew());
        assertNotNull(shownDialogView(R.id.success_got_it));
        View again = row(openAddDialog(activity), "Gboard");
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_added).getVisibility());
        // On reopening, the row shows as added and the premium badge is gone.
        assertEquals(View.GONE, again.findViewById(R.id.iv_added_isPremium).getVisibility());
    }

    private static List<Indexable> indexed(StickerPack pack) {
        List<Indexable> entries = new ArrayList<>();
        for (Indexable entry : FirebaseAppIndex.getInstance().getIndexed()) {
            // The trailing slash keeps packs apart whose identifiers share a prefix:
            // "istickerdir_3/" does not match a url holding "istickerdir_31/".
            if (entry.getUrl().contains(pack.identifier + "/")) {
                entries.add(entry);
            }
        }
        return entries;
    }
}
