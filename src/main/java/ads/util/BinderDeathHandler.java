/*
 * Death recipient that, when the remote binder dies, fails each outstanding request of the owning
 * u13 with a RemoteException naming service.c. Pending requests in list d are failed and the list
 * cleared first, then the task sources in set e are failed and cleared while holding lock f.
 */
package ads.util;

import ads_mobile_sdk.oz2;
import ads_mobile_sdk.u13;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashSet;

public final class BinderDeathHandler implements IBinder.DeathRecipient {
    public final u13 owner;

    public BinderDeathHandler(u13 owner) {
        this.owner = owner;
    }

    @Override // android.os.IBinder.DeathRecipient
    public final void binderDied() {
        u13 service = this.owner;
        service.b.a("reportBinderDeath", new Object[0]);
        // If field j holds any non-null value, the handler throws ClassCastException here instead
        // of failing the requests.
        if (service.j.get() != null) {
            throw new ClassCastException();
        }
        service.b.a("%s : Binder has died.", new Object[]{service.c});
        ArrayList pending = service.d;
        int size = pending.size();
        for (int i = 0; i < size; i++) {
            oz2 request = (oz2) pending.get(i);
            RemoteException exception = new RemoteException(ResourceUtils.buildString(new StringBuilder(), service.c, " : Binder has died."));
            TaskCompletionSource completion = request.a;
            // Requests without a completion source are skipped, and trySetException leaves tasks
            // that are already complete untouched.
            if (completion != null) {
                completion.trySetException(exception);
            }
        }
        service.d.clear();
        // Set e is iterated and cleared under lock f, so other code synchronized on f cannot
        // change it mid-loop.
        synchronized (service.f) {
            for (TaskCompletionSource source : (HashSet<TaskCompletionSource>) service.e) {
                source.trySetException(new RemoteException(service.c + " : Binder has died."));
            }
            service.e.clear();
        }
    }
}
