/*
 * Binder proxy that combines cp with RemoteCallbacks; the constructor only forwards the binder and
 * descriptor.
 */
package ads.util;

import ads_mobile_sdk.cp;

import android.os.IBinder;

public final class RemoteProxy extends cp implements RemoteCallbacks {
    public RemoteProxy(IBinder iBinder, String descriptor) {
        super(iBinder, descriptor);
    }
}
