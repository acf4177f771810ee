/*
 * Serves material packs from a local content server and opens a pack's detail screen the way the
 * Materials tab does. The test waits for Glide's image loads, then presses "try now". It checks
 * the image chooser opens, the pack's three images match the server's bytes, and the pack is
 * marked downloaded. A cropped bitmap handed to the editor then shows the decoration sheet opening
 * on that downloaded pack.
 */
package com.ixleto.sticker.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.bridge.StickerStorage;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.data.decoration.DecorationPack;
import com.ixleto.sticker.data.decoration.DecorationPackManager;
import com.ixleto.sticker.editor.StickerBSFragment;

import content.ContentServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testutil.AppState;
import testutil.Materials;

/** A pack's detail screen: its preview, and "try now" that fetches the pack for the editor. */
@RunWith(RobolectricTestRunner.class)
public class MaterialsDetailActivityTest {
    /**
     * A local content server, started before each test and stopped after it.
     */
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        server = Materials.startServer();
        // These editor fields are static, so they are reset here to keep one test's values out of
        // the next.
        EditImageActivity.materialName = "";
        EditImageActivity.editSourcePath = "";
    }

    @After
    public void tearDown() throws Exception {
        Materials.stop(server);
    }

    @Test
    public void tryNowDownloadsThePackForTheEditor() throws Exception {
        // Loads the materials catalogue from the server before the detail screen reads it.
        Materials.pull();
        // As the Materials tab opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MaterialsDetailActivity.class);
        intent.putExtra("Materials_Detail_From_Tab", "hearts");
        MaterialsDetailActivity detail = Robolectric.buildActivity(MaterialsDetailActivity.class, intent).setup().get();
        Materials.idle();
        assertEquals("Hearts", detail.getSupportActionBar().getTitle().toString());
        // Its two blankets and the cover.
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.detail_contains)).getAdapter().getItemCount());
        // once they are in (Glide loads them on its threads), the loading views are gone
        for (int i = 0; i < 200 && detail.whiteBg.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            Materials.idle();
        }
        assertFalse(detail.findViewById(R.id.detail_load_img).isShown());
        assertTrue(detail.findViewById(R.id.detail_try_now).isShown());

        detail.findViewById(R.id.detail_try_now).performClick();
        // The download finishes here, before the picker intent and the local files are checked.
        Materials.idle();
        Intent picker = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        assertEquals(Intent.ACTION_PICK, ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        for (int i = 1; i <= 3; i++) {
            String name = "decoration_hearts_" + i + ".webp";
            // Each file downloaded from the server's "decoration/resources/" must equal, byte for
            // byte, the copy saved under the app's "decoration/resource/".
            assertArrayEquals(Files.readAllBytes(new File(ContentServer.FILES, "decoration/resources/" + name).toPath()),
                    Files.readAllBytes(new File(PhotoApp.instance.getFilesDir(), "decoration/resource/" + name).toPath()));
        }
        assertTrue(DecorationPackManager.getInstance().getDecorationPack(new DecorationPack("hearts")).isDownloaded());

        // The picked photo reaches the editor (through crop); its decoration sheet opens on the pack.
        StickerStorage.croppedBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class).setup().get();
        Materials.idle();
        ((RecyclerView) editor.findViewById(R.id.edit_opt_bar)).getChildAt(0).performClick();
        Materials.idle();
        StickerBSFragment sheet = editor.stickerFragment;
        // The pack on show is the one at the sheet pager's current page.
        DecorationPack offered = sheet.packs.get(sheet.packPager.getCurrentItem());
        assertEquals("hearts", offered.getPackName());
        assertTrue(offered.isDownloaded());
        assertEquals(3, offered.getNoLabelDecorationList().size());
    }
}
