/*
 * Sends a batch of user actions to the indexing service and reports the outcome through a Task.
 * The method a stores the TaskCompletionSource and passes the service both a callback wrapping
 * this task and the batch's actions. The ResultHolder methods later complete that source with
 * success, or with an exception built from the Status.
 */
package app.indexing;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.icing.zzaa;
import com.google.android.gms.internal.icing.zzah;
import com.google.android.gms.internal.icing.zzaj;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.appindexing.internal.zzaf;

/**
 * A task to update user action histories.
 */
public abstract class ActionTask extends TaskApiCall<zzah, Void>
      implements BaseImplementation.ResultHolder<Status> {
    /**
     * Assigned only in a, so setResult or setFailedResult must not run before a.
     */
    public TaskCompletionSource<Void> completion;

    @Override
    public final void a(zzah client, TaskCompletionSource<Void> completion)
          throws DeadObjectException {
        this.completion = completion;

        zzaa service = (zzaa) client.getService();
        // The casts require every concrete instance to be a BatchActionTask; any other subclass
        // fails with ClassCastException.
        service.zza(new zzaj.zzc((BatchActionTask) this),
              ((BatchActionTask) this).actions);
    }

    @Override
    public final void setFailedResult(Status result) {
        // Throws IllegalArgumentException if a success status is passed here.
        Preconditions.checkArgument(
              !result.isSuccess(), "Failed result must not be success.");
        completion.setException(zzaf.zza(result, result.getStatusMessage()));
    }

    @Override
    public final void setResult(Status result) {
        if (result.isSuccess()) {
            completion.setResult(null);
        } else {
            // A non-success status gets this fixed message instead of its own status message.
            completion.setException(zzaf.zza(
                  result, "User Action indexing error, please try again."));
        }
    }
}
