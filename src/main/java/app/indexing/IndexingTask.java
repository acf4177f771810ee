/*
 * Runs one PendingWrite against the indexing service and advances the owner's write queue. The
 * method a sends the write with a StatusCallback and reads the returned status code. On code 3, it
 * completes the call's Task; if the owner is in state 0 it picks the queue head to restart,
 * otherwise it sets state 2 so SerialTaskExecutor.onComplete continues later. On any other code,
 * it removes this write from the queue, resets state to 0 and takes the next queued write. Any
 * continuation is started only after the queue lock is released.
 */
package app.indexing;

import android.os.DeadObjectException;
import android.util.Log;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.appindexing.FirebaseAppIndexingException;
import com.google.firebase.appindexing.internal.zze;
import com.google.firebase.appindexing.internal.zzg;
import com.google.firebase.appindexing.internal.zzt;

import strings.StringConcat;

/**
 * Sends one queued write to the indexing service.
 */
public final class IndexingTask extends TaskApiCall<zze, Void> {
    public final PendingWrite pending;

    public IndexingTask(PendingWrite pending) {
        this.pending = pending;
    }

    @Override
    public void a(zze client, TaskCompletionSource<Void> completion) throws DeadObjectException {
        // The callback and this method share the same completion, so whichever calls trySetResult
        // first decides the outcome and the other skips its work.
        StatusCallback callback = new StatusCallback(this, completion);
        zzg response = client.getService().zza(callback, pending.write);
        // Status 3 is success, 1 is handled without an error, a missing response counts as 2.
        int statusCode = (response == null) ? 2 : response.status;

        PendingWrite continuation = null;
        if (statusCode == 3) {
            zzt.isLoggable(Log.INFO);

            // trySetResult returns false when StatusCallback has already completed the Task, in
            // which case the queue is left as it is.
            if (completion.trySetResult(null)) {
                synchronized (pending.owner.pendingWrites) {
                    if (pending.owner.state == 0) {
                        continuation = pending.owner.pendingWrites.peek();
                        // In state 0 the queue head must be this same write, or checkState throws
                        // IllegalStateException.
                        Preconditions.checkState(continuation == pending);
                    } else {
                        // State 2 marks the write as finished and leaves the continuation to
                        // SerialTaskExecutor.onComplete.
                        pending.owner.state = 2;
                    }
                }
            }
        } else {
            // Status 1 skips the log entry and the exception but still dequeues this write below.
            if (statusCode != 1) {
                String errorMessage =
                        StringConcat.prefixed(41, statusCode, "API call failed. Status code: ");
                if (zzt.isLoggable(Log.ERROR)) {
                    Log.e("FirebaseAppIndex", errorMessage);
                }
                // The PendingWrite's Task fails only if this path completed the call first.
                if (completion.trySetResult(null)) {
                    pending.completion.setException(
                            new FirebaseAppIndexingException("Indexing error."));
                }
            }

            synchronized (pending.owner.pendingWrites) {
                // The head must be this write, which ties queue order to write order; otherwise
                // IllegalStateException is thrown.
                Preconditions.checkState(pending.owner.pendingWrites.poll() == pending);
                continuation = pending.owner.pendingWrites.peek();
                // Resetting to 0 lets continuation.startWrite pass its state check.
                pending.owner.state = 0;
            }
        }

        // Start the next queued write outside of the lock.
        if (continuation != null) {
            continuation.startWrite();
        }
    }
}
