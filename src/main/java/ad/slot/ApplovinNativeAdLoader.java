/*
 * Loads AppLovin MAX native ads and turns them into views for the AdHolder slot contract. load
 * creates one MaxNativeAdLoader per holder and gives it an ApplovinNativeListener, which writes
 * the delivered MaxAd and MaxNativeAdView back into the public fields here. createView later
 * renders the stored ad into a new view built from layout ids, so it needs a completed load first.
 */
package ad.slot;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import adview.NativeAdViewIds;

public final class ApplovinNativeAdLoader extends AdHolder implements MaxAdRevenueListener {
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd maxAd;
    public MaxNativeAdView adView;

    @Override // com.applovin.mediation.MaxAdRevenueListener
    public final void onAdRevenuePaid(MaxAd maxAd) {
    }

    public ApplovinNativeAdLoader(String adUnitId, String placementId) {
        super(adUnitId, placementId);
    }

    @Override // ad.slot.AdHolder
    public final String getKey() {
        return "lovin_media";
    }

    @Override // ad.slot.AdHolder
    public final int getAdType() {
        MaxAd maxAd = this.maxAd;
        if (maxAd != null) {
            return AdManager.getAdTypeForNetwork(maxAd.getNetworkName());
        }
        return 6;
    }

    @Override // ad.slot.AdHolder
    public final View createView(Context context, NativeAdViewIds nativeAdViewIds) {
        // Non-Activity contexts skip rendering and return whatever view the last load or render
        // left, which may be null.
        if (context instanceof Activity) {
            // previousView starts as the current view, so a failure in render restores it.
            // buildAdView replaces adView before render runs.
            MaxNativeAdView previousView = this.adView;
            try {
                this.nativeAdLoader.render(buildAdView((Activity) context, nativeAdViewIds), this.maxAd);
                // After a successful render, the new view is the one kept if a later step fails. A
                // missing call-to-action or placeholder id therefore still returns the rendered
                // view.
                previousView = this.adView;
                this.adView.findViewById(nativeAdViewIds.callToActionId).setVisibility(View.VISIBLE);
                // INVISIBLE keeps the placeholder's space, unlike the GONE used after load.
                this.adView.findViewById(nativeAdViewIds.placeholderId).setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                // Rendering problems leave the current view in place.
                this.adView = previousView;
            }
        }
        return this.adView;
    }

    @Override // ad.slot.AdHolder
    public final void load(Context context, adcallback.AdLoaderCallback adLoaderCallback) {
        this.loadCallback = adLoaderCallback;
        if (!(context instanceof Activity)) {
            adLoaderCallback.onError("No activity context found!");
            return;
        }
        // The loader is built once with the first Activity and reused. The listener is replaced on
        // every load, and each new one points back at this holder.
        if (this.nativeAdLoader == null) {
            this.nativeAdLoader = new MaxNativeAdLoader(this.unitId, (Activity) context);
        }
        this.nativeAdLoader.setNativeAdListener(new ApplovinNativeListener(this));
        this.nativeAdLoader.loadAd();
        onLoadStarted();
    }

    public final MaxNativeAdView buildAdView(Activity activity, NativeAdViewIds nativeAdViewIds) {
        MaxNativeAdView nativeAdView;
        // The placement's ids are looked up on every call but used only when the caller passes
        // null.
        NativeAdViewIds defaultIds = AdManager.getViewIds(this.placementId);
        if (nativeAdViewIds == null) {
            nativeAdViewIds = defaultIds;
        }
        // Each id from the chosen NativeAdViewIds is bound to its MAX slot: title, body, icon,
        // media, options and call-to-action, inside the given layout.
        MaxNativeAdViewBinder build = new MaxNativeAdViewBinder.Builder(nativeAdViewIds.layoutId).setTitleTextViewId(nativeAdViewIds.titleId).setBodyTextViewId(nativeAdViewIds.bodyId).setIconImageViewId(nativeAdViewIds.iconId).setMediaContentViewGroupId(nativeAdViewIds.mediaId).setOptionsContentViewGroupId(nativeAdViewIds.optionsId).setCallToActionButtonId(nativeAdViewIds.callToActionId).build();
        // adView is replaced before anything is rendered into it. createView relies on this when
        // it decides which view to restore.
        this.adView = nativeAdView = new MaxNativeAdView(null, build, activity);
        return nativeAdView;
    }
}
