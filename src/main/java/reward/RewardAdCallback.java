package reward;

import ad.slot.AdHolder;
import ad.slot.AdLoadListener;
import ads.util.AdHelper;
import util.TimeUtil;

/**
 * Load callback of the reward ad that the reward dialog requests when it opens: logs how long a
 * freshly loaded ad took to get ready.
 */
public final class RewardAdCallback implements AdLoadListener {
    public final int kind;
    public final String startTime;
    public final boolean wasReady;

    public RewardAdCallback(int kind, String startTime, boolean wasReady) {
        this.kind = kind;
        this.startTime = startTime;
        this.wasReady = wasReady;
    }

    @Override
    public void onAdLoaded(AdHolder adHolder) {
        if (!wasReady) {
            AdHelper.getInstance();
            AdHelper.logEventWithParam("ad_readyshow_time", "time", "ad-reward-" + TimeUtil.elapsed(TimeUtil.now(), startTime));
        }
    }

    @Override
    public void onAdShown(AdHolder adHolder) {
    }

    @Override
    public void onError(String error) {
    }
}
