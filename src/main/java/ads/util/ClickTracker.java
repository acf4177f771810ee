/*
 * Final subclass of iu0 that only forwards its ku0 argument to the superclass constructor.
 */
package ads.util;

import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ku0;

public final class ClickTracker extends iu0 {
    public ClickTracker(ku0 params) {
        super(params);
    }
}
