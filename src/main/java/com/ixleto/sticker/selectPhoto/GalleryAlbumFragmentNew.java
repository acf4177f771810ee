/*
 * Builds the album-browsing screen: a four-column photo grid, a vertical album list and a tappable
 * header that shows the current album name. The albums, photos and selectedPhotos lists start
 * empty. SelectPhotoActivity.onResume fills them and attaches the adapters. Because that code
 * reads the view fields assigned here, this fragment's view must exist before it runs. When the
 * host activity implements PhotoSelectCallback it becomes selectListener. Once the fragment is
 * attached, the screen and action-bar titles are set to the gallery-albums string.
 */
package com.ixleto.sticker.selectPhoto;

import app.headers.PhotoAdapter;
import app.headers.PhotoSelectCallback;

import app.sticker.ui.MultiClickListener;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.fragment.BaseFragment;

import java.util.ArrayList;

public class GalleryAlbumFragmentNew extends BaseFragment {
    /**
     * Album entries copied from the Headers cache; entry 0 supplies the initial photos.
     */
    public final ArrayList albums = new ArrayList();
    public final ArrayList photos = new ArrayList();
    /**
     * Shared with PhotoAdapter, so the selection lives in this list rather than in the adapter.
     */
    public final ArrayList selectedPhotos = new ArrayList();
    /**
     * SelectPhotoActivity.onBackPressed hides this list when it is visible, so a back press first
     * closes the album picker.
     */
    public RecyclerView albumList;
    public PhotoAdapter photoAdapter;
    public RecyclerView photoGrid;
    public View progressBar;
    public TextView selectFileName;
    public PhotoSelectCallback selectListener;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_gallery_album_new, viewGroup, false);
        RecyclerView recyclerView = inflate.findViewById(R.id.listView);
        this.photoGrid = recyclerView;
        // Four photos per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        this.progressBar = inflate.findViewById(R.id.progressBar);
        RecyclerView recyclerView2 = inflate.findViewById(R.id.select_file_layout);
        this.albumList = recyclerView2;
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        ((LinearLayout) inflate.findViewById(R.id.select_layout)).setOnClickListener(new MultiClickListener(this, 2));
        this.selectFileName = (TextView) inflate.findViewById(R.id.select_file_name);
        // If the host does not implement the callback, selectListener stays null.
        if (getActivity() instanceof PhotoSelectCallback) {
            this.selectListener = (PhotoSelectCallback) getActivity();
        }
        String string = getString(R.string.gallery_albums);
        this.sourceTag = string;
        // Equivalent to isAdded() && getActivity() != null; titles are set only while the fragment
        // is attached.
        if (!(!isAdded() || getActivity() == null)) {
            this.activity.setTitle(string);
            Activity activity = this.activity;
            if (activity instanceof AppCompatActivity) {
                ActionBar supportActionBar = ((AppCompatActivity) activity).getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setTitle(this.sourceTag);
                }
            }
        }
        return inflate;
    }

}
