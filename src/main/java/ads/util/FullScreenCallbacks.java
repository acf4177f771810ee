/*
 * Callback interface for full-screen ad events in which every method has a default body, so
 * implementers override only the events they need. Defaults that return Object or EmptyResult hand
 * back EmptyResult.INSTANCE, and the void ones do nothing; most take a ResumeHandle as the last
 * parameter.
 */
package ads.util;

import com.google.android.libraries.ads.mobile.sdk.common.AdValue;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

import continuations.ResumeHandle;
import results.EmptyResult;

public interface FullScreenCallbacks {
    default Object onAdFailedToShow(FullScreenContentError error, ResumeHandle handle) {
        return EmptyResult.INSTANCE;
    }

    default void onAdDismissed(ResumeHandle handle) {}

    default Object onAdEntered(ResumeHandle handle) {
        return EmptyResult.INSTANCE;
    }

    default Object onAdExited(ResumeHandle handle) {
        return EmptyResult.INSTANCE;
    }

    default Object onAdImpression(ResumeHandle handle) {
        return EmptyResult.INSTANCE;
    }

    default Object onAdLoaded(ResumeHandle handle) {
        return EmptyResult.INSTANCE;
    }

    default void onAdShown(ResumeHandle handle) {}

    default Object onAdWillShow(ResumeHandle handle) {
        return EmptyResult.INSTANCE;
    }

    default Object onInitialize(ResumeHandle handle) {
        return EmptyResult.INSTANCE;
    }

    default void onPaidEvent(AdValue adValue, ResumeHandle handle) {}

    /**
     * Unlike the other callbacks, onExitAd takes no ResumeHandle and is typed to return
     * EmptyResult directly.
     */
    default EmptyResult onExitAd() {
        return EmptyResult.INSTANCE;
    }

    default Object onAdClicked(ResumeHandle handle) {
        return EmptyResult.INSTANCE;
    }

    default EmptyResult onCustomAction(String action, String data, ResumeHandle handle) {
        return EmptyResult.INSTANCE;
    }

    default void onEvent(String event, ResumeHandle handle) {}
}
