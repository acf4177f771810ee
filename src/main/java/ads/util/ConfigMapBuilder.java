/*
 * Builder wrapper that adds, removes and reads string-keyed entries in the map of its held
 * message.
 */
package ads.util;

import ads_mobile_sdk.ds0;
import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ku0;

import java.util.Collections;
import java.util.Map;

public final class ConfigMapBuilder extends iu0 {
    public final void removeEntry(String key) {
        // getClass throws NullPointerException for a null key before b$1 runs.
        key.getClass();
        b$1();
        ((ds0) b_4).q().remove(key);
    }

    public final void putEntry(String key, ads_mobile_sdk.h6_2 value) {
        key.getClass();
        b$1();
        ((ds0) b_4).q().put(key, value);
    }

    public final Map getEntries() {
        // Read-only view, so callers cannot change entries through it.
        return Collections.unmodifiableMap(Collections.unmodifiableMap(ds0.c((ds0) b_4)));
    }

    public ConfigMapBuilder(ku0 ku) {
        super(ku);
    }
}
