package app.sticker.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ad.slot.AdManager;
import ad.slot.ProphetAd;

import ads.util.AdHelper;

import analytics.EventLogger;

import androidx.appcompat.app.j_2;
import androidx.appcompat.app.k_2;
import androidx.appcompat.app.l_2;

import app.bridge.StickerStorage;

import app.headers.Album;
import app.headers.ItemClickAction;
import app.headers.PhotoAdapter;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.activity.AddStickerPackActivity;
import com.ixleto.sticker.activity.DetailsActivity;
import com.ixleto.sticker.activity.DialogClickListener;
import com.ixleto.sticker.activity.StickerMenuClickListener;
import com.ixleto.sticker.data.Sticker;
import com.ixleto.sticker.data.StickerPackManager;
import com.ixleto.sticker.selectPhoto.GalleryAlbumFragmentNew;

import services.Trackers;

import tracking.EventTracker;

import java.util.List;

/**
 * Click listener that dispatches on action. What source and payload must hold depends on action,
 * and both are cast without checks.
 */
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
     * Yields action 4, handled by the default branch. The context goes into payload and the intent
     * into source.
     */
    public ActionClickListener(Context context, Intent intent) {
        this.action = 4;
        this.payload = context;
        this.source = intent;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = null;
        // Used only by case 3. It drops to 0 when the ad's package is absent or not installed.
        int flag = 1;
        switch (action) {
            case 0:
                // Case 0 passes the chosen target key to activityRef. The click is ignored while
                // activityRef is null, and the activity must implement OnTargetSelectedListener.
                AddStickerPackActivity context = ((ShareTargetAdapter) this.source).activityRef;
                if (context != null) {
                    ((OnTargetSelectedListener) context).onTargetSelected((String) this.payload);
                }
                break;
            case 1:
                // Case 1 opens a dialog with the sticker's preview and edit, copy, move, share and
                // delete options.
                DetailsActivity holderActivity = ((StickerAdapter) this.source).activity;
                if (holderActivity != null) {
                    AdHelper.getInstance().getClass();
                    AdHelper.logAnalyticsEvent(null, "packdetail_sticker_click");

                    l_2 dialog = new k_2(holderActivity).create();
                    View root = View.inflate(holderActivity, R.layout.dialog_click, null);
                    j_2 params = dialog.h;
                    params.h = root;
                    params.i = 0;
                    params.n = false;

                    dialog.show();
                    if (dialog.getWindow() != null) {
                        // getWindow() is null-checked before use. Color 0 is fully transparent.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    }

                    View cancelView = (ImageView) root.findViewById(R.id.cancel_btn);
                    ImageView stickerImg = (ImageView) root.findViewById(R.id.sticker_img);

                    com.bumptech.glide.i requestManager = com.bumptech.glide.b_2.c(holderActivity).c(holderActivity);
                    requestManager.n((I1.e_2) new I1.e_2().d(s1.k_2.d));
                    com.bumptech.glide.h_2 builder = requestManager.i(Drawable.class);
                    String packId = holderActivity.stickerPack.identifier;
                    Sticker sticker = (Sticker) this.payload;
                    // The preview is loaded from the sticker's file inside the folder of the
                    // current pack's identifier.
                    builder.w = Uri.fromFile(StickerStorage.getStickerFile(packId, sticker.imageFileName));
                    builder.y = true;
                    builder.s(stickerImg);

                    View editView = (LinearLayout) root.findViewById(R.id.edit);
                    View copyView = (LinearLayout) root.findViewById(R.id.copy);
                    View moveView = (LinearLayout) root.findViewById(R.id.move);
                    View shareView = (LinearLayout) root.findViewById(R.id.share);
                    View deleteView = (LinearLayout) root.findViewById(R.id.delete);

                    // When StickerPackManager holds exactly one entry, copy and move are hidden. 8
                    // is View.GONE.
                    if (StickerPackManager.getInstance().size() == 1) {
                        copyView.setVisibility(8);
                        moveView.setVisibility(8);
                    }

                    // Cancel
                    cancelView.setOnClickListener(new DialogClickListener(dialog, 2));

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
                // Case 2 shows the selected album's photos and name and hides the album list. The
                // current selection is kept. A null entries ignores the click.
                ItemClickAction itemClickAction = (ItemClickAction) ((MultiModeAdapter) this.source).entries;
                if (itemClickAction != null) {
                    GalleryAlbumFragmentNew fragment = itemClickAction.fragment;
                    fragment.selectFileName.setText(((Album) this.payload).name);
                    fragment.albumList.setVisibility(8);

                    Album selectedAlbum = (Album) this.payload;
                    PhotoAdapter adapter = fragment.photoAdapter;
                    adapter.paths = selectedAlbum.photos;
                    adapter.selectedPaths = fragment.selectedPhotos;
                    adapter.notifyDataSetChanged();
                    float widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
                    // Thumbnails are a quarter of the system screen width, so 1080 px gives 270
                    // px.
                    adapter.thumbnailSize = (int) (widthPixels / 4.0f);

                    EventLogger.logEvent(null, "choosepic_album_click");
                }
                break;
            // Case 3: an "app" ad launches the installed package or opens its store page, and a
            // "web" ad opens its link. The click event is logged for every type.
            case 3:
                ProphetAd prophetAd = (ProphetAd) this.source;
                String packageName = prophetAd.adData.getPackageName();
                Context context1 = (Context) this.payload;

                // A null or empty package name, or NameNotFoundException, counts as not installed.
                if (packageName != null && !packageName.isEmpty()) {
                    try {
                        if (context1.getPackageManager().getPackageInfo(packageName, 0) == null) {
                            flag = 0;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        flag = 0;
                    }
                } else {
                    flag = 0;
                }
                if (prophetAd.adData.getType().equals("app")) {
                    if (flag != 0) {
                        String packageName2 = prophetAd.adData.getPackageName();
                        PackageManager packageManager = context1.getPackageManager();
                        Intent intent2 = new Intent("android.intent.action.MAIN");
                        intent2.addCategory("android.intent.category.INFO");
                        intent2.setPackage(packageName2);
                        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent2, 0);
                        // Tries the INFO category first and falls back to LAUNCHER when nothing
                        // matches.
                        if (queryIntentActivities == null || queryIntentActivities.size() <= 0) {
                            intent2.removeCategory("android.intent.category.INFO");
                            intent2.addCategory("android.intent.category.LAUNCHER");
                            intent2.setPackage(packageName2);
                            queryIntentActivities = packageManager.queryIntentActivities(intent2, 0);
                        }
                        if (queryIntentActivities != null && queryIntentActivities.size() > 0) {
                            Intent intent3 = new Intent(intent2);
                            // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed when the context is not
                            // an Activity.
                            intent3.setFlags(268435456);
                            intent3.setClassName(queryIntentActivities.get(0).activityInfo.packageName, queryIntentActivities.get(0).activityInfo.name);
                            intent = intent3;
                        }
                        context1.startActivity(intent);
                    } else {
                        String packageName3 = prophetAd.adData.getPackageName();
                        String placement = prophetAd.placement;
                        try {
                            AdManager.INSTANCE.getClass();
                            AdManager.INSTANCE.getClass();
                            // Inside the referrer, %3D and %26 stay encoded, so they remain part
                            // of that single parameter's value.
                            Uri parse = Uri.parse("market://details?id=" + packageName3 + "&referrer=utm_source%3Dnull" + placement + "%26utm_campaign%3Dnull" + placement);
                            Intent intent3 = new Intent("android.intent.action.VIEW", parse);
                            // Restricted to the Play Store package. If it is missing,
                            // ActivityNotFoundException triggers the browser fallback.
                            intent3.setPackage("com.android.vending");
                            context1.startActivity(intent3);
                        } catch (ActivityNotFoundException e2) {
                            try {
                                // Any failure here is swallowed, so the click just does nothing.
                                Uri parse2 = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName3);
                                context1.startActivity(new Intent("android.intent.action.VIEW", parse2));
                            } catch (Exception ignored) {
                            }
                        }
                    }
                } else if (prophetAd.adData.getType().equals("web")) {
                    Uri parse3 = Uri.parse(prophetAd.adData.getLink());
                    context1.startActivity(new Intent("android.intent.action.VIEW", parse3));
                }
                EventTracker tracker = EventTracker.INSTANCE;
                EventTracker clickTracker = Trackers.defaultTracker();
                AdManager.INSTANCE.getClass();
                // For placement "home" the event name is "nullhome_click_prophet".
                clickTracker.logEvent("null" + prophetAd.placement + "_click_prophet");
                break;
            default:
                // Default, including action 4: starts the intent in source from the payload
                // context. A missing handler is only logged.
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
