/*
 * Base that keeps a zzkz service for subclasses and passes that service's l field up to the
 * ActionClickListener constructor.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzkz;

public abstract class ServiceHolder extends ActionClickListener {
    public final zzkz service;

    public ServiceHolder(zzkz service) {
        super(service.l);
        Preconditions.checkNotNull(service);
        this.service = service;
    }

}
