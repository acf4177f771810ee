/*
 * Runs one of several jobs chosen by the kind code, reading its two inputs from the primary and
 * secondary fields and casting them to the types that job expects. Kinds 0 and 1 query measurement
 * services. Kind 2 either deletes or sends cached crash reports, depending on a Boolean. Kind 3
 * writes the current session's user ID to a metadata file, and kind 4 delegates to
 * CrashlyticsCore. Every other kind, including 5 from the Context constructor, starts the
 * messaging service. If kind and the stored objects' types do not match, call throws a
 * ClassCastException.
 */
package app.measurement;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzai;
import com.google.android.gms.measurement.internal.zzgq;
import com.google.android.gms.measurement.internal.zzkz;
import com.google.android.gms.measurement.internal.zzq;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CommonUtils;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.UserMetadata;
import com.google.firebase.crashlytics.internal.settings.SettingsDataProvider;
import com.google.firebase.iid.ServiceStarter;

import com.ixleto.sticker.activity.FilterCallback;

import crashreport.CrashFileFilter;
import crashreport.CrashlyticsController;
import crashreport.UserMetaJson;
import crashreport.UserMetaStore;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public final class TaskCallable implements Callable
{
    /**
     * Selects the branch in call; values outside 0 to 4 all fall to the default branch.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;

    public TaskCallable(final int kind, final Object primary, final Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Stores the intent as primary and the context as secondary, the order the default branch
     * reads them back in, so callers of the three-argument constructor must pass them the same way
     * round.
     */
    public TaskCallable(final Context context, final Intent intent) {
        this.kind = 5;
        this.secondary = context;
        this.primary = intent;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            default: {
                return ServiceStarter.getInstance().startMessagingService((Context)this.secondary, (Intent)this.primary);
            }
            case 4: {
                return CrashlyticsCore.a((CrashlyticsCore)this.primary, (SettingsDataProvider)this.secondary);
            }
            case 3: {
                final CrashlyticsController controller = (CrashlyticsController)this.primary;
                final String sessionId = controller.currentSessionId();
                // Without an open session there is no file name to write to, so this branch only
                // logs and returns null.
                if (sessionId != null) {
                    controller.reportManager.persistUserId(sessionId);
                    final UserMetadata userData = (UserMetadata)this.secondary;
                    final Charset charset = UserMetaStore.CHARSET;
                    // The file name is the session ID with user.meta appended, so session abc
                    // writes abcuser.meta in the storage files directory.
                    final File file = new File(controller.storage.getFilesDir(), sessionId.concat("user.meta"));
                    BufferedWriter bufferedWriter = null;
                    // Any failure while building the JSON or writing it is logged and swallowed,
                    // so call still returns null.
                    try {
                        final UserMetaJson userMetaJson = new UserMetaJson();
                        final String userId = userData.getUserId();
                        userMetaJson.put("userId", (Object)userId);
                        final String json = userMetaJson.toString();
                        final FileOutputStream stream = new FileOutputStream(file);
                        final OutputStreamWriter writer = new OutputStreamWriter(stream, UserMetaStore.CHARSET);
                        bufferedWriter = new BufferedWriter(writer);
                        bufferedWriter.write(json);
                        bufferedWriter.flush();
                    }
                    catch (Exception ex) {
                        Logger.getLogger().e("Error serializing user metadata.", (Throwable)ex);
                    }
                    finally {
                        // Runs on success and failure alike; bufferedWriter is still null if the
                        // failure came before it was created.
                        CommonUtils.closeOrLog(bufferedWriter, "Failed to close user metadata file.");
                    }
                }
                else {
                    Logger.getLogger().d("Tried to cache user data while no session was open.");
                }
                return null;
            }
            case 2: {
                final Boolean b = (Boolean)this.secondary;
                // Unboxing means a null secondary throws here, before either branch runs.
                final boolean booleanValue = b;
                final FilterCallback filterCallback = (FilterCallback)this.primary;
                final CrashlyticsController crashlyticsController = (CrashlyticsController)filterCallback.controller;
                Task forResult;
                // False discards the reports: matching crash files are deleted, the report manager
                // is emptied, and reportsHandled is completed with null.
                if (!booleanValue) {
                    Logger.getLogger().v("Deleting cached crash reports...");
                    final CrashFileFilter filter = CrashlyticsController.crashFileFilter;
                    final File[] listFiles = crashlyticsController.storage.getFilesDir().listFiles(filter);
                    // File.listFiles returns null when the directory cannot be listed, so an empty
                    // array keeps the loop from failing.
                    final File[] array = (listFiles != null) ? listFiles : new File[0];
                    for (int length = array.length, j = 0; j < length; ++j) {
                        array[j].delete();
                    }
                    crashlyticsController.reportManager.removeAllReports();
                    crashlyticsController.reportsHandled.trySetResult(null);
                    forResult = Tasks.forResult((Object)null);
                }
                else {
                    Logger.getLogger().d("Sending cached crash reports...");
                    final boolean grant = (boolean)b;
                    // True means the cached reports are to be sent, so data collection permission
                    // is granted before the follow-up step is chained.
                    crashlyticsController.dataCollection.grantDataCollectionPermission(grant);
                    final ExecutorService executorService = (ExecutorService)crashlyticsController.backgroundWorker.executor;
                    // The continuation runs on the controller's background executor only after
                    // filterCallback.task succeeds, and the FilterCallback receives this callable
                    // and that executor.
                    forResult = ((Task)filterCallback.task).onSuccessTask(executorService, new FilterCallback(10, this, executorService));
                }
                return forResult;
            }
            case 1: {
                final zzq appData = (zzq)this.secondary;
                final zzkz service = (zzkz)this.primary;
                // checkNotNull throws if appData.zza is null, so a missing value fails here rather
                // than later.
                final zzai consent = service.F(Preconditions.checkNotNull(appData.zza));
                final zzah storage = zzah.ANALYTICS_STORAGE;
                Object instanceId;
                // Both the stored consent and the consent carried in appData.zzv must allow
                // ANALYTICS_STORAGE; if either refuses, the branch logs and returns null.
                if (consent.zzi(storage) && zzai.zzb(appData.zzv).zzi(storage)) {
                    instanceId = service.E(appData).x();
                }
                else {
                    service.zzay().zzj().zza("Analytics storage consent denied. Returning null app instance id");
                    instanceId = null;
                }
                return instanceId;
            }
            case 0: {
                // Reads field c of the zzgq held in primary and passes secondary to it as a
                // String.
                final zzkz service = ((zzgq)this.primary).c;
                service.a();
                return service.zzi().A((String)this.secondary);
            }
        }
    }
}
