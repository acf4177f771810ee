package splash;

import callback.AdLoadCallback;

/**
 * Stand-in for the app's splash-ad listener (the ad SDKs are not served here): it would follow
 * the splash interstitial of one session. No ad is ever shown, so it is never called.
 */
public final class SplashAdListener extends AdLoadCallback {
    public final int kind;
    public final String sessionId;
    public final boolean wasReady;

    public SplashAdListener(int kind, String sessionId, boolean wasReady) {
        this.kind = kind;
        this.sessionId = sessionId;
        this.wasReady = wasReady;
    }
}
