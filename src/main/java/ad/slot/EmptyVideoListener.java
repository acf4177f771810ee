/*
 * Ignores the end of an ad's video. Any other lifecycle events fall to the interface's own
 * defaults.
 */
package ad.slot;

import com.google.android.libraries.ads.mobile.sdk.common.VideoController;

public final class EmptyVideoListener implements VideoController.VideoLifecycleCallbacks {
    @Override // com.google.android.libraries.ads.mobile.sdk.common.VideoController.VideoLifecycleCallbacks
    public final void onVideoEnd() {
    }
}
