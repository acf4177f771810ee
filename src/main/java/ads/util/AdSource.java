/*
 * Request-info source whose default fetch ignores its parameter and returns the i6.l_2.a
 * singleton.
 */
package ads.util;

public interface AdSource extends AdSourceBase {
    default Object fetch(o6.h_2 params) {
        return i6.l_2.a;
    }

    AdRequestInfo getRequest();
}
