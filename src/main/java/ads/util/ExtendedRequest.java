/*
 * Final subclass of kn with no members beyond a constructor that passes its seventeen arguments
 * unchanged to the superclass; it differs from ViewRequest only by the trailing v31 argument.
 */
package ads.util;

import ads_mobile_sdk.a2_2;
import ads_mobile_sdk.av2;
import ads_mobile_sdk.kh3;
import ads_mobile_sdk.kn;
import ads_mobile_sdk.n13;
import ads_mobile_sdk.oo3;
import ads_mobile_sdk.q70;
import ads_mobile_sdk.v31;
import ads_mobile_sdk.ve2;
import ads_mobile_sdk.xv;
import ads_mobile_sdk.y01;
import ads_mobile_sdk.yi;

import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;

import jobs.TaskScope;

public final class ExtendedRequest extends kn {
    /**
     * Arguments keep their received order when forwarded, so this list must stay aligned with the
     * kn constructor.
     */
    public ExtendedRequest(LoadContext loadContext, q70 factory, oo3 tracker, TaskScope scope, y01 cache, yi store, kh3 settings, BaseRequest baseRequest, av2 config, long timestamp, int index, a2_2 adapter, xv options, n13 response, String label, ve2 listener, v31 extra) {
        super(loadContext, factory, tracker, scope, cache, store, settings, baseRequest, config, timestamp, index, adapter, options, response, label, listener, extra);
    }
}
