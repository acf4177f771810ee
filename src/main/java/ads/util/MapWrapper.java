/*
 * Final subclass of ov whose constructor only passes the given map to super.
 */
package ads.util;

import ads_mobile_sdk.ov;

import java.util.Map;

public final class MapWrapper extends ov {
    public MapWrapper(Map map) {
        super(map);
    }
}
