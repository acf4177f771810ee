package ad.slot;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Stand-in for the app's ad layer (the ad SDKs, Google Mobile Ads and AppLovin, are not served
 * here): the loader of one ad placement and the ad it would hand out. No ad ever loads, so it is
 * never ready and shows nothing.
 */
public class AdHolder {
    public final String placement;

    public AdHolder(String placement) {
        this.placement = placement;
    }

    public boolean isReady() {
        return false;
    }

    public void load(Context context) {
    }

    /** Loads, retrying up to the given count; the callback would hear of a loaded ad. */
    public void loadWithRetry(Context context, int retries, long retryDelayMs, Object callback) {
    }

    /** Shows the placement's ad, if one is ready. */
    public void show(Activity activity, int timeoutSeconds, long delayMs, Object listener) {
    }

    /** Shows this ad, logging the event. */
    public void show(Object listener, String event) {
    }

    public View getAdView(Context context, int style) {
        return null;
    }

    public int getAdType() {
        return 0;
    }

    public int getStatus() {
        return 0;
    }
}
