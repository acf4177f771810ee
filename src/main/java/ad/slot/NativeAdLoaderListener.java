/*
 * Receives Google native ad load results for one BaseNativeAdLoader and posts them onto
 * AdManager.mainHandler. A failure goes out as an IndexedRunnable tagged 18 carrying the
 * LoadAdError, and a success as one tagged 17 carrying the NativeAd. The public owner field also
 * lets NativeAdEventListener reach the loader.
 */
package ad.slot;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback;

import dispatch.IndexedRunnable;

public final class NativeAdLoaderListener implements NativeAdLoaderCallback {
    public final BaseNativeAdLoader owner;

    public NativeAdLoaderListener(BaseNativeAdLoader baseNativeAdLoader) {
        this.owner = baseNativeAdLoader;
    }

    @Override // com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdManager.mainHandler.post(new IndexedRunnable(18, this, loadAdError));
    }

    @Override // com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdManager.mainHandler.post(new IndexedRunnable(17, this, nativeAd));
    }
}
