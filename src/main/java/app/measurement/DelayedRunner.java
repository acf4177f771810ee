/*
 * Base for work posted to one main-thread handler that all instances share; subclasses supply
 * runTask, and the DispatchRunnable built with this runner is what gets posted. schedule cancels
 * any pending post first, so a reschedule replaces the earlier post rather than adding a second
 * one.
 */
package app.measurement;

import app.async.DispatchRunnable;

import android.os.Handler;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzby;

public abstract class DelayedRunner {
    public final AppContext owner;
    public final DispatchRunnable runnable;
    /**
     * Wall-clock time of the last schedule call with a non-negative delay; zero before the first
     * one and after cancel.
     */
    public volatile long scheduledAt;
    public static volatile zzby mainHandler;

    /**
     * Instantiates a new instance of the DelayedRunner.
     * @param owner supplies the clock, the logger and the context for the main handler.
     */
    public DelayedRunner(AppContext owner) {
        Preconditions.checkNotNull(owner);
        this.owner = owner;
        this.runnable = new DispatchRunnable(5, this,owner);
    }


    public abstract void runTask();

    public final void cancel() {
        this.scheduledAt = 0;
        getHandler().removeCallbacks(this.runnable);
    }

    public final void schedule(long startIn) {
        cancel();
        // A negative delay only cancels, e.g. schedule(-1) leaves nothing posted and scheduledAt
        // at zero.
        if (startIn >= 0) {
            this.scheduledAt = this.owner.zzav().currentTimeMillis();
            // postDelayed returns false when the post is not accepted; the failure is only logged
            // and scheduledAt keeps its new value.
            if (!getHandler().postDelayed(this.runnable, startIn)) {
                this.owner.zzay().zzd().zzb("Failed to schedule delayed post. time", startIn);
            }
        }
    }

    public final Handler getHandler() {
        if (mainHandler != null) {
            return mainHandler;
        }
        zzby handler;
        // The lock is taken only while the handler is missing; the second null check stops two
        // threads that both saw null from each creating one.
        synchronized (DelayedRunner.class) {
            if (mainHandler == null) {
                mainHandler = new zzby(this.owner.zzau().getMainLooper());
            }
            handler = mainHandler;
        }
        return handler;
    }
}
