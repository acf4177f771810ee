/*
 * Bridges the Google interstitial load result to its InterstitialAdLoader owner by posting both
 * outcomes onto AdManager.mainHandler, so the result is handled on that handler's thread. Each
 * outcome travels in an IndexedRunnable with its own tag, 15 for failure and 16 for success,
 * together with this callback and the result.
 */
package ad.slot;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

import dispatch.IndexedRunnable;

public final class InterstitialLoadCallback implements AdLoadCallback<InterstitialAd> {
    public final InterstitialAdLoader owner;

    public InterstitialLoadCallback(InterstitialAdLoader owner) {
        this.owner = owner;
    }

    @Override // com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdManager.mainHandler.post(new IndexedRunnable(15, this, loadAdError));
    }

    @Override // com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        AdManager.mainHandler.post(new IndexedRunnable(16, this, interstitialAd));
    }
}
