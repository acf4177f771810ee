/*
 * Callbacks for an ad holder's load, display and error events.
 */
package ad.slot;

public interface AdLoadListener {
    void onAdLoaded(AdHolder adHolder);

    void onAdShown(AdHolder adHolder);

    void onError(String error);
}
