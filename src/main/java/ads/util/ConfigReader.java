/*
 * Typed reader over the inherited ov lookup: each getter passes a flag key, a default value and an
 * ao selector to a, then casts or unpacks the result.
 */
package ads.util;

import ads_mobile_sdk.ao;
import ads_mobile_sdk.ov;

public final class ConfigReader extends ov {
    public ConfigReader(ConfigSource source) {
        super(source);
    }

    public final String getExperimentId() {
        return (String) a("gads:sdk_core_constants:experiment_id", "", ao.a$28);
    }

    public final long getLoadTimeoutMillis() {
        int ignored = G6.a_2.f;
        // The default is a 60-second duration built under the same key; the c field of the
        // looked-up G6.a_2 value is what the caller receives.
        return ((G6.a_2) a("gads:js_eng_full_load:timeout_millis",
                AdUtils.createDuration(60, G6.c_2.SECONDS, "gads:js_eng_full_load:timeout_millis"),
                ao.a$23)).c;
    }
}
