/*
 * Moves a Guava AbstractService through its start and stop transitions. c() takes a STARTING
 * service to RUNNING, or, when g.b is true, to STOPPING followed at once by d(). d() takes a
 * STARTING, RUNNING or STOPPING service to TERMINATED. Both methods replace g with a new m_2 only
 * between a.enter() and a.leave(), and call b() after leaving.
 */
package app.async;

import com.google.common.util.concurrent.AbstractService;
import com.google.common.util.concurrent.Service;

public final class ManagedService extends AbstractService {

    @Override // com.google.common.util.concurrent.AbstractService
    public final void c() {
        a.enter();
        try {
            // Any state other than STARTING is rejected: the exception is passed to f and then
            // thrown to the caller, and the finally block still runs.
            if (g.a != Service.State.STARTING) {
                IllegalStateException illegalStateException = new IllegalStateException("Cannot notifyStarted() when the service is " + g.a);
                f(illegalStateException);
                throw illegalStateException;
            } else if (g.b) {
                this.g = new com.google.common.util.concurrent.m_2(Service.State.STOPPING);
                // d() is called while still inside the entered section, so the STOPPING holder set
                // just above becomes TERMINATED before c() returns.
                d();
            } else {
                this.g = new com.google.common.util.concurrent.m_2(Service.State.RUNNING);
                f.b(i);
            }
        } finally {
            this.a.leave();
            // b() runs only after leave(), on both normal and exceptional exit from the try block.
            b();
        }
    }

    @Override // com.google.common.util.concurrent.AbstractService
    public final void d() {
        this.a.enter();
        try {
            Service.State state = state();
            switch (state) {
                case NEW:
                case TERMINATED:
                case FAILED:
                    // A service that is NEW, TERMINATED or FAILED cannot be stopped; the throw
                    // still passes through the finally block, which leaves and calls b().
                    throw new IllegalStateException("Cannot notifyStopped() when the service is " + state);
                case STARTING:
                case RUNNING:
                case STOPPING:
                    this.g = new com.google.common.util.concurrent.m_2(Service.State.TERMINATED);
                    e(state);
                    return;
                default:
                    return;
            }
        } finally {
            this.a.leave();
            b();
        }
    }
}
