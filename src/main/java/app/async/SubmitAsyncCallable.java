/*
 * Adapts a plain Callable to Guava's AsyncCallable by submitting it to the given
 * ListeningExecutorService on each call() and returning that executor's future.
 */
package app.async;

import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Callable;

public final class SubmitAsyncCallable implements AsyncCallable {
    public final ListeningExecutorService executor;
    public final Callable task;

    public SubmitAsyncCallable(Callable callable, ListeningExecutorService listeningExecutorService) {
        this.executor = listeningExecutorService;
        this.task = callable;
    }

    @Override // com.google.common.util.concurrent.AsyncCallable
    public final ListenableFuture call() {
        // Each call submits the task again, so calling call() twice runs the task twice.
        return this.executor.submit(this.task);
    }
}
