/*
 * ActionTask that holds the zza array that ActionTask.a passes to the service.
 */
package app.indexing;

import com.google.firebase.appindexing.internal.zza;

public final class BatchActionTask extends ActionTask {
    public final zza[] actions;

    public BatchActionTask(zza[] actions) {
        this.actions = actions;
    }
}
