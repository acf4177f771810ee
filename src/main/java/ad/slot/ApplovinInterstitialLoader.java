/*
 * Loads and shows an AppLovin MAX interstitial through the AdHolder slot contract. load builds one
 * MaxInterstitialAd per holder on first use, registers this object as its listener and asks it to
 * load. The SDK then calls onAdLoaded or onAdLoadFailed, which pass the outcome to the stored
 * loadCallback, report it with reportLoaded or reportLoadFailed, and end with onLoadFinished. show
 * requires an earlier load with an Activity, because it calls into interstitial directly.
 */
package ad.slot;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;

public final class ApplovinInterstitialLoader extends AdHolder implements MaxAdListener {
    public Context context;
    /**
     * Created by the first load that gets an Activity and reused by later loads, so setListener
     * runs only once per holder.
     */
    public MaxInterstitialAd interstitial;
    /**
     * Last ad delivered by onAdLoaded. getAdType maps its network name and returns 6 while it is
     * still null.
     */
    public MaxAd maxAd;

    public ApplovinInterstitialLoader(String adUnitId, String placementId) {
        super(adUnitId, placementId);
    }

    @Override // ad.slot.AdHolder
    public final String getKey() {
        return "lovin_media_interstitial";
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
    public final void load(Context context, adcallback.AdLoaderCallback adLoaderCallback) {
        String adLoaderCallback2 = String.valueOf(adLoaderCallback);
        // z is true when context is not an Activity, which is the case where the MAX interstitial
        // cannot be built. It is logged before the branch.
        boolean z = !(context instanceof Activity);
        Log.e("fuseAdLoader", "load interstitialAd applovin:  " + adLoaderCallback2 + "  " + z + "   " + this.interstitial);
        // Stored before the Activity check. The error path below calls the argument directly,
        // while onTimeout and the SDK callbacks read this field.
        this.loadCallback = adLoaderCallback;
        if (!z) {
            if (this.interstitial == null) {
                MaxInterstitialAd maxInterstitialAd = new MaxInterstitialAd(this.unitId, (Activity) context);
                this.interstitial = maxInterstitialAd;
                maxInterstitialAd.setListener(this);
            }
            // Each call with an Activity requests a new ad, even when one is already loaded, and
            // then marks the load as started.
            this.interstitial.loadAd();
            onLoadStarted();
            return;
        }
        adLoaderCallback.onError("No activity context found!");
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdLoaded(MaxAd maxAd) {
        // The delivered ad is kept for getAdType. loadedAt is stamped before the callback runs and
        // stamped again before reportLoaded.
        this.maxAd = maxAd;
        this.loadedAt = System.currentTimeMillis();
        adcallback.AdLoaderCallback adLoaderCallback = this.loadCallback;
        if (adLoaderCallback != null) {
            adLoaderCallback.onLoaded(this);
        }
        this.loadedAt = System.currentTimeMillis();
        reportLoaded();
        onLoadFinished();
        Log.e("fuseAdLoader", "load interstitialAd applovin loaded");
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
        adcallback.AdLoaderCallback adLoaderCallback = this.loadCallback;
        if (adLoaderCallback != null) {
            adLoaderCallback.onError("ErrorCode: " + maxError);
        }
        // The report message is the SDK message followed by the code. For example, message "No
        // fill" with code 204 gives "No fill 204".
        Integer code = maxError.getCode();
        String message = maxError.getMessage() + " " + code;
        reportLoadFailed(message);
        Log.e("fuseAdLoader", "load interstitialAd applovin postAdLoadFail:  " + message);
        onLoadFinished();
        Log.e("fuseAdLoader", "load interstitialAd applovin loaded failed");
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdClicked(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdHidden(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    /**
     * Only reports TIME_OUT to the callback. It neither calls onLoadFinished nor reports a
     * failure.
     */
    @Override // ad.slot.AdHolder
    public final void onTimeout() {
        adcallback.AdLoaderCallback adLoaderCallback = this.loadCallback;
        if (adLoaderCallback != null) {
            adLoaderCallback.onError("TIME_OUT");
        }
    }

    @Override // ad.slot.AdHolder
    public final void show(Activity activity, String str) {
        // showCount rises on every call, even when the ad is not ready and nothing is displayed.
        this.showCount++;
        Context context = this.context;
        // Sound is muted through the SDK settings only when context is set.
        if (context != null) {
            AppLovinSdk.getInstance(context).getSettings().setMuted(true);
        }
        // The ad is shown only once MAX reports it ready, with str passed as the placement.
        if (this.interstitial.isReady()) {
            this.interstitial.showAd(str);
        }
    }
}
