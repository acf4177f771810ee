/*
 * Forwards native ad clicks and impressions to AdManager.mainHandler as a_2 runnables. A click
 * posts one built from this listener with tag 15. An impression posts one built from the owning
 * BaseNativeAdLoader with tag 16, reached through the NativeAdLoaderListener.
 */
package ad.slot;

import android.os.Handler;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdEventCallback;

public final class NativeAdEventListener implements NativeAdEventCallback {
    public final NativeAdLoaderListener loader;

    public NativeAdEventListener(NativeAdLoaderListener loaderListener) {
        this.loader = loaderListener;
    }

    @Override // com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdEventCallback
    public final void onAdClicked() {
        AdManager.mainHandler.post(new com.google.android.material.search.a_2(this, 15));
    }

    @Override // com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdEventCallback
    public final void onAdImpression() {
        Handler handler = AdManager.mainHandler;
        NativeAdLoaderListener loaderListener = this.loader;
        handler.post(new com.google.android.material.search.a_2(loaderListener.owner, 16));
    }
}
