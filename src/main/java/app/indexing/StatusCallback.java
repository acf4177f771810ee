/*
 * Receives the service's Status for one IndexingTask and forwards it to that task's PendingWrite
 * Task. A success status completes the Task, and a failure sets an exception built from the
 * status. It shares the call's TaskCompletionSource with IndexingTask.a, so a result already
 * handled there is ignored here.
 */
package app.indexing;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.appindexing.internal.zzaf;

/**
 * Callback for write result.
 */
public final class StatusCallback extends IStatusCallback.Stub {
    public final IndexingTask task;
    public final TaskCompletionSource<Void> completion;

    public StatusCallback(IndexingTask task, TaskCompletionSource<Void> completion) {
        this.task = task;
        this.completion = completion;
    }

    @Override
    public void onResult(Status status) {
        if (completion.trySetResult(null)) {
            if (status.isSuccess()) {
                task.pending.completion.setResult(null);
            } else {
                task.pending.completion.setException(
                        zzaf.zza(status, "Indexing error, please try again."));
            }
        }
    }
}
