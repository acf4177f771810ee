/*
 * This fragment lists the user's sticker packs in a RecyclerView, with an optional native ad as
 * the first row and a background shown when there are no packs. Packs come from the
 * StickerPackManager singleton, and refreshList merges them behind any ad held in adItems, then
 * copies the result into the adapter. onResume starts the ad check (MyStickerFragment$2), a
 * background whitelist check of the packs, the add-button pulse and a one-second analytics timer.
 * onPause cancels the pulse, the task and the timer. The resumed and adShown flags are shared with
 * the helper classes.
 */
package com.ixleto.sticker.fragment;

import app.sticker.ui.ContentAdapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.util.AdHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.BaseActivity;
import com.ixleto.sticker.activity.EditImageActivity;
import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.data.StickerPackManager;
import com.ixleto.sticker.view.DragFloatActionButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import ad.slot.AdHolder;
import ad.slot.AdManager;

import app.util2.AppUtils;

public class MyStickerFragment extends BaseFragment implements StickerPackManager.DataChangeListener {
    public Context context;
    public LinearLayout topNativeContainer;
    public RecyclerView recyclerView;
    public ContentAdapter adapter;
    public ArrayList stickerPacks;
    public BaseActivity activity2;
    public LinearLayoutManager layoutManager;
    /**
     * These are the rows for the adapter: an optional AdHolder at index 0 followed by the packs.
     * The list is reused across refreshes, so an ad survives a refresh that brings no new ad.
     */
    public final ArrayList adItems = new ArrayList();
    /**
     * MyStickerFragment$3 reads this; it is set in onResume and cleared in onPause and onStop.
     */
    public boolean resumed = true;
    public AnimationSet pulseAnimation;
    public WhiteListCheckAsyncTask whiteListTask;
    public Timer refreshTimer;
    /**
     * This is true when the background runnable was skipped in onViewCreated because packs
     * existed, so onResume posts it once if the pack list has since become empty.
     */
    public boolean pendingBgAnim;
    /**
     * This is set whenever an ad is inserted; reportAdPosition clears it once the list top is
     * visible, so the position event is logged at most once per ad.
     */
    public boolean adShown;

    public View bgContainer,bg1View,bg2View;
    public LottieAnimationView lottieBg;
    public TextView titleView;
    public DragFloatActionButton addImageButton;
    public View addImageView;
    /**
     * This task marks each pack, off the main thread, with whether AppUtils reports its identifier
     * as whitelisted. It holds the activity only through a weak reference, so the task does not
     * keep a finished activity alive.
     */
    public class WhiteListCheckAsyncTask extends AsyncTask {
        public final WeakReference activityWeakReference;

        public WhiteListCheckAsyncTask(BaseActivity myStickerFragment) {
            this.activityWeakReference = new WeakReference(myStickerFragment);
        }

        @Override
        public final Object doInBackground(Object[] objArr) {
            StickerPack[] stickerPackArr = (StickerPack[]) objArr;
            BaseActivity activity = (BaseActivity) this.activityWeakReference.get();
            if (activity == null) {
                // With the activity already collected, no check can run, and the packs come back
                // unmarked.
                return Arrays.asList(stickerPackArr);
            }

            for (StickerPack stickerPack : stickerPackArr) {
                stickerPack.setIsWhitelisted(AppUtils.isWhatsAppWhitelisted(activity, stickerPack.identifier));
            }
            return new ArrayList(Arrays.asList(stickerPackArr));
        }

        @Override
        public final void onPostExecute(Object obj) {
            List list = (List) obj;
            // Nothing in the view is touched if the activity was collected while the task ran.
            if (((BaseActivity) this.activityWeakReference.get()) != null) {
                // An empty result drops the list's child views and hides the list.
                if (list == null || list.size() <= 0) {
                    if (MyStickerFragment.this.recyclerView != null) {
                        MyStickerFragment.this.recyclerView.removeAllViews();
                        MyStickerFragment.this.recyclerView.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                list.clear();
                list.addAll(list);
                MyStickerFragment.this.refreshList(null);
            }
        }
    }

    @Override    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.tab_mysticker_layout, viewGroup, false);
    }

    @Override    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        context = getContext();
        // The click handler, the whitelist task and MyStickerFragment$4, which reads its isResumed
        // flag, all use this activity.
        activity2 = (BaseActivity) getActivity();

        bgContainer = view.findViewById(R.id.main_bg_img);
        bg1View = bgContainer.findViewById(R.id.bg1);
        bg2View = bgContainer.findViewById(R.id.bg2);
        lottieBg = bgContainer.findViewById(R.id.bg_img);
        titleView = bgContainer.findViewById(R.id.title);

