/*
 * Hosts GalleryAlbumFragmentNew under a custom toolbar and starts CropActivity for a chosen photo
 * path. onCreate must run first: it creates galleryFragment, which onResume and onBackPressed both
 * dereference. On every resume the fragment is refilled from the albums cached in Headers, or a
 * background AlbumLoadTask is started with the progress bar shown. The toolbar menu button behaves
 * like back. The context button crops the first entry in selectedPaths. Back presses close the
 * album list first, then leave the activity or pop a back-stack entry.
 */
package com.ixleto.sticker.selectPhoto;

import app.headers.Album;
import app.headers.Headers;
import app.headers.ItemClickAction;
import app.headers.AlbumLoadTask;
import app.headers.PhotoAdapter;
import app.headers.PhotoSelectCallback;

import app.sticker.ui.MultiModeAdapter;

import app.util.AppUtils;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import ads.util.AdHelper;

import com.dorrelin.photoeditor.R;
import com.google.android.material.appbar.AppBarLayout;
import com.ixleto.sticker.activity.BaseActivity;
import com.ixleto.sticker.activity.CropActivity;

import java.io.File;
import java.util.ArrayList;

public class SelectPhotoActivity extends BaseActivity implements PhotoSelectCallback, View.OnClickListener {
    public GalleryAlbumFragmentNew galleryFragment;
    public final ArrayList selectedPaths = new ArrayList();
    public TextView titleText;

    /**
     * If the path no longer exists on disk, CropActivity receives a null Uri rather than a file
     * Uri.
     */
    public final void cropPhoto(String str) {
        File file = new File(str);
        startActivity(CropActivity.createIntent(this, file.exists() ? Uri.fromFile(file) : null));
        AdHelper.getInstance().getClass();
        AdHelper.logAnalyticsEvent(null, "choosepic_pic_click");
    }

    @Override
    public final void onBackPressed() {
        try {
            Fragment findFragmentById = getSupportFragmentManager().findFragmentById(R.id.frame_container);
            RecyclerView recyclerView = this.galleryFragment.albumList;
            // While the album list is open, back only hides it and the activity stays.
            if (recyclerView.getVisibility() == View.VISIBLE) {
                this.galleryFragment.albumList.setVisibility(View.GONE);
            } else if (findFragmentById instanceof GalleryAlbumFragmentNew) {
                // Leaving the activity happens only when the gallery fragment is the current
                // content of frame_container.
                super.onBackPressed();
                AdHelper.getInstance().getClass();
                AdHelper.logAnalyticsEvent(null, "choosepic_back");
            } else {
                getFragmentManager().popBackStack();
            }
        } catch (Exception unused) {
            // Any exception during this handling, for example from a fragment whose views are not
            // created, ends the activity instead of propagating.
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tool_menu) {
            onBackPressed();
        } else if (id == R.id.tool_context && !this.selectedPaths.isEmpty()) {
            File file = new File((String) this.selectedPaths.get(0));
            startActivity(CropActivity.createIntent(this, file.exists() ? Uri.fromFile(file) : null));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_photo);
        AppBarLayout appBarLayout = findViewById(R.id.toolbar);
        this.titleText = (TextView) appBarLayout.findViewById(R.id.tool_title);
        TextView textView = (TextView) appBarLayout.findViewById(R.id.tool_context);
        View view = appBarLayout.findViewById(R.id.tool_menu);
        textView.setOnClickListener(this);
        view.setOnClickListener(this);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        getIntent().getBooleanExtra("enterEditor", false);
        getIntent().getBooleanExtra("to_selectphoto_from_home", false);
        getIntent().getBooleanExtra("enterFreestyle", false);
        getIntent().getBooleanExtra("enterCollageAdd", false);
        getIntent().getBooleanExtra("enterSelectBg", false);
        getIntent().getBooleanExtra("enterSelectReplace", false);
        getIntent().getBooleanExtra("enterFreestyleAdd", false);
        this.titleText.setText(R.string.select_picture);
        this.galleryFragment = new GalleryAlbumFragmentNew();
        // replace rather than add, so frame_container holds only this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, this.galleryFragment).commit();
    }

    @Override
    public final void onResume() {
        super.onResume();
        GalleryAlbumFragmentNew galleryAlbumFragmentNew = this.galleryFragment;
        galleryAlbumFragmentNew.getClass();
        Headers headers = Headers.getInstance();
        headers.pairs.size();
        // Holds whatever list Headers exposes; it is read without copying.
        ArrayList allEntries;
        // The albums reference is read under the Headers class lock.
        synchronized (Headers.class) {
            allEntries = headers.pairs;
        }
        // Reuse the cached albums when present, otherwise load them in the background.
        if (allEntries.size() <= 0 || ((Album) allEntries.get(0)).photos.size() <= 0) {
            galleryAlbumFragmentNew.progressBar.setVisibility(View.VISIBLE);
            AppUtils.getPrimaryConfig().execute(new AlbumLoadTask(galleryAlbumFragmentNew, 0));
        } else {
            galleryAlbumFragmentNew.albums.clear();
            // Clearing before addAll keeps repeated resumes from duplicating albums or photos.
            galleryAlbumFragmentNew.albums.addAll(allEntries);
            galleryAlbumFragmentNew.photos.clear();
            galleryAlbumFragmentNew.photos.addAll(((Album) galleryAlbumFragmentNew.albums.get(0)).photos);
            // The photo grid and the album list both get an ItemClickAction on this fragment, told
            // apart only by the integer argument.
            galleryAlbumFragmentNew.photoAdapter = new PhotoAdapter(galleryAlbumFragmentNew.getActivity(), galleryAlbumFragmentNew.photos, galleryAlbumFragmentNew.selectedPhotos, new ItemClickAction(galleryAlbumFragmentNew, 0));
            galleryAlbumFragmentNew.photoGrid.setAdapter(galleryAlbumFragmentNew.photoAdapter);
            galleryAlbumFragmentNew.albumList.setAdapter(new MultiModeAdapter(galleryAlbumFragmentNew.getActivity(), galleryAlbumFragmentNew.albums, new ItemClickAction(galleryAlbumFragmentNew, 1)));
        }
        AdHelper.getInstance().getClass();
        // Logged on every resume, whether albums came from the cache or a load was started.
        AdHelper.logAnalyticsEvent(null, "choosepic_show");
    }
}
