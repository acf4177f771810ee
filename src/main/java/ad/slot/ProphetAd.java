/*
 * Serves ads for one slot from a locally cached list and renders the chosen ad into an inflated
 * native layout. loadAd replaces the slot's cached list with the manager's current ads when more
 * than a day has passed since the last refresh, and otherwise reads the cache. It takes the first
 * entry, preloads its images and reports to the callback. createView reads adData, so it needs a
 * successful load first; it binds the ad's text and images, marks the ad shown and removes it from
 * the slot's cache.
 */
package ad.slot;

import callbacks.AdLoaderCallback;
import layouts.NativeAdViewIds;
import models.ProphetAdData;
import polaris.ad.prophet.ProphetAdManager;
import polaris.storage.AdCache;
import polaris.storage.AdPreferences;
import app.sticker.ui.ActionClickListener;
import util.StringConcat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class ProphetAd extends AdHolder {
    /**
     * Set by loadAd to the first cached ad; null until a load succeeds.
     */
    public ProphetAdData adData;

    public ProphetAd(String placementId, String placementName) {
        super(placementId, placementName);
    }

    @Override
    public int getAdType() {
        return 1;
    }

    @Override
    public String getTag() {
        return "pp";
    }

    @Override
    public View createView(Context context, NativeAdViewIds ids) {
        View inflate = LayoutInflater.from(context).inflate(ids.layoutId, null);
        TextView textView = inflate.findViewById(ids.actionViewId);
        if (textView != null) {
            // TextUtils.isEmpty covers both null and "", so either falls back to "GO".
            if (!TextUtils.isEmpty(this.adData.getCallToAction())) {
                textView.setText(this.adData.getCallToAction());
            } else {
                textView.setText("GO");
            }
        }
        inflate.setOnClickListener(new ActionClickListener(3, this, context));
        ((TextView) inflate.findViewById(ids.titleViewId)).setText(this.adData.getTitle());
        ((TextView) inflate.findViewById(ids.descriptionViewId)).setText(this.adData.getDescription());
        int i = ids.iconViewId;
        View findViewById = inflate.findViewById(i);
        int i2 = ids.imageViewId;
        View findViewById2 = inflate.findViewById(i2);
        // When both ids are the same positive value, one view serves as icon and image, so only
        // the icon URL is loaded; for example icon=image=5 loads just the icon into view 5.
        if (i <= 0 || i != i2) {
            if (findViewById2 != null) {
                ProphetAdData.loadImage((ImageView) findViewById2, this.adData.getImageUrl());
            }
            if (findViewById != null) {
                ProphetAdData.loadImage((ImageView) findViewById, this.adData.getIconUrl());
            }
        } else {
            if (findViewById != null) {
                ProphetAdData.loadImage((ImageView) findViewById, this.adData.getIconUrl());
            }
        }
        markShown();
        AdCache cache = AdCache.getInstance();
        ProphetAdData shownAd = this.adData;
        String str = this.slotId;
        cache.getClass();
        // Drop the shown ad from the slot's cached list
        List<ProphetAdData> cachedAds = AdCache.getAds(str);
        for (ProphetAdData next : cachedAds) {
            if (shownAd.getId().equals(next.getId())) {
                cachedAds.remove(next);
                AdCache.saveAds(str, cachedAds);
                // Returning right after the removal ends the loop, so the changed list is not
                // iterated any further.
                return inflate;
            }
        }
        return inflate;
    }

    @Override
    public void loadAd(Context context, AdLoaderCallback adLoaderCallback) {
        List<ProphetAdData> ads;
        System.currentTimeMillis();
        this.listener = adLoaderCallback;
        new StringBuilder("prophet loadAd ").append(adLoaderCallback);
        // The timeout is stopped on both the error path and the success path below.
        startTimeout();
        long currentTimeMillis = System.currentTimeMillis();
        AdCache.getInstance().getClass();
        // Refresh the slot's ads from the manager at most once a day
        if (currentTimeMillis - AdPreferences.getInstance().preferences.getLong(StringConcat.concat(new StringBuilder(), this.slotId, "SlotAdRefresh"), 0) > 86400000) {
            ads = ProphetAdManager.getInstance().ads;
            AdCache cache = AdCache.getInstance();
            String str = this.slotId;
            cache.getClass();
            AdCache.saveAds(str, ads);
            AdCache cache2 = AdCache.getInstance();
            long currentTimeMillis2 = System.currentTimeMillis();
            cache2.getClass();
            // Records the refresh time under the same key, so loads within the next 24 hours read
            // the cache instead.
            AdPreferences.getInstance().putLong(currentTimeMillis2, this.slotId + "SlotAdRefresh");
        } else {
            AdCache cache3 = AdCache.getInstance();
            String str2 = this.slotId;
            cache3.getClass();
            ads = AdCache.getAds(str2);
        }
        // A null or empty list reports "none" to the callback.
        if (ads == null || ads.size() <= 0) {
            AdLoaderCallback adLoaderCallback2 = this.listener;
            if (adLoaderCallback2 != null) {
                adLoaderCallback2.onError("none");
            }
            stopTimeout();
            return;
        }
        // Preloading the icon and main image lets createView show them sooner.
        ProphetAdData firstAd = ads.get(0);
        this.adData = firstAd;
        ProphetAdData.preloadImage(firstAd.getIconUrl());
        ProphetAdData.preloadImage(this.adData.getImageUrl());
        this.loadedTime = System.currentTimeMillis();
        AdLoaderCallback adLoaderCallback3 = this.listener;
        if (adLoaderCallback3 != null) {
            adLoaderCallback3.onAdLoaded(this);
        }
        stopTimeout();
    }

    @Override
    public void onTimeout() {
        // Reports "TIME_OUT" so the caller is told the load did not complete in time.
        AdLoaderCallback adLoaderCallback = this.listener;
        if (adLoaderCallback != null) {
            adLoaderCallback.onError("TIME_OUT");
        }
    }
}
