/*
 * Checks the pages reached after a sticker is saved and the paths for sharing a single sticker.
 * DetailsActivity, opened with a particular int extra, forwards at once to ResultActivityNew. That
 * page shows the pack's last sticker, links to the paywall and returns to the details. The older
 * ResultActivity's share row resolves a launcher app or falls back to the chooser. Sharing from
 * the details dialog is used to observe the watermark, which depends on two preference flags.
 */
package com.ixleto.sticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.test.core.app.ApplicationProvider;

import app.bridge.StickerStorage;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.billing.BillingManager;
import com.ixleto.sticker.data.StickerPack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import testutil.AppState;
import testutil.Packs;

/** The result pages after a save, and sharing a sticker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultPagesTest {
    /**
     * The application context gives access to the pref_app preferences and to the package manager
     * the share row queries.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        // AsyncTask bodies run inline, so any image the pages prepare in the background is ready
        // before its checks.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void theResultPageShowsTheNewStickerAndOffersVip() throws Exception {
        StickerPack pack = Packs.create("istickerdir_1", "Cats", "Ann", 2);
        // With the int extra set to 5, DetailsActivity starts the result page during setup instead
        // of staying on the pack.
        Intent details = new Intent(app, DetailsActivity.class)
                .putExtra("sticker_pack_name", 5).putExtra("sticker_pack_data", pack);
        Intent result = shadowOf(Robolectric.buildActivity(DetailsActivity.class, details).setup().get())
                .getNextStartedActivity();
        assertEquals(ResultActivityNew.class.getName(), result.getComponent().getClassName());

        ResultActivityNew page = Robolectric.buildActivity(ResultActivityNew.class, result).setup().get();
        assertEquals(View.VISIBLE, page.createPackView.getVisibility());
        // The pack has two stickers, so the image shown is isticker_2.webp, the last one added.
        assertEquals(Uri.fromFile(StickerStorage.getStickerFile("istickerdir_1", "isticker_2.webp")), page.imageUri);
        LinearLayout cards = page.findViewById(R.id.native_container);
        // The VIP card sits inside the native container. Its click opens the paywall and records
        // the entry point in BillingManager.pendingSku before the purchase starts.
        cards.findViewById(R.id.result_pro_join).performClick();
        assertEquals(VipBillingActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals("vip_result_view", BillingManager.pendingSku);

        // Back from the result page reopens the details with the int extra set to 2 instead of
        // returning to the earlier screen, and finishes itself.
        page.onBackPressed();
        Intent back = shadowOf(page).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(2, back.getIntExtra("sticker_pack_name", 0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void theOldResultPageShareRowOpensTheApp() throws Exception {
        // Registers a package with a MAIN/LAUNCHER activity in the shadow package manager, so the
        // share row item for that package can resolve its launch component.
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(info);
        ActivityInfo main = new ActivityInfo();
        main.packageName = "com.whatsapp";
        main.name = whatsapp.getClassName();
        main.applicationInfo = info.applicationInfo;
        shadowOf(app.getPackageManager()).addOrUpdateActivity(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, launcher);

        Intent intent = new Intent(app, ResultActivity.class)
                .putExtra("sticker_pack_data", Packs.create("istickerdir_1", "Cats", "Ann", 1));
        ResultActivity page = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        // The main looper is drained so the share RecyclerView lays out its items and view holders
        // exist for positions 1 and 4.
        shadowOf(Looper.getMainLooper()).idle();
        page.shareRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(whatsapp, shadowOf(page).getNextStartedActivity().getComponent());

        // "More" shares the shown sticker through the chooser.
        page.shareRecycler.findViewHolderForAdapterPosition(4).itemView.performClick();
        // The chooser is started for a result, so it is read from the for-result queue rather than
        // the plain started-activity queue.
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream Uri is a file path, and decoding it proves that an actual image file was
        // written for the share.
        assertNotNull(BitmapFactory.decodeFile(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));
    }

    /** Shares the pack's first sticker from its dialog on the details; returns the image sent. */
    private static Bitmap shareFromDetails(StickerPack pack) {
        DetailsActivity details = DetailsActivityTest.open(pack);
        DetailsActivityTest.item(details, 1).performClick();
        DetailsActivityTest.dialogView(R.id.share).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(1022, chooser.requestCode);
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is decoded straight from the Uri's path, so this relies on the shared Uri
        // being a file Uri.
        return BitmapFactory.decodeFile(image.getPath());
    }

    @Test
    public void aSharedStickerIsWatermarkedUnlessVipTurnedItOff() throws Exception {
        StickerPack pack = Packs.create("istickerdir_1", "Cats", "Ann", 1);
        // The untouched sticker pixel is read at the same coordinates as each shared image, so any
        // change there shows whether a watermark was drawn.
        int sticker = BitmapFactory.decodeFile(StickerStorage.getStickerFile("istickerdir_1", "isticker_1.webp").getPath())
                .getPixel(63, 63);
        // The watermark sits in the bottom right corner; the setting alone doesn't remove it.
        app.getSharedPreferences("pref_app", 0).edit().putBoolean("watermark", true).commit();
        // Without VIP, a true watermark preference still leaves the watermark on the shared image.
        assertNotEquals(sticker, shareFromDetails(pack).getPixel(63, 63));

        // A VIP user (made so by this test) who turned the watermark off shares the sticker as it is.
        app.getSharedPreferences("pref_app", 0).edit().putBoolean("purchase_buy__vip_yearly", true).commit();
        // Together with VIP, a true watermark preference shares the sticker unchanged. A false
        // value with VIP brings the watermark back, so true acts as "remove watermark" only for
        // VIP users.
        assertEquals(sticker, shareFromDetails(pack).getPixel(63, 63));
        app.getSharedPreferences("pref_app", 0).edit().putBoolean("watermark", false).commit();
        assertNotEquals(sticker, shareFromDetails(pack).getPixel(63, 63));
    }
}
