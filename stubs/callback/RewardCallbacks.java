package callback;

/**
 * Stand-in for the app's ad-load callbacks (the ad SDKs, Google Mobile Ads and AppLovin, are not
 * served here): DEFAULT is for a load whose ad nobody waits on, so it does nothing when told.
 */
public final class RewardCallbacks {
    public static final AdLoadCallback DEFAULT = new AdLoadCallback() {
    };
}
