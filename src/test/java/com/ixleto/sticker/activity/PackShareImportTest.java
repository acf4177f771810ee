/*
 * Runs the sticker-pack share and import round trip through the real activities. A pack is shared
 * from its details page as a zip with the .istickers suffix. That zip, or one built by hand, is
 * then opened through a VIEW intent on the importer, and the test checks which activity comes
 * next, the toast, and what landed in sticker storage. setUp must run before every test so that
 * the storage root and FileProvider's cached roots agree.
 */
package com.ixleto.sticker.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import app.bridge.StickerStorage;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.data.StickerPackManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import testutil.AppState;
import testutil.Packs;

/** A pack shared as <name>.istickers, and such a file opened with the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PackShareImportTest {
    /**
     * The application context serves as the fallback source of started activities in importFile
     * and as the shadowed context for its lookups.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        // AsyncTask work then runs synchronously on the calling thread, so an import or share has
        // finished before the next assertion reads storage or started intents.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // One shared storage, as on a device (Robolectric gives its public folders another root),
        // and FileProvider's roots read anew for this test's folders.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory("").toPath());
        // FileProvider keeps its path strategies in this static map. Without clearing it, roots
        // resolved earlier against a different storage root would be reused, and the shared
        // content Uri would not map back to the file just written.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Opens the file as the system does for a VIEW of it; returns the activity started next. */
    private Intent importFile(Uri uri) {
        // The intent carries only the action and the Uri, with no component or type, matching what
        // the test expects the system to deliver.
        Intent view = new Intent(Intent.ACTION_VIEW, uri);
        StickerPackImporterActivity importer =
                Robolectric.buildActivity(StickerPackImporterActivity.class, view).create().get();
        // The importer is expected to finish within onCreate, because it does all its work there
        // and then hands off.
        assertTrue(importer.isFinishing());
        Intent next = shadowOf(importer).getNextStartedActivity();
        // The next activity may be started from the activity itself or through the application
        // context, so both queues are checked and the activity's own queue wins.
        return next != null ? next : shadowOf(app).getNextStartedActivity();
    }

    /**
     * Reads a stored sticker file whole, so two packs can be compared byte for byte.
     */
    private static byte[] bytes(String identifier, String fileName) throws Exception {
        return Files.readAllBytes(StickerStorage.getStickerFile(identifier, fileName).toPath());
    }

    /**
     * Arguments alternate between entry name and entry text, for example ("title.txt", "Cats\n")
     * makes one entry. An odd count runs past the array at i + 1.
     */
    private static File zip(String... namesAndTexts) throws Exception {
        File file = File.createTempFile("pack", ".istickers");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndTexts[i]));
                out.write(namesAndTexts[i + 1].getBytes("UTF-8"));
                out.closeEntry();
            }
        }
        return file;
    }

    @Test
    public void aSharedPackImportsAsAnEqualPack() throws Exception {
        // Creates a pack with identifier istickerdir_1 whose stickers are written through the pack
        // helper, so real image bytes exist to compare after the round trip.
        StickerPack pack = Packs.create("istickerdir_1", "Cats", "Ann", 3);
        DetailsActivity details = DetailsActivityTest.open(pack);
        shadowOf(details).clickMenuItem(R.id.action_share);

        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // The share sends two streams. Only the first is checked here: it must be a content Uri
        // named after the pack name, giving Cats.istickers.
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        Uri zipUri = streams.get(0);
        assertEquals("content", zipUri.getScheme());
        assertTrue(zipUri.getPath().endsWith("/Cats.istickers"));
        assertEquals(2, streams.size());

        // Importing the shared Uri must produce a new pack with a fresh identifier. Its name,
        // publisher, tray bytes and each sticker's bytes in the same order must match the
        // original.
        Intent next = importFile(zipUri);
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("sticker_pack_name", 0));
        assertEquals("Sticker pack imported", ShadowToast.getTextOfLatestToast());
        // The pack extra carried to DetailsActivity is used only for its identifier. The pack
        // itself is read back from StickerPackManager, which proves the import was registered
        // there.
        StickerPack imported = StickerPackManager.getInstance().findPack(
                ((StickerPack) next.getParcelableExtra("sticker_pack_data")).identifier);
        assertNotEquals(pack.identifier, imported.identifier);
        assertEquals("Cats", imported.name);
        assertEquals("Ann", imported.publisher);
        assertArrayEquals(bytes(pack.identifier, pack.trayImageFile), bytes(imported.identifier, imported.trayImageFile));
        assertEquals(3, imported.getStickers().size());
        for (int i = 0; i < 3; i++) {
            assertArrayEquals(bytes(pack.identifier, pack.getStickers().get(i).imageFileName),
                    bytes(imported.identifier, imported.getStickers().get(i).imageFileName));
        }
    }

    @Test
    public void entriesLeavingThePackFolderAreSkipped() throws Exception {
        // Three entries try to escape the pack folder: a parent reference, an absolute path and a
        // nested one that climbs two levels. Only isticker_1.webp may become a sticker, and
        // "Cats\n" must come back as the name "Cats" without its newline.
        File file = zip("title.txt", "Cats\n", "author.txt", "Ann", "isticker_1head.webp", "tray",
                "isticker_1.webp", "one", "../evil.webp", "x", "/abs.webp", "x", "a/../../evil2.webp", "x");
        Intent next = importFile(Uri.fromFile(file));

        StickerPack imported = next.getParcelableExtra("sticker_pack_data");
        assertEquals("Cats", imported.name);
        // Exactly one sticker shows that isticker_1head.webp is not counted as a sticker and that
        // none of the escaping entries were kept.
        assertEquals(1, imported.getStickers().size());
        assertEquals("isticker_1.webp", imported.getStickers().get(0).imageFileName);
        File stickers = StickerStorage.getStickerDir();
        assertFalse(new File(stickers, "evil.webp").exists());
        assertFalse(new File(stickers, "evil2.webp").exists());
        // An absolute entry must not be re-rooted inside the new pack's folder either.
        assertFalse(new File(StickerStorage.getStickerDir(), imported.identifier + "/abs.webp").exists());
    }

    @Test
    public void aFileWithoutTitleOpensHome() throws Exception {
        // The zip has an author, a tray-style entry and a sticker but no title.txt, and that alone
        // must make the import fail.
        Intent next = importFile(Uri.fromFile(zip("author.txt", "Ann", "isticker_1head.webp", "t", "isticker_1.webp", "s")));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // On failure, home is started as a fresh task and a failure toast is shown. Nothing may be
        // left in the pack manager.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertEquals("Could not import the sticker pack", ShadowToast.getTextOfLatestToast());
        assertTrue(StickerPackManager.getInstance().getAllStickerPack().isEmpty());
    }
}
