/*
 * Event callback with one required method, onEvent; onResult and onComplete have defaults that
 * only return the i6.l_2.a singleton.
 */
package ads.util;

import ads_mobile_sdk.ev;
import ads_mobile_sdk.tg0;

public interface ResultCallback {
    void onEvent(ev event);

    default Object onResult(boolean success, tg0 details) {
        return i6.l_2.a;
    }

    default i6.l_2 onComplete(o6.c_2 continuation) {
        return i6.l_2.a;
    }
}
