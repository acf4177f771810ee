package com.ixleto.sticker.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import app.bridge.StickerStorage;

import com.google.gson.Gson;
import com.ixleto.sticker.data.Sticker;
import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.data.StickerPackManager;
import com.ixleto.sticker.data.StickerPackOptUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testutil.AppState;

/** WhatsApp reads the packs that the app writes, through the app's ContentProvider. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerContentProviderTest {
    /**
     * The resolver routes every query here by this authority, so it must equal the authority the
     * provider is registered under.
     */
    static final String AUTHORITY = "isticker.stickermaker.createsticker.stickersforwhatsapp.stickercontentprovider";

    private final Context context = ApplicationProvider.getApplicationContext();
    private final ContentResolver resolver = context.getContentResolver();

    /**
     * Puts the bytes at StickerStorage's path for the pack and file name, creating the pack
     * directory first; the stream's constructor throws if that path still cannot be opened.
     */
    static File writeFile(String identifier, String name, byte[] bytes) throws Exception {
        File file = StickerStorage.getStickerFile(identifier, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** Creates a pack of one sticker as the editor's save does. */
    static StickerPack createPack(Context context, String identifier, byte[] sticker) throws Exception {
        // The sticker and its tray icon share the pack directory; the icon's single byte is never
        // decoded by these tests.
        File image = writeFile(identifier, "isticker_1.webp", sticker);
        File tray = writeFile(identifier, "isticker_1head.webp", new byte[]{9});
        return StickerPackOptUtil.createPack(context, image.getPath(), tray.getPath(), "Cats", "Ann", false, 0);
    }

    /**
     * A null projection, selection and sort order ask the provider for all of its columns and rows
     * for that path.
     */
    private Cursor query(String path) {
        return resolver.query(Uri.parse("content://" + AUTHORITY + "/" + path), null, null, null, null);
    }

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    @Test
    public void whatsappReadsThePacksTheAppWrites() throws Exception {
        byte[] bytes = {1, 2, 3, 4};
        createPack(context, "istickerdir_100", bytes);

        // metadata with no identifier lists every pack that is served; only one pack exists here,
        // so there is one row.
        try (Cursor all = query("metadata")) {
            assertEquals(1, all.getCount());
            all.moveToFirst();
            assertEquals("istickerdir_100", all.getString(all.getColumnIndexOrThrow("sticker_pack_identifier")));
            assertEquals("Cats", all.getString(all.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals("isticker_1head.webp", all.getString(all.getColumnIndexOrThrow("sticker_pack_icon")));
            // every write through the provider raises the image data version
            assertEquals("2", all.getString(all.getColumnIndexOrThrow("image_data_version")));
        }
        // Appending the identifier narrows metadata to that one pack.
        try (Cursor one = query("metadata/istickerdir_100")) {
            assertEquals(1, one.getCount());
        }
        try (Cursor stickers = query("stickers/istickerdir_100")) {
            // one sticker, padded to the three that WhatsApp requires
            assertEquals(3, stickers.getCount());
            stickers.moveToFirst();
            // Column 0 of a stickers row is the sticker's file name, which the asset URI below
            // uses as its last segment.
            assertEquals("isticker_1.webp", stickers.getString(0));
            // the padding rows open as 512 px placeholder stickers
            while (stickers.moveToNext()) {
                // Each padding row's name is opened through stickers_asset just as a real
                // sticker's name would be.
                try (InputStream in = resolver.openInputStream(Uri.parse("content://" + AUTHORITY + "/stickers_asset/istickerdir_100/" + stickers.getString(0)))) {
                    assertEquals(512, BitmapFactory.decodeStream(in).getWidth());
                }
            }
        }
        Uri asset = Uri.parse("content://" + AUTHORITY + "/stickers_asset/istickerdir_100/isticker_1.webp");
        try (InputStream in = resolver.openInputStream(asset)) {
            // The real sticker is served byte for byte as it was written, with no re-encoding.
            assertArrayEquals(bytes, in.readAllBytes());
        }

        // a pack added through inner_pack_opt is served too, and deleting it removes it
        StickerPack second = new StickerPack("istickerdir_200", "Dogs", "Bob", "t.webp", "", "", "", "", "1", false);
        ArrayList<Sticker> list = new ArrayList<>();
        list.add(new Sticker("a.webp", new ArrayList<>()));
        second.setStickers(list);
        // Inserting a pack's content values at innerPackOptUri adds the pack to what metadata
        // serves.
        resolver.insert(StickerContentProvider.innerPackOptUri, second.getContentValues());
        try (Cursor all = query("metadata")) {
            assertEquals(2, all.getCount());
        }
        // Delete takes the pack as Gson JSON in the selection argument, not as a URI segment.
        resolver.delete(StickerContentProvider.innerPackOptUri, new Gson().toJson(second), null);
        try (Cursor all = query("metadata")) {
            assertEquals(1, all.getCount());
        }

        // A path that matches none of the provider's shapes makes query throw
        // IllegalArgumentException rather than return an empty cursor.
        assertThrows(IllegalArgumentException.class, () -> query("unknown"));
    }

    @Test
    public void stickerListIsPaddedOnlyUpToThree() throws Exception {
        StickerPack pack = createPack(context, "istickerdir_300", new byte[]{1});
        // findPack returns the manager's own pack, whose sticker list the lines below change and
        // push back.
        StickerPack cached = StickerPackManager.getInstance().findPack("istickerdir_300");
        // Copying the first sticker into the same pack gives two stickers, so one padding row
        // still brings the count to three.
        StickerPackOptUtil.copySticker(context, cached, cached, cached.getStickers().get(0));
        try (Cursor stickers = query("stickers/istickerdir_300")) {
            assertEquals(3, stickers.getCount());
        }
        cached.getStickers().add(new Sticker("x.webp", new ArrayList<>()));
        // With x.webp added there are three real stickers and no padding: there are still 3 rows,
        // and the last row is x.webp, not a placeholder. Padding adds three minus the count: 1
        // sticker gets 2 padding rows, 2 get 1, and 3 get none.
        resolver.insert(StickerContentProvider.innerPackOptUri, cached.getContentValues());
        try (Cursor stickers = query("stickers/istickerdir_300")) {
            assertEquals(3, stickers.getCount());
            stickers.moveToLast();
            assertEquals("x.webp", stickers.getString(0));
        }
        // An unknown pack yields an empty cursor, not an error.
        try (Cursor none = query("stickers/istickerdir_none")) {
            assertEquals(0, none.getCount());
        }
        // The pack returned by createPack keeps the name it was made with.
        assertEquals("Cats", pack.name);
    }

    @Test
    public void onlyTheFilesAPackListsAreServed() throws Exception {
        createPack(context, "istickerdir_400", new byte[]{1});
        StickerPack cached = StickerPackManager.getInstance().findPack("istickerdir_400");
        // Copying the sticker and then deleting the original leaves the pack listing only the
        // copy.
        StickerPackOptUtil.copySticker(context, cached, cached, cached.getStickers().get(0));
        StickerPackOptUtil.deleteSticker(context, cached, cached.getStickers().get(0));
        // The in-process provider instance lets openFile be called directly, so its null return
        // can be checked.
        StickerContentProvider provider = (StickerContentProvider)
                resolver.acquireContentProviderClient(AUTHORITY).getLocalContentProvider();
        // the removed sticker's file is still on disk, but the pack no longer lists it
        assertTrue(StickerStorage.getStickerFile("istickerdir_400", "isticker_1.webp").exists());
        assertNull(provider.openFile(Uri.parse("content://" + AUTHORITY + "/stickers_asset/istickerdir_400/isticker_1.webp"), "r"));
        // %2F decodes to a slash, which makes the identifier segment ../../x; the test expects
        // FileNotFoundException rather than a read from outside the pack's directory.
        assertThrows(FileNotFoundException.class, () -> resolver.openInputStream(
                Uri.parse("content://" + AUTHORITY + "/stickers_asset/..%2F..%2Fx/isticker_1.webp")));
    }

    @Test
    public void deletingTheLastStickerRemovesThePack() throws Exception {
        createPack(context, "istickerdir_500", new byte[]{1});
        StickerPack cached = StickerPackManager.getInstance().findPack("istickerdir_500");
        // The pack's only sticker is removed, and the pack goes with it, from both the manager and
        // metadata.
        StickerPackOptUtil.deleteSticker(context, cached, cached.getStickers().get(0));
        assertNull(StickerPackManager.getInstance().findPack("istickerdir_500"));
        try (Cursor all = query("metadata")) {
            assertEquals(0, all.getCount());
        }
    }

    @Test
    public void packsSurviveARestartButEmptyOnesAreNotServed() throws Exception {
        createPack(context, "istickerdir_600", new byte[]{1});
        StickerPack empty = new StickerPack("istickerdir_700", "Empty", "Ann", "t.webp", "", "", "", "", "1", false);
        empty.setStickers(new ArrayList<>());
        // addPack stores the empty pack, and the DAO count below shows it is kept.
        StickerPackManager.getInstance().addPack(empty);

        // The test uses AppState.reset as a restart; the packs the manager holds after it are the
        // ones it loads back.
        AppState.reset();
        StickerPack loaded = StickerPackManager.getInstance().findPack("istickerdir_600");
        assertEquals("Cats", loaded.name);
        assertEquals(1, loaded.getStickers().size());
        assertEquals("isticker_1.webp", loaded.getStickers().get(0).imageFileName);
        // The empty pack is stored but not loaded: the DAO holds two packs while the manager
        // serves one.
        assertNull(StickerPackManager.getInstance().findPack("istickerdir_700"));
        assertEquals(2, StickerPackManager.getInstance().getStickerPackDao().count());
    }
}
