/*
 * Pairs a gallery fragment with a kind number. Kind 1 goes to the album list adapter and kind 2 to
 * the photo adapter.
 */
package app.headers;

import com.ixleto.sticker.selectPhoto.GalleryAlbumFragmentNew;

public final class ItemClickAction {
    public final int kind;
    public final GalleryAlbumFragmentNew fragment;

    public ItemClickAction(GalleryAlbumFragmentNew fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
