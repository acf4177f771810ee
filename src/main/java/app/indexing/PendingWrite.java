/*
 * Pairs one write with its owning SerialTaskExecutor and a TaskCompletionSource that callers wait
 * on. startWrite claims the owner's single write slot by moving state from 0 to 1 under the queue
 * lock, then submits an IndexingTask through the client. IndexingTask or StatusCallback later
 * completes this write's Task.
 */
package app.indexing;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.appindexing.internal.zzy;
import com.ixleto.sticker.activity.CallbackAdapter;

/**
 * A queued index write and the task that completes when the write is done.
 */
public final class PendingWrite {
    public final TaskCompletionSource<Void> completion;
    public final zzy write;
    public final SerialTaskExecutor owner;

    public PendingWrite(SerialTaskExecutor owner, zzy write) {
        this.owner = owner;
        this.completion = new TaskCompletionSource<>();
        this.write = write;
    }

    public void startWrite() {
        synchronized (owner.pendingWrites) {
            // Throws IllegalStateException if another write is running, so only call this when
            // state is 0.
            Preconditions.checkState(owner.state == 0);
            owner.state = 1;
        }

        IndexingTask task = new IndexingTask(this);
        // The failure listener is dispatched through owner, which posts it to a handler on the
        // client's Looper.
        owner.client.doWrite(task).addOnFailureListener(owner, new CallbackAdapter(this, 1));
    }
}
