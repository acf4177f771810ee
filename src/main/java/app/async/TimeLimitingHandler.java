/*
 * Proxy invocation handler that runs each call on target in the SimpleTimeLimiter's executor and
 * waits at most timeout in unit for the result. Methods listed in timedMethods wait interruptibly,
 * and all others wait uninterruptibly. A timeout cancels the task with interruption and is raised
 * as UncheckedTimeoutException. An interrupt during the wait cancels the task the same way and is
 * rethrown. An ExecutionException is handed to SimpleTimeLimiter.b, and every throwable leaves
 * invoke unwrapped.
 */
package app.async;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.SimpleTimeLimiter;
import com.google.common.util.concurrent.UncheckedTimeoutException;
import com.google.common.util.concurrent.Uninterruptibles;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TimeLimitingHandler implements InvocationHandler {
    public final SimpleTimeLimiter limiter;
    public final Object target;
    public final long timeout;
    public final TimeUnit unit;
    /**
     * Membership is tested with the Method object that the proxy passes to invoke, so the set must
     * hold matching Method instances.
     */
    public final HashSet timedMethods;

    public TimeLimitingHandler(SimpleTimeLimiter simpleTimeLimiter, Object obj, long timeout, TimeUnit timeUnit, HashSet hashSet) {
        this.limiter = simpleTimeLimiter;
        this.target = obj;
        this.timeout = timeout;
        this.unit = timeUnit;
        this.timedMethods = hashSet;
    }

    @Override // java.lang.reflect.InvocationHandler
    public final Object invoke(Object proxy, Method method, Object[] args) {
        try {
            // The reflective call is wrapped as DelegatingCallable op 0, so it runs on the
            // executor thread rather than the caller's.
            DelegatingCallable callable = new DelegatingCallable(method, this.target, args, 0);
            boolean contains = this.timedMethods.contains(method);
            SimpleTimeLimiter simpleTimeLimiter = this.limiter;
            Preconditions.checkNotNull(callable);
            TimeUnit timeUnit = this.unit;
            Preconditions.checkNotNull(timeUnit);
            long timeout = this.timeout;
            SimpleTimeLimiter.a(timeout);
            Future futureSubmit = simpleTimeLimiter.a.submit(callable);
            try {
                try {
                    // Only Future.get can throw InterruptedException here; getUninterruptibly
                    // keeps waiting through interrupts and restores the thread's interrupt flag
                    // afterwards.
                    return contains ? futureSubmit.get(timeout, timeUnit) : Uninterruptibles.getUninterruptibly(futureSubmit, timeout, timeUnit);
                } catch (InterruptedException e1) {
                    futureSubmit.cancel(true);
                    throw e1;
                }
            } catch (ExecutionException e2) {
                SimpleTimeLimiter.b(e2, true);
                throw null;
            } catch (TimeoutException e3) {
                // cancel(true) requests interruption of the worker that may still be running the
                // method, and the checked timeout becomes an unchecked one for the proxy's caller.
                futureSubmit.cancel(true);
                throw new UncheckedTimeoutException(e3);
            }
        } catch (Throwable th) {
            // Checked exceptions such as InterruptedException reach the proxy's caller through
            // sneakyRethrow, with no wrapping added.
            throw sneakyRethrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        throw (T) t;
    }
}
