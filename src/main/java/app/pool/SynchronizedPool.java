package app.pool;

import androidx.core.util.Pools;

import kotlin.jvm.internal.Intrinsics;

/**
 * Synchronous pool of objects that can be resued without
 * causing GCs. This class has the same behavior as
 * {@link SimplePool} except that access to the pool is
 * synchronized.
 */
public final class SynchronizedPool extends Pools.SimplePool {
    // Synchronization lock
    public final Object lock;

    /**
     * Creates a new instance.
     *
     * @param maxPoolSize The max pool size.
     */
    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
        lock = new Object();
    }

    @Override
    public boolean release(Object element) {
        // A null element is rejected before the lock is taken.
        Intrinsics.checkNotNullParameter(element, "instance");
        // Acquire and release share one lock, so the pool's internal state is never changed by two
        // threads at once.
        synchronized (lock) {
            return super.release(element);
        }
    }

    @Override
    public Object acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }

}
