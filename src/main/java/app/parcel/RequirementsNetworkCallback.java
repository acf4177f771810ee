/*
 * Turns network callbacks into RequirementsTask runs posted through the watcher's d, which moves
 * the work off the callback thread. Availability, loss and capability changes post mode 0, while
 * unblocking posts mode 1.
 */
package app.parcel;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.google.android.exoplayer2.scheduler.RequirementsWatcher;

public final class RequirementsNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final RequirementsWatcher watcher;
    /**
     * These two fields remember the last value of capability 16, so that a real change can be told
     * apart from a repeat.
     */
    public boolean seenCapabilities;
    public boolean lastCapable;

    public RequirementsNetworkCallback(RequirementsWatcher requirementsWatcher) {
        this.watcher = requirementsWatcher;
    }

    @Override
    public void onAvailable(Network network) {
        this.watcher.d.post(new RequirementsTask(this, 0));
    }

    @Override
    public void onBlockedStatusChanged(Network network, boolean blocked) {
        if (!blocked) {
            this.watcher.d.post(new RequirementsTask(this, 1));
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        boolean hasCapability = networkCapabilities.hasCapability(16);
        // A repeated value posts mode 1 only when the capability is present, so true after true
        // posts mode 1 and false after false posts nothing. The first report, or a flip, records
        // the value and posts mode 0.
        if (this.seenCapabilities && this.lastCapable == hasCapability) {
            if (hasCapability) {
                this.watcher.d.post(new RequirementsTask(this, 1));
                return;
            }
            return;
        }
        this.seenCapabilities = true;
        this.lastCapable = hasCapability;
        this.watcher.d.post(new RequirementsTask(this, 0));
    }

    @Override
    public void onLost(Network network) {
        this.watcher.d.post(new RequirementsTask(this, 0));
    }
}
