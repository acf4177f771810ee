/*
 * Acts on its zzjr's zzjs by mode: mode 0 hands zzjs.l a ComponentName for the
 * AppMeasurementService class in the app context's package, and any other mode clears the zzjs's d
 * field before calling h().
 */
package app.measurement;

import android.content.ComponentName;
import android.content.Context;

import com.google.android.gms.measurement.internal.zzjr;
import com.google.android.gms.measurement.internal.zzjs;

public final class MeasurementServiceStarter implements Runnable {
    public final int mode;
    public final zzjr owner;

    public MeasurementServiceStarter(zzjr owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                zzjs service = this.owner.e;
                Context context = service.a.zzau();
                this.owner.e.a.zzaw();
                zzjs.l(service, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            default:
                zzjs service2 = this.owner.e;
                // d is cleared first, so h() runs with it null.
                service2.d = null;
                service2.h();
                return;
        }
    }
}
