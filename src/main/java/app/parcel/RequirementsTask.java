/*
 * Runs the watcher's a() when g is non-null, and for any mode other than 0 it also requires the f
 * check below.
 */
package app.parcel;

import com.google.android.exoplayer2.scheduler.RequirementsWatcher;

public final class RequirementsTask implements Runnable {
    public final int mode;
    public final RequirementsNetworkCallback owner;

    public RequirementsTask(RequirementsNetworkCallback owner, int mode)
    {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                RequirementsWatcher watcher = owner.watcher;
                if (watcher.g != null) {
                    watcher.a();
                    break;
                }
                break;
            default:
                RequirementsWatcher networkWatcher = owner.watcher;
                // The test passes when bit 0 or bit 1 of f is set, so f=2 passes and f=4 does not.
                if (networkWatcher.g != null && (networkWatcher.f & 3) != 0) {
                    networkWatcher.a();
                    break;
                }
                break;
        }
    }
}
