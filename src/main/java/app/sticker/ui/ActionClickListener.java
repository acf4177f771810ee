/*
 * Handles a click by branching on the action code, with source and payload cast differently in
 * each branch. Action 0 forwards the chosen share target key to the adapter's activity. Action 1
 * opens a dialog of edit, copy, move, share and delete choices for one sticker. Action 2 switches
 * the photo grid to a chosen album. Any other code, including 4 from the Context constructor,
 * starts the stored intent. Branches 0 to 2 do nothing when their host object is null.
 */
package app.sticker.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ads.util.AdHelper;

import androidx.appcompat.app.AlertDialog;

import app.bridge.StickerStorage;

import app.headers.Album;
import app.headers.ItemClickAction;
import app.headers.PhotoAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.activity.AddStickerPackActivity;
import com.ixleto.sticker.activity.DetailsActivity;
import com.ixleto.sticker.activity.StickerMenuClickListener;
import com.ixleto.sticker.data.Sticker;
import com.ixleto.sticker.data.StickerPackManager;
import com.ixleto.sticker.selectPhoto.GalleryAlbumFragmentNew;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object source;
    public final Object payload;

    public ActionClickListener(int action, Object source, Object payload) {
        this.action = action;
        this.source = source;
        this.payload = payload;
    }

    /**
     * Puts the intent in source and the context in payload, matching what the default branch casts
     * them to.
     */
    public ActionClickListener(Context context, Intent intent) {
        this.action = 4;
        this.payload = context;
        this.source = intent;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                AddStickerPackActivity context = ((ShareTargetAdapter) this.source).activityRef;
                // The activity is cast to OnTargetSelectedListener, so it must implement that
                // interface or the click throws ClassCastException.
                if (context != null) {
                    ((OnTargetSelectedListener) context).onTargetSelected((String) this.payload);
                }
                break;
            case 1:
                DetailsActivity holderActivity = ((StickerAdapter) this.source).activity;
                if (holderActivity != null) {
                    AdHelper.getInstance().getClass();
                    // The analytics event is logged with a null first argument before the dialog
                    // is built.
                    AdHelper.logAnalyticsEvent(null, "packdetail_sticker_click");

                    AlertDialog dialog = new AlertDialog.Builder(holderActivity).create();
                    View root = View.inflate(holderActivity, R.layout.dialog_click, null);
                    dialog.setView(root);

                    dialog.show();
                    if (dialog.getWindow() != null) {
                        // A color of 0 is fully transparent, so only the inflated layout's own
                        // drawing appears.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    }

                    View cancelView = (ImageView) root.findViewById(R.id.cancel_btn);
                    ImageView stickerImg = (ImageView) root.findViewById(R.id.sticker_img);

                    RequestBuilder<Drawable> builder = Glide.with(holderActivity)
                            .applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                            .as(Drawable.class);
                    String packId = holderActivity.stickerPack.identifier;
                    Sticker sticker = (Sticker) this.payload;
                    // Glide loads the preview from the sticker file resolved from the pack
                    // identifier and the sticker's image file name, with automatic disk caching.
                    builder.load(Uri.fromFile(StickerStorage.getStickerFile(packId, sticker.imageFileName))).into(stickerImg);

                    View editView = (LinearLayout) root.findViewById(R.id.edit);
                    View copyView = (LinearLayout) root.findViewById(R.id.copy);
                    View moveView = (LinearLayout) root.findViewById(R.id.move);
                    View shareView = (LinearLayout) root.findViewById(R.id.share);
                    View deleteView = (LinearLayout) root.findViewById(R.id.delete);

                    // When StickerPackManager holds exactly one entry, copy and move are hidden.
                    if (StickerPackManager.getInstance().size() == 1) {
                        copyView.setVisibility(View.GONE);
                        moveView.setVisibility(View.GONE);
                    }

                    // Cancel
                    cancelView.setOnClickListener(v -> dialog.dismiss());

                    // Edit
                    editView.setOnClickListener(new StickerMenuClickListener(holderActivity, sticker, dialog, 1));

                    // Copy
                    copyView.setOnClickListener(new StickerMenuClickListener(holderActivity, sticker, dialog, 2));

                    // Move
                    moveView.setOnClickListener(new StickerMenuClickListener(holderActivity, sticker, dialog, 3));

                    // Share
                    shareView.setOnClickListener(new StickerMenuClickListener(holderActivity, sticker, dialog, 4));

                    // Delete
                    deleteView.setOnClickListener(new StickerMenuClickListener(holderActivity, dialog, sticker));
                }
                break;
            case 2:
                // The MultiModeAdapter's entries field is cast to ItemClickAction, which carries
                // the gallery fragment to update.
                ItemClickAction itemClickAction = (ItemClickAction) ((MultiModeAdapter) this.source).entries;
                if (itemClickAction != null) {
                    GalleryAlbumFragmentNew fragment = itemClickAction.fragment;
                    fragment.selectFileName.setText(((Album) this.payload).name);
                    // Once an album is picked, the album list is hidden and the album's name is
                    // shown as the title.
                    fragment.albumList.setVisibility(View.GONE);

                    Album selectedAlbum = (Album) this.payload;
                    PhotoAdapter adapter = fragment.photoAdapter;
                    // The adapter now shows the chosen album's photos and holds the fragment's
                    // selectedPhotos list object itself, so changes made through either reference
                    // are seen by the other.
                    adapter.paths = selectedAlbum.photos;
                    adapter.selectedPaths = fragment.selectedPhotos;
                    adapter.notifyDataSetChanged();
                    float widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
                    // Thumbnails are a quarter of the system display width: 1080 pixels gives 270,
                    // and because the cast truncates, 1079 gives 269.
                    adapter.thumbnailSize = (int) (widthPixels / 4.0f);

                    AdHelper.getInstance().getClass();
                    AdHelper.logAnalyticsEvent(null, "choosepic_album_click");
                }
                break;
            default:
                // Reached for action 4 and any other unmatched code.
                Context context2 = (Context) this.payload;
                try {
                    context2.startActivity((Intent) this.source);
                } catch (ActivityNotFoundException e3) {
                    Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", e3);
                }
                break;
        }
    }
}
