package ads.util;

import ads.events.Refreshable;

import ads_mobile_sdk.qw2;
import ads_mobile_sdk.rw2;
import ads_mobile_sdk.sw2;
import ads_mobile_sdk.zj;

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;

import java.util.Map;
import java.util.Set;

/**
 * A class responsible for distributing rewarded ad events to the registered listeners.
 */
public final class RewardedEventsDispatcher extends Refreshable implements RewardedAdEventListener {
    /**
     * listenerRegistry maps a String key to a listener, and every event carries that key along
     * with the listener.
     */
    public RewardedEventsDispatcher(H6.D_2 scope, Map listenerRegistry) {
        super(scope, listenerRegistry);
    }

    /**
     * Distributes user earned reward to the registered listeners.
     *
     * @param rewardItem the reward item the user has earned
     */
    @Override
    public final i6.l_2 onUserEarnedReward(RewardItem rewardItem, m6.c_2 continuation) {
        // Each entry gets its own coroutine launched on scope. The method returns before the
        // listeners run, so the order of delivery across listeners is not fixed.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) listeners).entrySet()) {
            String key = (String) entry.getKey();
            Object listener = entry.getValue();
            qw2 userEarnedRewardEvent = new qw2(key, listener, null, rewardItem);
            m6.i context = m6.i.c;
            H6.D_2 coroutineScope = (H6.D_2) this.scope;
            w6.j_2.f(coroutineScope, "<this>");
            // This is fire-and-forget, so the returned value does not show whether a listener
            // received the reward.
            H6.G_2.q(coroutineScope, context, null, new zj(userEarnedRewardEvent, null), 2);
        }
        return i6.l_2.a;
    }

    /**
     * Notifies the registered listeners about a click on the rewarded ad.
     */
    @Override
    public final Object onAdClicked(m6.c_2 continuation) {
        // The dispatch is the same as for rewards. With an empty registry, nothing is launched.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) listeners).entrySet()) {
            String key = (String) entry.getKey();
            Object listener = entry.getValue();
            rw2 userDidClickAdEvent = new rw2(key, listener, null);
            m6.i context = m6.i.c;
            H6.D_2 coroutineScope = (H6.D_2) this.scope;
            w6.j_2.f(coroutineScope, "<this>");
            H6.G_2.q(coroutineScope, context, null, new zj(userDidClickAdEvent, null), 2);
        }
        return i6.l_2.a;
    }

    /**
     * Notifies the registered listeners about an impression on the rewarded ad.
     */
    @Override
    public final Object onAdImpression(m6.c_2 continuation) {
        // The dispatch is the same as for rewards, with one launch per registered listener.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) listeners).entrySet()) {
            String key = (String) entry.getKey();
            Object listener = entry.getValue();
            sw2 userDidImpressEvent = new sw2(key, listener, null);
            m6.i context = m6.i.c;
            H6.D_2 coroutineScope = (H6.D_2) this.scope;
            w6.j_2.f(coroutineScope, "<this>");
            H6.G_2.q(coroutineScope, context, null, new zj(userDidImpressEvent, null), 2);
        }
        return i6.l_2.a;
    }
}
