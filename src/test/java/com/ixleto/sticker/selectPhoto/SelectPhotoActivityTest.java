/*
 * Runs the in-app gallery against a MediaStore served by an in-memory SQLite provider, so photos
 * written to the app's files directory appear as device images. Each test resets the app state and
 * clears the album pairs that Headers keeps for the process. addPhoto writes a file and inserts
 * it, and open() starts SelectPhotoActivity and idles the main looper so the loaded grid is in
 * place. The tests check grid order by date taken, album grouping and counts, tapping through to
 * CropActivity, the album filters and reloading after a MediaStore change.
 */
package com.ixleto.sticker.selectPhoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.headers.Album;
import app.headers.Headers;
import app.headers.MediaChangeObserver;
import app.headers.PhotoAdapter;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.activity.CropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testutil.AppState;

/** The in-app gallery: MediaStore's photos in a grid, newest first, and by album. */
@RunWith(RobolectricTestRunner.class)
public class SelectPhotoActivityTest {

    /**
     * MediaStore's files table, as the device keeps it: an inserted image gets its album (bucket)
     * from its folder and its size from the file.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * The in-memory database that backs every insert and query made through this provider.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // SQLiteDatabase.create(null) gives a memory-only database, so each provider
            // registration starts with an empty files table.
            db = SQLiteDatabase.create(null);
            // The column names match the MediaStore constants the gallery asks for.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, bucket_id INTEGER,"
                    + " bucket_display_name TEXT, datetaken INTEGER, media_type INTEGER, _size INTEGER)");
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            File file = new File(values.getAsString(MediaStore.MediaColumns.DATA));
            ContentValues row = new ContentValues(values);
            // The bucket id is the hash of the lowercased parent path, while the display name
            // keeps the folder name as written. For example, ".../DCIM/Camera/old.png" lands in
            // the bucket named "Camera".
            row.put(MediaStore.MediaColumns.BUCKET_ID, file.getParent().toLowerCase().hashCode());
            row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
            // The size is read from the file, so an empty file is stored with _size 0.
            row.put(MediaStore.MediaColumns.SIZE, file.length());
            // Every inserted row is marked as an image, whatever the caller passed in.
            row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            // The new row id is appended to the insert URI, as MediaStore returns it.
            return ContentUris.withAppendedId(uri, db.insert("files", null, row));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The URI is ignored: every query reads the one files table, with its selection,
            // arguments and order passed through.
            return db.query("files", projection, selection, args, null, null, order);
        }

        @Override
        public String getType(Uri uri) {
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

    private Context context;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        context = ApplicationProvider.getApplicationContext();
        // The albums are kept for the process; each test starts without them.
        Headers.getInstance().setPairs(new ArrayList<>());
        // The provider is registered under MediaStore's authority, so the app's ContentResolver
        // calls reach it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // A device starts the manifest's providers with the app; Robolectric only on first use.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    /** Writes a small photo at folder/name (an empty file when empty) and adds it to MediaStore. */
    private String addPhoto(String folder, String name, long taken, boolean empty) throws Exception {
        // Photos live under the app's files directory, and the folder argument may hold nested
        // paths such as "DCIM/Camera".
        File file = new File(context.getFilesDir(), folder + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!empty) {
                // An 8×8 PNG is written unless empty is set, in which case a zero-byte file
                // remains.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.DATE_TAKEN, taken);
        // This insert goes to MediaProvider.insert, which fills in the bucket, size and media
        // type.
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getPath();
    }

    private static GalleryAlbumFragmentNew open() {
        SelectPhotoActivity activity = Robolectric.buildActivity(SelectPhotoActivity.class).setup().get();
        // The gallery loads its albums and posts the result back, so the looper is idled before
        // the fragment is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.galleryFragment;
    }

    private static void tap(RecyclerView list, int position) {
        // The view holder exists only for laid-out rows. The idle afterwards runs whatever the
        // click posted.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridAlbumsAndTapOpenTheCrop() throws Exception {
        String old = addPhoto("DCIM/Camera", "old.png", 1000, false);
        String cat = addPhoto("Pictures/Cats", "cat.png", 3000, false);
        String mid = addPhoto("DCIM/Camera", "mid.png", 2000, false);
        GalleryAlbumFragmentNew gallery = open();
        assertEquals(View.GONE, gallery.progressBar.getVisibility());
        // Dates taken of 3000, 2000 and 1000 order the grid as cat, mid, old.
        assertEquals(Arrays.asList(cat, mid, old), ((PhotoAdapter) gallery.photoGrid.getAdapter()).paths);
        assertEquals(3, gallery.photoGrid.getChildCount());

        // The album list: every photo, then the camera album, then the rest, with their counts.
        gallery.getView().findViewById(R.id.select_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, gallery.albumList.getVisibility());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < gallery.albumList.getChildCount(); i++) {
            View row = gallery.albumList.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.titleView)).getText() + " "
                    + ((TextView) row.findViewById(R.id.itemCountView)).getText());
        }
        assertEquals(Arrays.asList(context.getString(R.string.recent) + " 3", "Camera 2", "Cats 1"), rows);

        // Row 1 is the Camera album, which narrows the grid to its two photos.
        tap(gallery.albumList, 1);
        assertEquals(View.GONE, gallery.albumList.getVisibility());
        assertEquals("Camera", gallery.selectFileName.getText().toString());
        assertEquals(Arrays.asList(mid, old), gallery.photoAdapter.paths);
        assertEquals(2, gallery.photoGrid.getChildCount());

        // In the narrowed grid, position 1 is old.png. Its file URI becomes the crop's image_uri.
        tap(gallery.photoGrid, 1);
        Intent crop = shadowOf(gallery.getActivity()).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File(old)), crop.getParcelableExtra("image_uri"));
    }

    @Test
    public void noPhotosLeaveTheGridEmpty() {
        GalleryAlbumFragmentNew gallery = open();
        assertEquals(0, gallery.photoGrid.getAdapter().getItemCount());
        // Even with no photos the album list still holds one row.
        assertEquals(1, gallery.albumList.getAdapter().getItemCount());
    }

    @Test
    public void albumsLeaveOutTheAppsOwnAndEmptyFilesAndSortByName() throws Exception {
        addPhoto("Pictures/Zoo", "z.png", 1, false);
        addPhoto("Pictures/iSticker", "own.png", 2, false);
        addPhoto("Pictures/Art", "a.png", 3, false);
        addPhoto("Pictures/Art", "broken.png", 4, true);
        addPhoto("DCIM/camera", "c.png", 5, false);
        List<String> albums = new ArrayList<>();
        // The albums are read straight from Headers, without the activity.
        for (Album album : Headers.getRecentAlbums((android.content.ContextWrapper) context)) {
            albums.add(album.name + " " + album.photos.size());
        }
        // own.png in the iSticker folder and the empty broken.png are left out, so the first entry
        // counts z, a and c. The lowercase "camera" folder still comes before Art and Zoo.
        assertEquals(Arrays.asList(context.getString(R.string.recent) + " 3", "camera 1", "Art 1", "Zoo 1"), albums);
    }

    @Test
    public void albumsAreKeptUntilMediaStoreChanges() throws Exception {
        String first = addPhoto("DCIM/Camera", "first.png", 1000, false);
        open();
        String second = addPhoto("DCIM/Camera", "second.png", 2000, false);
        GalleryAlbumFragmentNew gallery = open();
        // The second photo is missing because the albums from the first visit are reused.
        assertEquals(Arrays.asList(first), gallery.photoAdapter.paths);
        // MainActivity's observer hears MediaStore change: the next visit shows the new photo.
        new MediaChangeObserver(new Handler(Looper.getMainLooper()), 0).onChange(false);
        gallery = open();
        assertEquals(Arrays.asList(second, first), gallery.photoAdapter.paths);

        // Back closes the album list first, then the gallery.
        gallery.getView().findViewById(R.id.select_layout).performClick();
        // The first back press only hides the album list opened by the click above. The second one
        // finishes the activity.
        gallery.getActivity().onBackPressed();
        assertEquals(View.GONE, gallery.albumList.getVisibility());
        assertEquals(false, gallery.getActivity().isFinishing());
        gallery.getActivity().onBackPressed();
        assertEquals(true, gallery.getActivity().isFinishing());
    }
}
