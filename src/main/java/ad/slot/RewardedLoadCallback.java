/*
 * Relays the rewarded ad load result for a RewardedAdLoader onto AdManager.mainHandler. A failure
 * is posted as an IndexedRunnable tagged 20 with the error. A success is posted as a
 * RewardedAdTask tagged 18, which also carries the EmptyRewardedListener given at construction, so
 * the task receives the ad together with its event callback.
 */
package ad.slot;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;

import dispatch.IndexedRunnable;
import app.tasks.RewardedAdTask;

public final class RewardedLoadCallback implements AdLoadCallback<RewardedAd> {
    public final RewardedAdLoader owner;
    public final EmptyRewardedListener listener;

    public RewardedLoadCallback(RewardedAdLoader rewardedAdLoader, EmptyRewardedListener emptyRewardedListener) {
        this.owner = rewardedAdLoader;
        this.listener = emptyRewardedListener;
    }

    @Override // com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdManager.mainHandler.post(new IndexedRunnable(20, this, loadAdError));
    }

    @Override // com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
    public final void onAdLoaded(RewardedAd rewardedAd) {
        AdManager.mainHandler.post(new RewardedAdTask(this, rewardedAd, this.listener, 18));
    }
}
