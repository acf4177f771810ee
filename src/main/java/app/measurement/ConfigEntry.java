/*
 * Immutable record of a key, tag, label, timestamp and payload.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;

public final class ConfigEntry {
    public final String key;
    public final String tag;
    public final String label;
    public final long timestamp;
    public final Object payload;

    public ConfigEntry(String key, String tag, String label, long timestamp, Object payload) {
        // Key and label must be non-empty and payload non-null; tag may be null and timestamp
        // takes any value.
        Preconditions.checkNotEmpty(key);
        Preconditions.checkNotEmpty(label);
        Preconditions.checkNotNull(payload);
        this.key = key;
        this.tag = tag;
        this.label = label;
        this.timestamp = timestamp;
        this.payload = payload;
    }

}
