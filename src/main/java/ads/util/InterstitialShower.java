/*
 * ShowCallback that shows the interstitial held in field d of the wrapped z42 adapter.
 */
package ads.util;

import ads_mobile_sdk.z42;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

import runtime.AnalyticsLogger;

public final class InterstitialShower implements ShowCallback {
    public final z42 adapter;

    public InterstitialShower(z42 adapter) {
        this.adapter = adapter;
    }

    @Override // ads.util.ShowCallback
    public final void showAd() {
        z42 adapter = this.adapter;
        AnalyticsLogger.checkParameter(adapter, "$adapter");
        MediationInterstitialAdapter interstitialAd = adapter.d;
        // When d is still null, throwUninitialized is called, and the trailing throw null makes
        // sure the method never returns normally.
        if (interstitialAd != null) {
            interstitialAd.showInterstitial();
        } else {
            AnalyticsLogger.throwUninitialized("interstitialAd");
            throw null;
        }
    }
}
