package app.indexing;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.libs.punchclock.threads.TracingHandler;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Ensures only one pending write can be running at a time. Callbacks are posted to the
 * client's Looper.
 *
 * Pending writes are continued when the previous write is completed via {@code onComplete}.
 */
public final class SerialTaskExecutor implements OnCompleteListener<Void>, Executor {
    public final AppIndexingClient client;
    public final TracingHandler handler;
    // All writes get queued up in this queue and executed serially.
    public final ArrayDeque<PendingWrite> pendingWrites = new ArrayDeque<>();
    // Write state: 0 = idle, 1 = write started, 2 = write finished and waiting for onComplete.
    public int state = 0;

    public SerialTaskExecutor(AppIndexingClient client) {
        this.client = client;
        this.handler = new TracingHandler(client.getLooper());
    }

    /**
     * State 2 means IndexingTask saw success and left the next start to this callback, so the
     * queue head is started here. Any other state only returns to idle.
     */
    @Override
    public void onComplete(Task<Void> task) {
        PendingWrite continuation = null;
        synchronized (pendingWrites) {
            if (state == 2) {
                continuation = pendingWrites.peek();
                Preconditions.checkState(continuation != null);
            }
            state = 0;
        }

        if (continuation != null) {
            continuation.startWrite();
        }
    }

    @Override
    public void execute(Runnable runnable) {
        // Any listener given this executor runs on the client's Looper thread, not the caller's.
        handler.post(runnable);
    }
}
