/*
 * Abstract base that constructs its superclass with null and false.
 */
package ads.util;

import ads_mobile_sdk.k61;

public abstract class AbstractDefaultRequest extends k61 {
    public AbstractDefaultRequest() {
        super(null, false);
    }
}