        addImageButton = view.findViewById(R.id.main_addImage);
        addImageView = view.findViewById(R.id.main_addImage2);
        topNativeContainer = view.findViewById(R.id.top_native_container);
        recyclerView = view.findViewById(R.id.main_recycler);
        // This registers for the manager's data-change callbacks, such as onRestoreComplete.
        StickerPackManager.getInstance().addListener(this, this);
        recyclerView.addOnScrollListener(scrollListener);
        // This is the initial snapshot; refreshList reloads it from the manager each time.
        stickerPacks = (ArrayList) StickerPackManager.getInstance().getAllStickerPack();
        ContentAdapter contentAdapter = new ContentAdapter(2);
        ArrayList items = new ArrayList<>();
        contentAdapter.items = items;
        contentAdapter.secondaryValue = 1;
        items.clear();
        items.addAll(adItems);
        contentAdapter.context = context;
        contentAdapter.selectedPosition = PhotoApp.instance.getResources().getDimensionPixelOffset(R.dimen.main_image_corner);
        DisplayMetrics displayMetrics = PhotoApp.instance.getResources().getDisplayMetrics();
        int previewSize = PhotoApp.instance.getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        // Worked case for the formula below: width 1080 px, density 3 and preview 150 px give
        // (1080 − 120) / (24 + 150) ≈ 5.5, truncated to 5. The 40 dp margin is subtracted once,
        // and 8 dp is added per image.
        float density = displayMetrics.density;
        // Number of preview images that fit the screen width, at most five
        contentAdapter.primaryValue = Math.min(5, (int) ((displayMetrics.widthPixels - 40.0F * density) / (density * 8.0F + previewSize)));
        adapter = contentAdapter;
        adapter.fragment = this;
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // With packs present, the background is hidden and its runnable is deferred to onResume;
        // with none, the runnable is posted about 100 ms later.
        if (stickerPacks != null && stickerPacks.size() > 0) {
            bgContainer.setVisibility(View.GONE);
            pendingBgAnim = true;
        } else {
            bgContainer.postOnAnimationDelayed(new com.google.android.material.search.a_2(this, 6), 100);
            pendingBgAnim = false;
        }

