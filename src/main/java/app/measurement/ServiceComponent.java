package app.measurement;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzfy;

/**
 * Component that passes zzg() on to the scheduler of its zzfy.
 */
public abstract class ServiceComponent extends ActionClickListener {

    public ServiceComponent(zzfy service) {
        super(service);
        Preconditions.checkNotNull(service);
    }

    /**
     * Final, so every subclass keeps this delegation and none can override it.
     */
    @Override
    public final void zzg() {
        this.a.zzaz().zzg();
    }
}
