/*
 * Receives MAX native ad results for one ApplovinNativeAdLoader and writes them back into that
 * owner. A successful load swaps in the new ad and view, notifies the owner's callback and
 * reporting, then adjusts call-to-action and placeholder visibility. A failure passes an error
 * string to the callback and to reporting. Both paths call onLoadFinished on the owner.
 */
package ad.slot;

import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import adview.NativeAdViewIds;

public final class ApplovinNativeListener extends MaxNativeAdListener {
    public final ApplovinNativeAdLoader owner;

    public ApplovinNativeListener(ApplovinNativeAdLoader applovinNativeAdLoader) {
        this.owner = applovinNativeAdLoader;
    }

    @Override // com.applovin.mediation.nativeAds.MaxNativeAdListener
    public final void onNativeAdClicked(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.nativeAds.MaxNativeAdListener
    public final void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd maxAd) {
        ApplovinNativeAdLoader applovinNativeAdLoader = this.owner;
        MaxAd maxAd1 = applovinNativeAdLoader.maxAd;
        // The previous ad is destroyed through the owner's loader before it is replaced, so the
        // owner keeps only the newest ad.
        if (maxAd1 != null) {
            applovinNativeAdLoader.nativeAdLoader.destroy(maxAd1);
        }
        applovinNativeAdLoader.maxAd = maxAd;
        applovinNativeAdLoader.adView = nativeAdView;
        // loadedAt is stamped before the callback runs, so the callback already sees the new load
        // time.
        applovinNativeAdLoader.loadedAt = System.currentTimeMillis();
        adcallback.AdLoaderCallback adLoaderCallback = applovinNativeAdLoader.loadCallback;
        if (adLoaderCallback != null) {
            adLoaderCallback.onLoaded(applovinNativeAdLoader);
        }
        applovinNativeAdLoader.reportLoaded();
        applovinNativeAdLoader.onLoadFinished();
        try {
            // Uses the placement's ids to show the call-to-action and remove the placeholder.
            NativeAdViewIds nativeAdViewIds = AdManager.getViewIds(applovinNativeAdLoader.placementId);
            nativeAdView.findViewById(nativeAdViewIds.callToActionId).setVisibility(View.VISIBLE);
            nativeAdView.findViewById(nativeAdViewIds.placeholderId).setVisibility(View.GONE);
        } catch (Exception e) {
            // Missing views are left as they are.
        }
    }

    @Override // com.applovin.mediation.nativeAds.MaxNativeAdListener
    public final void onNativeAdLoadFailed(String adUnitId, MaxError maxError) {
        String message;
        Integer num = null;
        // A null error still produces a message: message becomes "null" and num stays null, giving
        // "null null". Otherwise, for example, message "No fill" with code 204 gives "No fill
        // 204".
        if (maxError != null) {
            Integer code = maxError.getCode();
            String message2 = maxError.getMessage();
            num = code;
            message = message2;
        } else {
            message = "null";
        }
        ApplovinNativeAdLoader applovinNativeAdLoader = this.owner;
        String str = message + " " + num;
        adcallback.AdLoaderCallback adLoaderCallback = applovinNativeAdLoader.loadCallback;
        if (adLoaderCallback != null) {
            adLoaderCallback.onError("ErrorCode: " + str);
        }
        // The same string goes to the callback, with an "ErrorCode: " prefix, and to reporting
        // without it.
        applovinNativeAdLoader.reportLoadFailed(str);
        applovinNativeAdLoader.onLoadFinished();
    }
}
