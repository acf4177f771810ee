package ad.slot;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.util.AdHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's ad layer (the ad SDKs, Google Mobile Ads and AppLovin, are not served
 * here). Each placement has its loader; none ever has an ad, so every placement stays empty.
 */
public final class AdManager {
    public static final AdManager INSTANCE = new AdManager();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Whether the splash may show an interstitial. */
    public static boolean splashEnabled;
    private static final Map<String, AdHolder> loaders = new HashMap<>();

    /** Starts the ad SDKs; there are none here. */
    public static void init(Context context) {
    }

    /** Whether the ad switch is on: the app's own rule (e.g. not for VIP) decides. */
    public static boolean isAdEnabled(String switchKey, boolean allowed) {
        return allowed;
    }

    public static synchronized AdHolder getAdLoader(Context context, String placement) {
        AdHolder loader = loaders.get(placement);
        if (loader == null) {
            loader = new AdHolder(placement);
            loaders.put(placement, loader);
        }
        return loader;
    }

    /** The first ready ad among the placements, or null. */
    public static AdHolder getAvailableAd(Context context, List<?> networks, String... placements) {
        for (String placement : placements) {
            AdHolder loader = getAdLoader(context, placement);
            if (loader.isReady()) {
                return loader;
            }
        }
        return null;
    }

    /** The native layout style of a placement. */
    public static int getNativeStyle(String placement) {
        return 0;
    }

    public static boolean isNativeSizeAd(int adType) {
        return false;
    }

    public static void logAdShow(AdHolder ad, String event) {
        AdHelper.getInstance();
        AdHelper.logAnalyticsEvent(null, event);
    }
}
