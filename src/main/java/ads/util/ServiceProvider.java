/*
 * Accessor contract that exposes an SdkConfig, f72 settings and ae3 storage to whatever holds a
 * provider.
 */
package ads.util;

import ads_mobile_sdk.ae3;
import ads_mobile_sdk.f72;

public interface ServiceProvider {
    SdkConfig getConfig();

    f72 getSettings();

    ae3 getStorage();
}
