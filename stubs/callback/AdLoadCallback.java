package callback;

/**
 * Stand-in for the app's ad-load callback (the ad SDKs, Google Mobile Ads and AppLovin, are not
 * served here): told when a placement's ad is ready. No ad ever loads, so it is never told.
 */
public abstract class AdLoadCallback {

    public void onReady() {
    }
}
