/*
 * Requests a Google Mobile Ads interstitial for the stored ad unit and shows it later through the
 * AdHolder contract. load hands the request to an InterstitialLoadCallback, which posts the result
 * onto the main handler. show relies on interstitialAd having been set from that result before it
 * runs.
 */
package ad.slot;

import android.app.Activity;
import android.content.Context;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

public class InterstitialAdLoader extends AdHolder {
    /**
     * A separate copy of the ad unit id, which load uses to build its AdRequest.
     */
    public final String adUnitId;
    public InterstitialAd interstitialAd;

    public InterstitialAdLoader(String adUnitId, String placementId) {
        super(adUnitId, placementId);
        this.adUnitId = adUnitId;
        // Raises the timeout to 20000 ms, which is 20 seconds, for this loader and its subclasses.
        this.timeoutMillis = 20000L;
    }

    @Override // ad.slot.AdHolder
    public String getKey() {
        return "ab_interstitial";
    }

    @Override // ad.slot.AdHolder
    public final int getAdType() {
        return 2;
    }

    @Override // ad.slot.AdHolder
    public final void load(Context context, adcallback.AdLoaderCallback adLoaderCallback) {
        System.currentTimeMillis();
        this.loadCallback = adLoaderCallback;
        InterstitialAd.load(new AdRequest.Builder(this.adUnitId).build(), new InterstitialLoadCallback(this));
        onLoadStarted();
    }

    @Override // ad.slot.AdHolder
    public final void onTimeout() {
        adcallback.AdLoaderCallback adLoaderCallback = this.loadCallback;
        if (adLoaderCallback != null) {
            adLoaderCallback.onError("TIME_OUT");
        }
    }

    @Override // ad.slot.AdHolder
    public final void show(Activity activity, String str) {
        // showCount rises on every call, before the SDK is given the Activity.
        this.showCount++;
        this.interstitialAd.show(activity);
    }
}
