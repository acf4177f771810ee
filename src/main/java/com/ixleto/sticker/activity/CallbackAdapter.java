/*
 * Acts as one object behind many single-method interfaces, with each method casting target to the
 * type it needs. These cover profile install results, a file channel, loader and fetcher
 * factories, pack choice in the image editor, a resource bundle, instance id lookups, copying a
 * stream to a file, releasing a latch, serial write failures, task continuations and a settings
 * fetch. The caller must match the constructor argument to the interface it later invokes, because
 * a wrong target fails only as a ClassCastException at call time. kind matters only where a choice
 * is made: in createOperation, and in the int constructor, which builds the target itself for
 * kinds 11 and 14.
 */
package com.ixleto.sticker.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.widget.OverlayControls;
import androidx.profileinstaller.ProfileInstallReceiver;

import ads.util.AdHelper;

import analytics.EventLogger;

import app.indexing.PendingWrite;
import app.indexing.SerialTaskExecutor;

import app.support.TaggedHolder;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.common.collect.f1_2;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CommonUtils;
import com.google.firebase.crashlytics.internal.settings.SettingsController;
import com.google.firebase.crashlytics.internal.settings.model.SettingsData;
import com.google.firebase.crashlytics.internal.settings.model.SettingsRequest;
import com.google.firebase.crashlytics.internal.settings.network.SettingsSpiCall;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.ixleto.sticker.data.StickerPack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.channels.FileChannel;
import java.util.ConcurrentModificationException;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import appcontext.AppContextHolder;

import engine.ResourceBundle;
import engine.ResourceSet;

import bytes.ByteArrayPool;

import buffer.ImageBuffer;

import fetch.AssetDataFetcher;
import fetch.DataFetcher;
import fetch.UriDataFetcher;

import model.AssetFetcherFactory;
import model.AssetLoader;
import model.Loader;
import model.LoaderFactory;
import model.LoaderRegistry;
import model.TimedCache;
import model.UriFetcherFactory;
import model.UriLoader;

import chooser.PackChooseListener;

import channel.ChannelSource;

import profile.InstallResultCallback;

import pool.PoolFactory;

import load.EncodeOptions;
import load.Encoder;

/**
 * One class serving many single-method callbacks; {@code kind} picks the behaviour
 * where several callbacks share a method, and {@code target} holds the object it works on.
 */
