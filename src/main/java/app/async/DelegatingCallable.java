/*
 * Runs one of three actions when called, chosen by op. Op 0 reflectively invokes the Method in
 * target on receiver arg with the Object[] in args. Op 1 forwards arg and the byte[] in args
 * through the ab3 target. Any other op asks a CacheLoader to reload key arg with old value args
 * and blocks for the result. Failures from any branch leave call() as thrown, checked or not,
 * without being wrapped.
 */
package app.async;

import ads_mobile_sdk.ab3;
import ads_mobile_sdk.jl2;

import com.google.common.cache.CacheLoader;
import com.google.common.util.concurrent.SimpleTimeLimiter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

public final class DelegatingCallable implements Callable {
    public final int op;
    public final Object target;
    public final Object arg;
    /**
     * The meaning of args depends on op: an Object[] of reflective arguments for 0, a byte[] for
     * 1, and the previous value handed to reload otherwise.
     */
    public final Object args;

    public DelegatingCallable(Object obj, Object obj2, Object obj3, int op) {
        this.op = op;
        this.target = obj;
        this.arg = obj2;
        this.args = obj3;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        try {
            switch (this.op) {
                case 0:
                    Method method = (Method) this.target;
                    Object receiver = this.arg;
                    Object[] arguments = (Object[]) this.args;
                    try {
                        return method.invoke(receiver, arguments);
                    } catch (InvocationTargetException e) {
                        SimpleTimeLimiter.b(e, false);
                        throw null;
                    }
                case 1:
                    ((ab3) this.target).a.a((jl2) this.arg, null, (byte[]) this.args);
                    return null;
                default:
                    // reload returns a future, and get() blocks the calling thread until the new
                    // value is ready; its ExecutionException goes out through sneakyRethrow
                    // unchanged.
                    return ((CacheLoader) this.target).reload(this.arg, this.args).get();
            }
        } catch (Throwable th) {
            throw sneakyRethrow(th);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler accepts throwing any
     * Throwable; the cast is erased at runtime and the original exception propagates as is.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        throw (T) t;
    }
}
