/*
 * Final subclass of xo that adds no behaviour of its own; its only member is a constructor that
 * passes all twelve arguments straight to the superclass constructor.
 */
package ads.util;

import ads_mobile_sdk.a2_2;
import ads_mobile_sdk.jz2;
import ads_mobile_sdk.kh3;
import ads_mobile_sdk.ph0;
import ads_mobile_sdk.se2;
import ads_mobile_sdk.ve2;
import ads_mobile_sdk.xo;
import ads_mobile_sdk.xv;
import ads_mobile_sdk.z2_2;

import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;

import java.util.Optional;

public final class AdRequestImpl extends xo {
    /**
     * Arguments reach super in exactly the order received, so any change to this list must match
     * the superclass signature.
     */
    public AdRequestImpl(String label, a2_2 adapter, xv options, kh3 settings, Optional optional, z2_2 config, ph0 handler, AdRequestParams adRequestParams, se2 session, jz2 tracker, ve2 listener, BaseRequest baseRequest) {
        super(label, adapter, options, settings, optional, config, handler, adRequestParams, session, tracker, listener, baseRequest);
    }
}
