/*
 * Pairs a key with the service's elapsedRealtime() reading taken when the object is built.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzkz;

public final class TimestampedKey {
    public final String key;
    public final long createdAt;
    public TimestampedKey(zzkz service, String key) {
        this.key = key;
        this.createdAt = service.zzav().elapsedRealtime();
    }
}
