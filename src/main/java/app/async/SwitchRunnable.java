/*
 * Performs one of many unrelated deferred actions on target, chosen by kind, so a single Runnable
 * type can be posted to handlers, executors and futures. Kinds 0 to 28 each cast target to a fixed
 * type and run one step on it, such as closing a resource, cancelling a future, recreating an
 * activity, loading emoji metadata or registering system callbacks. Every other kind treats target
 * as a MaterialBackOrchestrator. Several branches swallow failures so that the thread running them
 * is not disturbed. Kind 19 can post a new kind-21 instance with the same worker, chaining two
 * runs.
 */
package app.async;

import ads_mobile_sdk.e32;
import ads_mobile_sdk.ew1;
import ads_mobile_sdk.mk2;
import ads_mobile_sdk.wl3;
import ads_mobile_sdk.xn3;
import ads_mobile_sdk.yn3;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Trace;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dorrelin.photoeditor.R$string;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.source.hls.HlsMediaPeriod;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.libraries.ads.mobile.sdk.common.BaseAdAssetViewContainer;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ClosingFuture;
import com.google.common.util.concurrent.Uninterruptibles;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.BaseActivity;

import activities.ActivityRestarter;
import activities.RecreateCallbacks;
import ad.slot.AdHolder;
import ad.slot.AdManager;
import analytics.AnalyticsLogger;
import app.tasks.SheetItem;
import emoji.FontHelper;
import events.EventLogger;
import fonts.FontResult;
import handlers.HandlerHolder;
import listeners.NetworkUtils;
import prefs.PrefsHelper;
import reward.DebugFlags;
import reward.RewardCallback;
import support.EmojiMetadata;
import support.NetworkCallbackAdapter;
import trace.TraceSections;
import tracing.TraceHelper;
import tracking.AdShowTracker;
import typeface.TypefaceFactory;
import utils.BitmapUtils;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.nio.MappedByteBuffer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class SwitchRunnable implements Runnable {
    /**
     * Values outside 0 to 28, negatives included, fall to the default branch.
     */
    public final int kind;
    /**
     * The runtime type of target must match the branch chosen by kind; a mismatch fails with
     * ClassCastException only when run() executes.
     */
    public final Object target;

    public SwitchRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Creates a full-width, zero-height View (MATCH_PARENT width, 0 height) in e the first time it
     * is needed and adds it to the b_4 container unless it is already that container's child.
     * Nothing happens once d.get() is true or when b_4 or its context is null.
     */
    private final void ensureSpacerAttached() {
        ew1 owner = (ew1) this.target;
        // Holding the owner's monitor makes the check of d, the creation of e and addView one step
        // for any other code that locks the same object.
        synchronized (owner) {
            if (owner.d.get()) {
                return;
            }
            BaseAdAssetViewContainer view = owner.b_4;
            if (view != null) {
                Context context = view.getContext();
                if (context != null) {
                    if (owner.e == null) {
                        View spacer = new View(context);
                        spacer.setLayoutParams(new FrameLayout.LayoutParams(-1, 0));
                        owner.e = spacer;
                    }
                    BaseAdAssetViewContainer mediaPlaceHolder = owner.b_4;
                    View mediaSpacer = owner.e;
                    // A spacer with no parent or a different parent is added here;
                    // ViewGroup.addView throws IllegalStateException when the child still has
                    // another parent.
                    if (!AnalyticsLogger.areEqual(mediaPlaceHolder, mediaSpacer != null ? mediaSpacer.getParent() : null)) {
                        ViewGroup viewGroup = owner.b_4;
                        if (viewGroup != null) {
                            viewGroup.addView(owner.e);
                        }
                    }
                }
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        int which = this.kind;
        // useRelaunch starts true and is cleared only in kind 3, when the SDK level is neither 26
        // nor 27.
        boolean useRelaunch = true;
        switch (which) {
            case 0:
                Closeable closeable = (Closeable) this.target;
                Logger logger = ClosingFuture.d;
                // Close failures of type IOException or RuntimeException are logged at WARNING on
                // ClosingFuture's logger instead of propagating; an Error is not caught.
                try {
                    closeable.close();
                    return;
                } catch (IOException | RuntimeException e) {
                    ClosingFuture.d.log(Level.WARNING, "thrown by close()", e);
                    return;
                }
            case 1:
                ((ScheduledFuture) this.target).cancel(false);
                return;
            case 2:
                DeferredExecution deferred = (DeferredExecution) this.target;
                try {
                    // Waits through interrupts, which Guava restores on the thread afterwards. Any
                    // outcome, whether success, failure or cancellation, is ignored, so
                    // task.execute() runs once the future is done.
                    Uninterruptibles.getUninterruptibly(deferred.future);
                } catch (ExecutionException | RuntimeException | Error ignored) {
                }
                deferred.task.execute();
                return;
            case 3:
                Activity activity = (Activity) this.target;
                if (activity.isFinishing()) {
                    return;
                }
                int sdkInt = Build.VERSION.SDK_INT;
                // From API 28 on, plain recreate() is used with no reflection.
                if (sdkInt >= 28) {
                    Class targetClass = ActivityRestarter.targetClass;
                    activity.recreate();
                    return;
                }
                Class restarterClass = ActivityRestarter.targetClass;
                boolean legacyRelaunch = sdkInt == 26 || sdkInt == 27;
                Method relaunchMethod = ActivityRestarter.relaunchMethod;
                // Reflection is attempted only if relaunchMethod exists on API 26 or 27, and
                // fallbackMethod or primaryMethod exists. For example, on API 25 with
                // primaryMethod set, callbacks are registered and recreate() runs inside the
                // bracketed block; on API 27 with relaunchMethod null, the code goes straight to
                // plain recreate() below.
                if ((!legacyRelaunch || relaunchMethod != null) && (ActivityRestarter.fallbackMethod != null || ActivityRestarter.primaryMethod != null)) {
                    try {
                        Object key = ActivityRestarter.keyField.get(activity);
                        if (key != null) {
                            Object owner = ActivityRestarter.ownerField.get(activity);
                            if (owner != null) {
                                Application application = activity.getApplication();
                                RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                                application.registerActivityLifecycleCallbacks(callbacks);
                                // Posting to the main handler runs this kind-2 PostedAction only
                                // after the current main-thread message, so it comes after the
                                // relaunch or recreate below.
                                ActivityRestarter.mainHandler.post(new PostedAction(2, callbacks, key, false));
                                if (sdkInt != 26) {
                                    if (sdkInt != 27) {
                                        useRelaunch = false;
                                    }
                                }
                                try {
                                    if (useRelaunch) {
                                        relaunchMethod.invoke(owner, key, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                    } else {
                                        activity.recreate();
                                    }
                                } catch (Throwable th) {
                                    // On failure the kind-3 PostedAction is still posted, then the
                                    // rethrow is caught by the outer catch, which swallows it so
                                    // that plain recreate() runs below.
                                    ActivityRestarter.mainHandler.post(new PostedAction(3, application, callbacks, false));
                                    throw th;
                                }
                                ActivityRestarter.mainHandler.post(new PostedAction(3, application, callbacks, false));
                                return;
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }
                // Reached when the reflective prerequisites are missing, key or owner is null, or
                // any step above threw.
                activity.recreate();
                return;
            case 4:
                ((HlsMediaPeriod) this.target).onPrepared();
                return;
            case 5:
                ((HandlerThread) this.target).quit();
                return;
            case 6:
                DebugFlags flags = (DebugFlags) this.target;
                // The block runs at most once while DebugFlags.handled stays true. It needs an
                // activity whose progressFragment is added; a null fragment counts as not added.
                if (!DebugFlags.handled && DebugFlags.activity != null) {
                    androidx.fragment.app.t_2 progress = DebugFlags.activity.progressFragment;
                    if ((progress != null && progress.isAdded()) == true) {
                        // Only an ad that firstReady returns from the "reward_InterstitialAd" slot
                        // is shown; null means none is ready.
                        AdHolder holder = AdManager.obtain(DebugFlags.activity, "reward_InterstitialAd").firstReady("");
                        if (holder != null) {
                            holder.show(flags.rewardListener, "ad_unlockvip");
                            RewardCallback callback = DebugFlags.callback;
                            if (callback != null) {
                                callback.onShown();
                            }
                            // The stored count is lowered by one and isRewarded is set right after
                            // show(); for example, a count of 3 is stored as 2.
                            long remaining = PrefsHelper.getRewardTimes() - 1;
                            PrefsHelper.putLong(PhotoApp.instance, "rewardTimes", remaining);
                            PrefsHelper.putBoolean(PhotoApp.instance, "isRewarded", true);
                            AdShowTracker tracker = AdShowTracker.INSTANCE;
                            BitmapUtils.tracker().track(holder, "ad_unlockvip_adshow");
                        } else {
                            EventLogger.log(null, "ad_unlockvip_loading_timeout");
                            // Without a ready ad a timeout event is logged and a long toast is
                            // shown; handled is still set below, so later runs only remove the
                            // progress fragment.
                            Toast.makeText(DebugFlags.activity, R$string.reward_no_ad_toast, 1).show();
                        }
                        DebugFlags.handled = true;
                    }
                }
                // The progress fragment is removed whenever an activity is set, whether or not an
                // ad was shown.
                BaseActivity baseActivity = DebugFlags.activity;
                if (baseActivity != null) {
                    baseActivity.removeProgressFragment();
                    return;
                }
                return;
            case 7:
                int ssConstant = SsMediaSource.B;
                ((SsMediaSource) this.target).g();
                return;
            case 8:
                ((CarouselLayoutManager) this.target).F();
                return;
            case 9:
                WorkInitializer workInitializer = (WorkInitializer) this.target;
                workInitializer.d.runCriticalSection(new SheetItem(workInitializer, 14));
                return;
            case 10:
                ((HandlerHolder) this.target).handle();
                return;
            case 11:
                ((AnalyticsCollector) this.target).h.release();
                return;
            case 12:
                ((ComponentActivity) this.target).invalidateMenu();
                return;
            case 13:
                androidx.activity.i drawnExecutor = (androidx.activity.i) this.target;
                // The pending Runnable in d is cleared only after it runs, so a second run does
                // nothing; if run() throws, d stays set.
                Runnable pending = drawnExecutor.d;
                if (pending != null) {
                    pending.run();
                    drawnExecutor.d = null;
                    return;
                }
                return;
            case 14:
                androidx.activity.j_2.a((androidx.activity.j_2) this.target);
                return;
            case 15:
                androidx.emoji2.text.o_2 loader = (androidx.emoji2.text.o_2) this.target;
                // Returns early when j is already null; j is read under the lock on f here and
                // again before each report.
                synchronized (loader.f) {
                    if (loader.j == null) {
                        return;
                    }
                }
                try {
                    FontResult fontResult = loader.c();
                    int resultCode = fontResult.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.f) {
                        }
                    }
                    if (resultCode != 0) {
                        // Every non-zero code, including 2, ends here, and onFailed receives the
                        // code in the message, for example "fetchFonts result is not OK. (1)".
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    EmojiMetadata metadata;
                    try {
                        int traceVersion = TraceHelper.version;
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontHelper fontHelper = loader.e;
                        Context fontContext = loader.c;
                        FontResult[] fonts = {fontResult};
                        com.android.billingclient.api.K_2 typefaceImpl = TypefaceFactory.impl;
                        TraceSections.begin("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            typeface = TypefaceFactory.impl.i(fontContext, fonts, 0);
                        } finally {
                            // Ends the createFromFontInfo section even when typeface creation
                            // throws, keeping begin and end calls paired.
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = BitmapUtils.mapFile(loader.c, fontResult.source);
                        // Both the mapped buffer and the typeface are required; a null from either
                        // one goes to onFailed as "Unable to open file.".
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new EmojiMetadata(typeface, PrefsHelper.readMetadata(buffer));
                        } catch (Throwable th) {
                            int version = TraceHelper.version;
                            Trace.endSection();
                            throw th;
                        }
                        Trace.endSection();
                    } catch (Throwable th) {
                        int version = TraceHelper.version;
                        // Each catch ends its own section before rethrowing, so after a failure in
                        // MetadataRepo.create both that section and buildTypeface are closed,
                        // innermost first.
                        Trace.endSection();
                        throw th;
                    }
                    Trace.endSection();
                    // j is read again under the lock on f, so if it became null during loading the
                    // metadata is dropped without a report.
                    synchronized (loader.f) {
                        NetworkUtils listener = loader.j;
                        if (listener != null) {
                            listener.onLoaded(metadata);
                        }
                    }
                    loader.a();
                    return;
                } catch (Throwable failure) {
                    synchronized (loader.f) {
                        NetworkUtils listener = loader.j;
                        if (listener != null) {
                            listener.onFailed(failure);
                        }
                    }
                    loader.a();
                    return;
                }
            case 16:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) this.target);
                return;
            case 17:
                e32 monitor = (e32) this.target;
                NetworkCallbackAdapter callbackAdapter = new NetworkCallbackAdapter(monitor, 1);
                try {
                    // Any failure is swallowed here: a null service from checkNotNull, a
                    // SecurityException without the network-state permission, or the method being
                    // absent below API 24.
                    ConnectivityManager connectivityManager = (ConnectivityManager) Preconditions.checkNotNull((ConnectivityManager) monitor.a.getSystemService("connectivity"));
                    connectivityManager.registerDefaultNetworkCallback(callbackAdapter);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 18:
                ensureSpacerAttached();
                return;
            case 19:
                mk2 scheduler = (mk2) this.target;
                wl3 worker = (wl3) scheduler.a.get();
                long delay = scheduler.e;
                // A positive delay e defers worker.a() by posting a kind-21 SwitchRunnable through
                // worker.e; zero or negative runs it at once. For example, e = 0 calls a() now,
                // while e = 500 hands the call to worker.e with 500.
                if (delay <= 0) {
                    worker.a();
                    return;
                } else {
                    worker.e.a(new SwitchRunnable(worker, 21), delay);
                    return;
                }
            case 20:
                ((HttpURLConnection) this.target).disconnect();
                return;
            case 21:
                ((wl3) this.target).a();
                return;
            case 22:
                yn3 watcher = (yn3) this.target;
                xn3 activeCallback = new xn3(watcher);
                try {
                    AppOpsManager appOpsManager = (AppOpsManager) Preconditions.checkNotNull((AppOpsManager) watcher.b.getSystemService("appops"));
                    // startWatchingActive with an executor requires API 30; its absence, a null
                    // service or a SecurityException is swallowed.
                    appOpsManager.startWatchingActive(yn3.h, watcher.c, activeCallback);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 23:
                com.applovin.exoplayer2.a.a_2.x((com.applovin.exoplayer2.a.a_2) this.target);
                return;
            case 24:
                com.applovin.exoplayer2.m.a.i.a((com.applovin.exoplayer2.m.a.i) this.target);
                return;
            case 25:
                com.applovin.exoplayer2.ui.d_2.b((com.applovin.exoplayer2.ui.d_2) this.target);
                return;
            case 26:
                int barHeightDp = DefaultTimeBar.DEFAULT_BAR_HEIGHT_DP;
                ((DefaultTimeBar) this.target).f(false);
                return;
            case 27:
                int showTimeoutMs = StyledPlayerControlView.DEFAULT_SHOW_TIMEOUT_MS;
                ((StyledPlayerControlView) this.target).j();
                return;
            case 28:
                ViewUtils.requestFocusAndShowKeyboard((EditText) this.target, false);
                return;
            default:
                ((MaterialBackOrchestrator) this.target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
        }
    }
}
