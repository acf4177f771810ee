package app.util;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A background thread pool of up to maxCount threads, each ending after 30 s idle (see AppUtils'
 * primaryConfig and secondaryConfig); tasks wait in an unbounded queue.
 */
public class BitmapCompressorConfig {
    public int minCount;
    public int maxCount;
    private ThreadPoolExecutor executor;

    private synchronized ThreadPoolExecutor executor() {
        if (executor == null) {
            executor = new ThreadPoolExecutor(maxCount, maxCount, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
            executor.allowCoreThreadTimeOut(true);
        }
        return executor;
    }

    public void execute(Runnable task) {
        executor().execute(task);
    }

    public void post(Runnable task) {
        execute(task);
    }

    public Future<?> submit(Runnable task) {
        return executor().submit(task);
    }
}
