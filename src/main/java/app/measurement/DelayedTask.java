/*
 * Concrete DelayedRunner whose runTask branches on mode, with owner2 cast to match: mode 0 records
 * the ResumeTimer's elapsed time and forwards the same clock to a.zzd().zzf, while any other mode
 * logs and starts an upload through a zzkl's service.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzki;
import com.google.android.gms.measurement.internal.zzkl;

public final class DelayedTask extends DelayedRunner {
    public final int mode;
    public final Object owner2;

   public DelayedTask(Object owner, AppContext appContext, int i) {
        super(appContext);
        this.mode = i;
        this.owner2 = owner;
    }

    @Override
    public final void runTask() {
        switch (this.mode) {
            case 0:
                ResumeTimer resumeTimer = (ResumeTimer) this.owner2;
                ((zzki) resumeTimer.owner).zzg();
                zzki timerOwner = (zzki) resumeTimer.owner;
                // elapsedRealtime() is read twice in this branch, so the two calls may see
                // slightly different values.
                resumeTimer.recordTime(timerOwner.a.zzav().elapsedRealtime(), false, false);
                timerOwner.a.zzd().zzf(timerOwner.a.zzav().elapsedRealtime());
                return;
            default:
                zzkl uploader = (zzkl) this.owner2;
                uploader.zza();
                uploader.a.zzay().zzj().zza("Starting upload from DelayedRunnable");
                uploader.service.p();
                return;
        }
    }
}
