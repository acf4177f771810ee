package app.headers;

import android.text.TextUtils;

import com.dorrelin.photoeditor.R;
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

    /**
     * Mode 0 loads albums and then posts mode 1 through the progress bar. Any other mode runs on
     * the main thread and wires up the grid.
     */
    @Override
    public final void run() {
        ArrayList arrayList;
        Album album3;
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
                // Needs at least one album, because an empty result throws here.
                arrayList3.addAll(((Album) arrayList2.get(0)).photos);
                // Posting through a view moves the UI work onto the main thread.
                fragment.progressBar.post(new AlbumLoadTask(fragment, 1));
                return;

            default:
                GalleryAlbumFragmentNew fragment2 = this.fragment;
                fragment2.progressBar.setVisibility(8);
                ArrayList arrayList4 = fragment2.photos;
                fragment2.photoAdapter = new PhotoAdapter(fragment2.getActivity(), arrayList4, fragment2.selectedPhotos, new ItemClickAction(fragment2, 2));
                fragment2.photoGrid.setAdapter(fragment2.photoAdapter);
                Headers instance2 = Headers.getInstance();

                instance2.pairs.size();
                // Only the read of the list is under the lock. The removal below changes the same
                // shared list.
                synchronized (Headers.class) {
                    arrayList = instance2.pairs;
                }
                // The finished order is: the "Recent" album with the loaded photos, then the
                // camera album, then the remaining albums.
                Album album4 = new Album(fragment2.getActivity().getResources().getString(R.string.recent));
                album4.photos = arrayList4;
                fragment2.albums.add(album4);
                int size = arrayList.size();
                album3 = null;
                int i3 = 0;
                // The last album named "camera" is moved right after the recent one.
                while (i3 < size) {
                    Object obj = arrayList.get(i3);
                    i3++;
                    Album album5 = (Album) obj;
                    String str = album5.name;
                    // Matching ignores case, and a later match replaces an earlier one.
                    if (!TextUtils.isEmpty(str) && str.equalsIgnoreCase("camera")) {
                        album3 = album5;
                    }
                }
                if (album3 != null) {
                    // Removed so that the addAll below does not list it twice.
                    arrayList.remove(album3);
                    fragment2.albums.add(album3);
                }
                fragment2.albums.addAll(arrayList);
                return;
        }
    }
}