        addImageButton.setOnClickListener(new View.OnClickListener() {
            @Override            public final void onClick(View view) {
                EditImageActivity.materialName = "";
                activity2.pickImage();
                if (pulseAnimation != null) {
                    pulseAnimation.cancel();
                    pulseAnimation.reset();
                }

                AdHelper.getInstance().getClass();
                AdHelper.logAnalyticsEvent(null, "home_sticker_create_click");
                AdHelper.getInstance().getClass();
                AdHelper.logAnalyticsEvent(null, "create_sticker_total");

                // This preloads the result_center_native ad when the user starts creating a
                // sticker.
                AdManager.getAdLoader(context, "result_center_native").load(context);
            }
        });
    }


    /**
     * This gives the add button and its halo view filled circles, orange when packs exist and
     * white when there are none. It then pulses the halo by scaling it from zero to full size
     * about its centre while fading it from opaque to clear. Each cycle lasts 2 seconds and
     * repeats until the pulse is cancelled.
     */
    public final void startAddImageAnimation() {
        int c = PhotoApp.instance.getResources().getColor(R.color.color_FF9800);
        if (StickerPackManager.getInstance().size() == 0) {
            c = PhotoApp.instance.getResources().getColor(R.color.white);
        }

        GradientDrawable circle1 = new GradientDrawable();
        circle1.setShape(GradientDrawable.OVAL);
        circle1.setColor(c);
        GradientDrawable circle2 = new GradientDrawable();
        circle2.setShape(GradientDrawable.OVAL);
        circle2.setColor(c);
        addImageButton.setBackground(circle2);

        addImageView.setVisibility(View.VISIBLE);
        addImageView.setBackground(circle1);

        Animation scaleAnimation = new ScaleAnimation(0, 1f, 0, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        Animation alphaAnimation = new AlphaAnimation(1f, .0f);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        pulseAnimation = new AnimationSet(true);
        pulseAnimation.addAnimation(scaleAnimation);
        pulseAnimation.addAnimation(alphaAnimation);
        pulseAnimation.setInterpolator(new DecelerateInterpolator());
        // With fill-after off, the halo does not keep the last frame's scale and alpha once the
        // set stops.
        pulseAnimation.setFillAfter(false);
        pulseAnimation.setDuration(2000);
        addImageView.startAnimation(pulseAnimation);
    }

    @Override    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override    public final void onResume() {
        super.onResume();
        resumed = true;
        // The ad check runs 200 ms after resume and is skipped if the view was never created.
        if (recyclerView != null)
            recyclerView.postDelayed(new MyStickerFragment$2(this), 200);
        // A new task runs on each resume, over an array copy of the current packs.
        whiteListTask = new WhiteListCheckAsyncTask(activity2);
        StickerPack[] packs = new StickerPack[stickerPacks.size()];
        whiteListTask.execute((StickerPack[]) stickerPacks.toArray(packs));

        // When there are no packs and the background is hidden, the list is swapped for the
        // background; a runnable deferred in onViewCreated is posted now and only once.
        if (StickerPackManager.getInstance().size() > 0) {
            bgContainer.setVisibility(View.GONE);
        }else {
            if (bgContainer.getVisibility() == View.GONE) {
                recyclerView.setVisibility(View.GONE);
                bgContainer.setVisibility(View.VISIBLE);
            }
            if (pendingBgAnim) {
                bgContainer.postOnAnimation(new com.google.android.material.search.a_2(this, 6));
                pendingBgAnim = false;
            }
        }

        // A halo that still carries an ended pulse has that pulse restarted; otherwise a fresh
        // pulse is built, which also recolours the circles for the current pack count.
        if (addImageView.getAnimation() != null && pulseAnimation != null&&pulseAnimation.hasEnded()) {
            pulseAnimation.start();
        }else {
            startAddImageAnimation();
        }

        // A new timer is made on each resume. onPause cancels it, and the task cancels it itself
        // if it fires after the fragment stopped being resumed.
        refreshTimer = new Timer();
        refreshTimer.schedule(new MyStickerFragment$3(this),1000L);
    }

    /**
     * This logs ad_home_adshow_position only when an ad was shown, the first visible row is
     * position 0 and adItems starts with an AdHolder. adShown is cleared whenever the top is
     * visible, even if that row is not an ad, so later scrolls do not log again.
     */
    public final void reportAdPosition() {
        if (adShown && layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
            ArrayList adItems = this.adItems;
            if(adItems != null && adItems.size() > 0 && adItems.get(0) instanceof AdHolder) {
                AdHelper.getInstance().logAnalyticsEvent(null, "ad_home_adshow_position");
            }
            adShown = false;
        }
    }

    /**
     * The position is re-checked each time scrolling comes to rest, because the ad row may only
     * reach the top after a scroll.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public final void onScrollStateChanged(RecyclerView rv, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE){
                reportAdPosition();
            }
        }
    };

    /**
     * This reloads packs from the manager and rebuilds adItems. A new ad replaces the old head, a
     * null ad keeps any existing head ad, and with no ad the list is just the packs. Example:
     * adItems [adA, p1, p2], called with null while the manager holds p1..p3, gives [adA, p1, p2,
     * p3]. With no packs, only the list's child views are dropped and the adapter keeps its items.
     * With no adapter, only stickerPacks is updated.
     */
    public final void refreshList(AdHolder ad) {
        stickerPacks = (ArrayList) StickerPackManager.getInstance().getAllStickerPack();
        if (adapter != null) {
            if (stickerPacks != null && stickerPacks.size() > 0) {
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                ArrayList list = this.adItems;
                if (ad != null) {
                    list.clear();
                    list.add(ad);
                } else if (list.size() > 0 && list.get(0) instanceof AdHolder) {
                    Object ad2 = list.get(0);
                    list.clear();
                    list.add(ad2);
                } else {
                    list.clear();
                }
                list.addAll(stickerPacks);
                if (list.size() > 0) {
                    if (adapter != null) {
                        // The adapter's own list object is refilled in place rather than replaced.
                        adapter.items.clear();
                        adapter.items.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            if (recyclerView != null) {
                recyclerView.removeAllViews();
            }
        }
    }

    @Override    public final void onPause() {
        super.onPause();
        resumed = false;
        // The halo is hidden and its background dropped; startAddImageAnimation sets both again.
        addImageView.setVisibility(View.GONE);
        addImageView.setBackground(null);

        if (addImageView != null && addImageView.getAnimation() != null && pulseAnimation != null&&pulseAnimation.hasStarted()) {
            pulseAnimation.cancel();
            pulseAnimation.reset();
            addImageView.setVisibility(View.GONE);
        }
        // Per AsyncTask, a cancelled task gets onCancelled instead of onPostExecute, so the list
        // is not touched after the pause.
        if (whiteListTask != null && !whiteListTask.isCancelled()) {
            whiteListTask.cancel(true);
        }
        // The field is nulled so the timer task and the next onResume see no stale timer.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override    public final void onStop() {
        super.onStop();
        resumed = false;
    }

    /**
     * This reacts to a completed restore of pack data. It does nothing while the activity is
     * finishing or destroyed; otherwise it rebuilds the list, keeping any current head ad, and
     * hides the background if packs now exist.
     */
    @Override    public final void onRestoreComplete() {
        if (!activity2.isDestroyed() && !activity2.isFinishing()) {
            refreshList(null);
            if (stickerPacks != null && stickerPacks.size() > 0) {
                bgContainer.setVisibility(View.GONE);
            }
        }
    }
}
