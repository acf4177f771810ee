/*
 * Loads and shows a Google rewarded ad through the AdHolder contract. load sends the request with
 * a RewardedLoadCallback carrying an EmptyRewardedListener, then prepares the RewardCallback that
 * show passes to the SDK. show does nothing until rewardedAd has been set from the load result.
 */
package ad.slot;

import android.app.Activity;
import android.content.Context;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;

public final class RewardedAdLoader extends AdHolder {
    public RewardedAd rewardedAd;
    public com.ixleto.sticker.activity.RewardCallback dismissListener;

    public RewardedAdLoader(String adUnitId, String placementId) {
        super(adUnitId, placementId);
    }

    @Override // ad.slot.AdHolder
    public final String getKey() {
        return "adm_reward";
    }

    @Override // ad.slot.AdHolder
    public final int getAdType() {
        return 2;
    }

    @Override // ad.slot.AdHolder
    public final void load(Context context, adcallback.AdLoaderCallback adLoaderCallback) {
        System.currentTimeMillis();
        this.loadCallback = adLoaderCallback;
        RewardedAd.load(new AdRequest.Builder(this.unitId).build(), new RewardedLoadCallback(this, new EmptyRewardedListener()));
        // A new RewardCallback tagged 11 is created on every load, after the request is sent. It
        // is the object show hands to the SDK.
        this.dismissListener = new com.ixleto.sticker.activity.RewardCallback(this, 11);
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
        RewardedAd rewardedAd = this.rewardedAd;
        // showCount rises only when there is an ad to show, unlike the interstitial loaders, which
        // count every call.
        if (rewardedAd != null) {
            this.showCount++;
            rewardedAd.show(activity, this.dismissListener);
        }
    }
}
