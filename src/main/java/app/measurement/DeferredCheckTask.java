package app.measurement;

import com.google.android.gms.measurement.internal.zzkc;
import com.google.android.gms.measurement.internal.zzki;

/**
 * Posted with a delay after an activity pause; hands the follow-up work to the worker thread.
 */
public final class DeferredCheckTask implements Runnable {
    public final com.google.android.gms.internal.icing.j_2 checker;
    /**
     * wallTime is currentTimeMillis when the pause ran. pauseTime is the timestamp given to the
     * pause task.
     */
    public final long wallTime;
    public final long pauseTime;

    public DeferredCheckTask(com.google.android.gms.internal.icing.j_2 checker, long wallTime, long pauseTime) {
        this.checker = checker;
        this.wallTime = wallTime;
        this.pauseTime = pauseTime;
    }

    /**
     * Does no work itself; it only queues a zzkc wrapping this task.
     */
    @Override
    public final void run() {
        ((zzki) this.checker.e).a.zzaz().zzp(new zzkc(this));
    }
}
