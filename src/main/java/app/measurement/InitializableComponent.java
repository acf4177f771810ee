/*
 * Two-phase component: construction bumps the service's q count, and a single initialize call runs
 * onInitialize, bumps r and sets the flag that checkInitialized requires.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzkz;

public abstract class InitializableComponent extends ServiceHolder {
    public boolean initialized;

    public InitializableComponent(zzkz service) {
        super(service);
        service.q++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract void onInitialize();

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // If onInitialize throws, neither r nor the flag changes, so initialize may be called
        // again.
        onInitialize();
        this.service.r++;
        this.initialized = true;
    }
}
