/*
 * Visitor with ten resolve methods, one per kind of value, each returning an Object;
 * resolveDefault takes no argument, and resolveFlag and resolveToggle take a boolean.
 */
package ads.util;

import ads_mobile_sdk.av2;
import ads_mobile_sdk.dr2;
import ads_mobile_sdk.eq2;
import ads_mobile_sdk.i8;
import ads_mobile_sdk.ih1;
import ads_mobile_sdk.j71;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

public interface ValueVisitor {
    Object resolveAdConfig(av2 config);
    Object resolveEvent(dr2 event);
    Object resolveSlot(eq2 slot);
    Object resolveAdError(i8 error);
    Object resolveSession(ih1 session);
    Object resolveCustom(j71 custom);
    Object resolveRequest(AdRequest adRequest);
    Object resolveFlag(boolean flag);
    Object resolveDefault();
    Object resolveToggle(boolean toggle);
}