public final class CallbackAdapter implements PackChooseListener, OnFailureListener, Continuation, ChannelSource,
        InstallResultCallback, SuccessContinuation, PoolFactory, OnCompleteListener, FirebaseInstanceIdInternal,
        LoaderFactory, AssetFetcherFactory, Encoder, UriFetcherFactory {

    /**
     * Fixed at construction. In the code shown it is read only by createOperation and the int
     * constructor.
     */
    public final int kind;
    /**
     * Not final, because compareAndSetData replaces it. Its runtime type must match whichever
     * interface method is called.
     */
    public Object target;

    public CallbackAdapter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public boolean encode(Object obj, File file, EncodeOptions options) {
        // Delegates with a cast, so the object passed in must be an InputStream.
        return encode0((InputStream) obj, file, options);
    }

    @Override
    public void onResult(int resultCode, Serializable data) {
        String str;
        // Maps each known code to its name for logging. Code 9 and any unknown code get an empty
        // string.
        switch (resultCode) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Only codes 6, 7 and 8 are logged as errors. For those codes data is cast to Throwable,
        // so callers must pass the cause there.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", str, (Throwable) data);
        }
        ProfileInstallReceiver receiver = (ProfileInstallReceiver) target;
        // Every code, logged or not, is forwarded to the ProfileInstallReceiver held in target.
        receiver.setResultCode(resultCode);
    }

    @Override
    public FileChannel openChannel() throws FileNotFoundException {
        // target must be a File. If the file is missing, FileNotFoundException reaches the caller.
        return new FileInputStream((File) this.target).getChannel();
    }

    @Override
    public Loader createOperation(LoaderRegistry registry) {
        // Kind 13 means target is an AssetManager, and this object serves as the asset fetcher
        // factory for the loader. Every other kind yields a UriLoader that uses this object as its
        // Uri fetcher factory.
        switch (this.kind) {
            case 13:
                return new AssetLoader(0, (AssetManager) this.target, this);
            default:
                return new UriLoader(this);
        }
    }

    @Override
    public void onPackSelected(StickerPack pack) {
        // target must be the EditImageActivity. The chosen pack goes to its static helper, and
        // then the click is logged.
        EditImageActivity editImageActivity = (EditImageActivity) target;
        EditImageActivity.addStickerToPackAndFinish(editImageActivity, pack);
        AdHelper adHelper = AdHelper.getInstance();
        adHelper.getClass();
        AdHelper.logAnalyticsEvent(null, "choosepack_current_click");
    }

    @Override
    public Object createResources() {
        // Reads seven fields from the OverlayControls held in target and casts each to the type
        // the ResourceBundle constructor expects. They are passed in the order b, c, d, e, f, g,
        // h.
        OverlayControls holder = (OverlayControls) this.target;
        ImageBuffer bufferB = (ImageBuffer) holder.b;
        ResourceSet setF = (ResourceSet) holder.f;
        ResourceSet setG = (ResourceSet) holder.g;
        ImageBuffer bufferC = (ImageBuffer) holder.c;
        ImageBuffer bufferD = (ImageBuffer) holder.d;
        ImageBuffer bufferE = (ImageBuffer) holder.e;
        TaggedHolder taggedHolder = (TaggedHolder) holder.h;
        return new ResourceBundle(bufferB, bufferC, bufferD, bufferE, setF, setG, taggedHolder);
    }

    @Override
    public DataFetcher createFetcher(Uri uri) {
        // target must be a ContentResolver for this factory method.
        return new UriDataFetcher(1, uri, (ContentResolver) this.target);
    }

    @Override
    public String getId() {
        // Both id methods forward to the FirebaseInstanceId held in target.
        return ((FirebaseInstanceId) this.target).getId();
    }

    @Override
    public String getToken() {
        return ((FirebaseInstanceId) this.target).getToken();
    }

    @Override
    public DataFetcher createFetcher(AssetManager assetManager, String str) {
        // Unlike the Uri variant, this does not read target; the asset manager comes from the
        // argument.
        return new AssetDataFetcher(assetManager, str, 1);
    }

    public void compareAndSetData(f1_2 expected, f1_2 update) {
        // Compares references, not equality. If target is A and A is expected, target becomes
        // update. If target was already replaced by B, ConcurrentModificationException is thrown
        // and target stays B.
        if (this.target != expected) {
            throw new ConcurrentModificationException();
        }
        this.target = update;
    }

    @Override
    public void openPackCreation() {
        EditImageActivity editImageActivity = (EditImageActivity) target;
        // packCreateStarted stops repeated taps from starting PackCreateActivity twice. It is set
        // only after the start call.
        if (!editImageActivity.packCreateStarted) {
            Intent intent = new Intent(editImageActivity, PackCreateActivity.class);
            File imageFile = editImageActivity.stickerImageFile;
            if (imageFile != null) {
                // Each image path is added only when its file field is non-null. The border flag
                // and color are always sent.
                intent.putExtra("extra_image_path", imageFile.getAbsolutePath());
            }
            File trayFile = editImageActivity.trayImageFile;
            if (trayFile != null) {
                intent.putExtra("extra_image_head_path", trayFile.getAbsolutePath());
            }
            intent.putExtra("extra_has_border", editImageActivity.borderEnabled);
            intent.putExtra("extra_has_border_color", editImageActivity.stickerColor);
            // Request code 1002 lets the activity's result handler tell this return apart from
            // others.
            editImageActivity.startActivityForResult(intent, 1002);
            editImageActivity.packCreateStarted = true;
        }
        // Logged on every call, including when the creation screen was already opened.
        EventLogger.logEvent(null, "choosepack_new_click");
    }

    boolean encode0(InputStream data, File file, EncodeOptions options) {
        InputStream is = data;
        ByteArrayPool arrayPool = (ByteArrayPool) this.target;
        // Borrows a 65536-byte buffer from the pool in target, and every exit path below returns
        // it with put.
        byte[] buffer = (byte[]) arrayPool.get(byte[].class, 65536);
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            // Copies in chunks until read returns -1. For example, a 150000-byte stream is written
            // as 65536, 65536 and 18928 bytes.
            while (true) {
                int read = is.read(buffer);
                if (read == -1) {
                    break;
                }
                os.write(buffer, 0, read);
            }
            os.close();
        } catch (IOException e) {
            Log.isLoggable("StreamEncoder", 3);
            if (os != null) {
                try {
                    os.close();
                } catch (IOException closeError) {
                }
            }
            arrayPool.put(buffer);
            return false;
        } catch (Throwable th) {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException closeError) {
                }
            }
            arrayPool.put(buffer);
            throw th;
        }
        try {
            os.close();
        } catch (IOException e) {
        }
        arrayPool.put(buffer);
        return true;
    }

    /**
     * target must be a CountDownLatch. It is counted down on every completion, whether the task
     * succeeded or failed, so a waiting thread is released either way.
     */
    @Override
    public void onComplete(Task it) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onFailure(Exception exception) {
        // target is the write that failed, and the owner's queue serves as the lock.
        PendingWrite pendingWrite = (PendingWrite) target;
        Object lock = pendingWrite.owner.pendingWrites;
        PendingWrite nextWrite;
        synchronized (lock) {
            // The failed write is dequeued only when it is at the head of the queue. In that case
            // state is reset to 0 and the next queued write is picked; otherwise the queue is left
            // unchanged.
            if (pendingWrite.owner.pendingWrites.peek() == pendingWrite) {
                pendingWrite.owner.pendingWrites.remove();
                SerialTaskExecutor owner = pendingWrite.owner;
                owner.state = 0;
                nextWrite = (PendingWrite) owner.pendingWrites.peek();
            } else {
                nextWrite = null;
            }
        }

        // Failing this write's task and starting the next write both happen after the lock is
        // released, so any callbacks they trigger do not run while the queue is locked.
        pendingWrite.completion.trySetException(exception);
        if (nextWrite != null) {
            nextWrite.startWrite();
        }
    }

    @Override
    public Object then(Task task) throws Exception {
        // Ignores the finished task and runs the Callable held in target. Any exception it throws
        // becomes the failure of the continuation's task.
        Callable callable = (Callable) this.target;
        return callable.call();
    }

    public CallbackAdapter(Context context) {
        this.kind = 12;
        // Kind 12: target is a new AppContextHolder that wraps the given context.
        AppContextHolder appContextHolder = new AppContextHolder(context);
        this.target = (Object) appContextHolder;
    }

    @Override
    public Task then(Object obj) throws JSONException {
        SettingsController controller = (SettingsController) this.target;
        SettingsSpiCall spiCall = controller.f;
        SettingsRequest request = controller.b_4;
        // Fetches the settings JSON using the controller's request. A null result skips caching
        // and leaves the current settings in place, but a completed task is still returned.
        JSONObject settingsJson = spiCall.invoke(request, true);
        if (settingsJson != null) {
            SettingsData settingsData = controller.c.parseSettingsJson(settingsJson);
            long expiresAtMillis = settingsData.getExpiresAtMillis();
            // The settings are cached with their expiry time. The request's instance id is then
            // saved to shared preferences under existing_instance_identifier.
            controller.e.writeCachedSettings(expiresAtMillis, settingsJson);
            Logger.getLogger().d("Loaded settings: " + settingsJson.toString());
            String instanceId = request.instanceId;
            SharedPreferences.Editor editor = CommonUtils.getSharedPrefs(controller.a).edit();
            editor.putString("existing_instance_identifier", instanceId);
            editor.apply();
            controller.h.set(settingsData);
            AtomicReference settingsTask = controller.i;
            ((TaskCompletionSource) settingsTask.get()).trySetResult(settingsData.getAppSettingsData());
            TaskCompletionSource source = new TaskCompletionSource<>();
            source.trySetResult(settingsData.getAppSettingsData());
            settingsTask.set(source);
        }
        return Tasks.forResult(null);
    }

    public CallbackAdapter(int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 11:
                // Kind 11: the third argument true makes the LinkedHashMap access-ordered, so each
                // get moves its entry to the end and iteration runs from least to most recently
                // used.
                this.target = new LinkedHashMap(0, 0.75f, true);
                return;
            case 14:
                // Kind 14 wraps a TimedCache built with 500L. Any other kind leaves target null.
                this.target = new TimedCache(500L);
                return;
            default:
                return;
        }
    }

}
