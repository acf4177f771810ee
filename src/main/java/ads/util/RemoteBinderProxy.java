/*
 * Passes an IBinder and a string to its superclass, adding RemoteInterface.
 */
package ads.util;

import ads_mobile_sdk.cp;

import android.os.IBinder;

public final class RemoteBinderProxy extends cp implements RemoteInterface {
    public RemoteBinderProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
