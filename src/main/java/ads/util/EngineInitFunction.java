/*
 * Guava Function whose id selects one of two engine setup steps on the shared engine. Id 0 checks
 * metadata, and any other id accepts a loaded VM. Each step returns true on success or throws
 * H6.w_2 with a step code.
 */
package ads.util;

import ads_mobile_sdk.fl0;
import ads_mobile_sdk.g43;
import ads_mobile_sdk.jl2;
import ads_mobile_sdk.xk2;

import android.os.Build;

import com.google.common.base.Function;

public final class EngineInitFunction implements Function {
    public final int id;
    public final g43 engine;

    public EngineInitFunction(g43 engineInitializer, int i) {
        this.id = i;
        this.engine = engineInitializer;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        switch (this.id) {
            case 0:
                jl2 engineMetadata = (jl2) obj;
                g43 engineInitializer = this.engine;
                // The check runs before the null test; on failure a skip event is recorded, then
                // code 1 is thrown.
                if (engineInitializer.c.b(engineMetadata) && engineMetadata != null) {
                    return true;
                }
                engineInitializer.d.b(fl0.EVENT_ID_DG_ENGINE_INIT_SKIP_INVALID_METADATA);
                throw new H6.w_2(1);
            default:
                xk2 engineVm = (xk2) obj;
                g43 engineInitializer2 = this.engine;
                engineInitializer2.getClass();
                // A null VM throws code 3 without recording any event.
                if (engineVm == null) {
                    throw new H6.w_2(3);
                }
                // On API 34 and above, setReadOnly is called on engineVm.b before the load event
                // is recorded with both objects.
                if (Build.VERSION.SDK_INT >= 34) {
                    engineVm.b.setReadOnly();
                }
                engineInitializer2.d.a(fl0.EVENT_ID_DG_ENGINE_INIT_VM_LOAD, new A4.w_2(14, engineInitializer2, engineVm));
                return true;
        }
    }
}
