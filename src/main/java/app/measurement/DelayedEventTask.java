/*
 * Hands its timestamp to a ServiceComponent when run, with the mode picking which subclass the
 * owner is cast to.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzd;
import com.google.android.gms.measurement.internal.zzis;

public final class DelayedEventTask implements Runnable {
    public final int mode;
    public final ServiceComponent owner;
    public final long timestamp;

    public DelayedEventTask(ServiceComponent owner, long j, int i) {
        this.mode = i;
        this.owner = owner;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        // Mode 0 needs a zzd owner; any other mode needs a zzis, whose e field is cleared after
        // its call, and a mismatched owner throws ClassCastException.
        switch (this.mode) {
            case 0:
                ((zzd) this.owner).c(this.timestamp);
                return;
            default:
                zzis component = (zzis) this.owner;
                component.a.zzd().zzf(this.timestamp);
                component.e = null;
                return;
        }
    }
}
