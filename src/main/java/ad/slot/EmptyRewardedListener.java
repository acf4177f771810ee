/*
 * Event callback for a rewarded ad in which the full-screen shown and dismissed events do nothing.
 * RewardedAdLoader.load passes a new instance to each RewardedLoadCallback.
 */
package ad.slot;

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback;

public final class EmptyRewardedListener implements RewardedAdEventCallback {
    @Override // com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback
    public final void onAdDismissedFullScreenContent() {
    }

    @Override // com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback
    public final void onAdShowedFullScreenContent() {
    }
}
