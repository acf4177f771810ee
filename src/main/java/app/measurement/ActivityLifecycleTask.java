/*
 * Runs the resume or pause bookkeeping for an activity on behalf of a zzki, using the event
 * timestamp captured when the task was built. A resume resets the owner's ResumeTimer when
 * allowed, cancels the follow-up DeferredCheckTask that the last pause posted, and refreshes the
 * SessionTracker. A pause posts a new DeferredCheckTask two seconds out on the owner's handler and
 * keeps it in the checker's d field, which is how a later resume finds and removes it.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzki;

import app.session.SessionTracker;

public final class ActivityLifecycleTask implements Runnable {
    public final int mode;
    public final zzki owner;
    public final long timestamp;

    public ActivityLifecycleTask(zzki owner, long j, int i) {
        this.mode = i;
        this.owner = owner;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        // Mode 0 means resume; every other value takes the pause branch.
        switch (this.mode) {
            case 0:
                zzki lifecycle = this.owner;
                lifecycle.zzg();
                lifecycle.c();
                lifecycle.a.zzay().zzj().zzb("Activity resumed, time", Long.valueOf(this.timestamp));
                if (lifecycle.a.zzf().zzu() || lifecycle.a.zzm().p.zzb()) {
                    ResumeTimer resumeTimer = lifecycle.e;
                    ((zzki) resumeTimer.owner).zzg();
                    ((DelayedTask) resumeTimer.task).cancel();
                    // Start and last times both become the resume timestamp, so the next interval
                    // is measured from this resume.
                    resumeTimer.startTime = this.timestamp;
                    resumeTimer.lastTime = this.timestamp;
                }
                com.google.android.gms.internal.icing.j_2 deferredChecker = lifecycle.f;
                zzki checkOwner = (zzki) deferredChecker.e;
                checkOwner.zzg();
                DeferredCheckTask deferredCheckTask = (DeferredCheckTask) deferredChecker.d;
                // d stays null until the first pause, so a resume with no earlier pause skips the
                // removal.
                if (deferredCheckTask != null) {
                    checkOwner.c.removeCallbacks(deferredCheckTask);
                }
                checkOwner.a.zzm().p.zza(false);
                SessionTracker sessionTracker = lifecycle.d;
                ((zzki) sessionTracker.owner).zzg();
                zzki trackerOwner = (zzki) sessionTracker.owner;
                // The tracker gets the current wall-clock time, not the event timestamp, and only
                // when zzJ() holds.
                if (trackerOwner.a.zzJ()) {
                    sessionTracker.update(trackerOwner.a.zzav().currentTimeMillis(), false);
                }
                return;
            default:
                zzki pausedLifecycle = this.owner;
                pausedLifecycle.zzg();
                pausedLifecycle.c();
                pausedLifecycle.a.zzay().zzj().zzb("Activity paused, time", Long.valueOf(this.timestamp));
                com.google.android.gms.internal.icing.j_2 pauseChecker = pausedLifecycle.f;
                zzki pauseCheckOwner = (zzki) pauseChecker.e;
                DeferredCheckTask pendingCheck = new DeferredCheckTask(pauseChecker, pauseCheckOwner.a.zzav().currentTimeMillis(), this.timestamp);
                pauseChecker.d = pendingCheck;
                // the follow-up check runs two seconds after the pause
                pauseCheckOwner.c.postDelayed(pendingCheck, 2000L);
                // Here only zzu() decides whether the timer is cancelled, while a resume also
                // resets it when p.zzb() holds.
                if (pausedLifecycle.a.zzf().zzu()) {
                    ((DelayedTask) pausedLifecycle.e.task).cancel();
                }
                return;
        }
    }
}
