/*
 * Loads the gallery fragment's albums in two passes, chosen by mode. Mode 0 fetches the recent
 * albums from Headers, replaces the fragment's album and photo lists, then posts a mode 1 task to
 * the progress bar, and View.post runs that task on the UI thread. Any other mode hides the
 * progress bar, builds the photo grid and album list adapters, and hands Headers a copy of the
 * album list.
 */
package app.headers;

import android.view.View;

import app.sticker.ui.MultiModeAdapter;

import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.selectPhoto.GalleryAlbumFragmentNew;

import java.util.ArrayList;

public final class AlbumLoadTask implements Runnable {
    public final GalleryAlbumFragmentNew fragment;
    public final int mode;

    public AlbumLoadTask(GalleryAlbumFragmentNew fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                GalleryAlbumFragmentNew fragment = this.fragment;
                Headers instance = Headers.getInstance();
                PhotoApp app = PhotoApp.instance;
                instance.getClass();
                ArrayList recentAlbums = Headers.getRecentAlbums(app);
                ArrayList arrayList2 = fragment.albums;
                arrayList2.clear();
                arrayList2.addAll(recentAlbums);
                ArrayList arrayList3 = fragment.photos;
                arrayList3.clear();
                // The photo grid starts on the first album's photos, so an empty album list throws
                // IndexOutOfBoundsException here.
                arrayList3.addAll(((Album) arrayList2.get(0)).photos);
                fragment.progressBar.post(new AlbumLoadTask(fragment, 1));
                return;

            default:
                GalleryAlbumFragmentNew fragment2 = this.fragment;
                fragment2.progressBar.setVisibility(View.GONE);
                ArrayList arrayList4 = fragment2.photos;
                fragment2.photoAdapter = new PhotoAdapter(fragment2.getActivity(), arrayList4, fragment2.selectedPhotos, new ItemClickAction(fragment2, 2));
                fragment2.photoGrid.setAdapter(fragment2.photoAdapter);
                // Mode 0 already put the albums in order ("Recent", then the camera album, then
                // the rest): they fill the album list and become the albums Headers keeps.
                fragment2.albumList.setAdapter(new MultiModeAdapter(fragment2.getActivity(), fragment2.albums, new ItemClickAction(fragment2, 1)));
                Headers instance2 = Headers.getInstance();
                synchronized (Headers.class) {
                    // This is a new list, filled under the Headers class lock, so later edits to
                    // the fragment's list leave pairs unchanged.
                    instance2.pairs = new ArrayList(fragment2.albums);
                }
                return;
        }
    }
}
