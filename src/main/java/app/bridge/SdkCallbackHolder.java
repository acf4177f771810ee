/*
 * Holds two untyped slots, primary and secondary, whose contents depend entirely on which
 * constructor built the instance; each method casts them to the types it expects, so a method only
 * works on an instance built for it and otherwise throws ClassCastException or
 * NullPointerException. One group of methods builds billing log protos from a log context in
 * primary and sends them through a BillingHandler in secondary. Another keeps per-key animation
 * entries in a KeyedMap with a companion LongKeyedArray. Other pairs drive a layout view search,
 * action-mode callbacks, SharedPreferences storage, a WebView message listener and App Set ID,
 * banner-ad and billing-reconnection callbacks.
 */
package app.bridge;

import app.async.TaskRunnable;
import app.billing.BillingHandler;

import viewsupport.InsetsSupport;
import viewsupport.ViewAnimator;
import viewsupport.ViewSupport;

import ads_mobile_sdk.ae1;
import ads_mobile_sdk.ah3;
import ads_mobile_sdk.b23;
import ads_mobile_sdk.bv0;
import ads_mobile_sdk.e7_2;
import ads_mobile_sdk.ek;
import ads_mobile_sdk.ev0;
import ads_mobile_sdk.hv0;
import ads_mobile_sdk.jr;
import ads_mobile_sdk.ki;
import ads_mobile_sdk.r9;
import ads_mobile_sdk.rl1;
import ads_mobile_sdk.ru0;
import ads_mobile_sdk.sb0;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;

import androidx.appcompat.app.G_2;
import androidx.appcompat.app.o_2;
import androidx.appcompat.app.x_2;
import androidx.emoji2.text.m_2;
import androidx.emoji2.text.u_2;
import androidx.emoji2.text.w_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.t0_2;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.k_2;
import androidx.preference.q_2;
import androidx.recyclerview.widget.g0_2;
import androidx.recyclerview.widget.q0_2;
import androidx.recyclerview.widget.r0_2;
import androidx.recyclerview.widget.s0_2;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import ads.util.AdsRuntime;
import ads.util.ListEntry;
import ads.util.LogSink;
import ads.util.MessageFormatter;
import ads.util.PayloadTransformer;
import ads.util.Releasable;
import ads.util.ResourceUtils;
import ads.util.StateUtils;
import ads.util.WebMessageBridge;

import com.android.billingclient.api.E_2;
import com.android.billingclient.api.F_2;
import com.android.billingclient.api.t_2;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.internal.icing.zzax;
import com.google.android.gms.internal.icing.zzbi;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjj;
import com.google.android.gms.internal.play_billing.zzjl;
import com.google.android.gms.internal.play_billing.zzjp;
import com.google.android.gms.internal.play_billing.zzjq;
import com.google.android.gms.internal.play_billing.zzju;
import com.google.android.gms.internal.play_billing.zzjz;
import com.google.android.gms.internal.play_billing.zzka;
import com.google.android.gms.internal.play_billing.zzkd;
import com.google.android.gms.internal.play_billing.zzke;
import com.google.android.gms.internal.play_billing.zzkg;
import com.google.android.gms.internal.play_billing.zzko;
import com.google.android.gms.internal.play_billing.zzku;
import com.google.android.gms.internal.play_billing.zzkw;
import com.google.android.gms.internal.play_billing.zzld;
import com.google.android.gms.internal.play_billing.zzlg;
import com.google.android.gms.internal.play_billing.zzp;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import outcome.Done;

import resume.Resumable;

import functions.ChangeListener;

import checks.AnalyticsLogger;
import checks.LambdaBase;

import property.PropertyRef;

import duration.TimeSpan;
import duration.TimeUnitKind;

import tasks.Continuation2;
import tasks.Launcher;
import tasks.Scope;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

import menu.MenuModel;
import menu.MenuWrapper;

import nativelib.NativeLibraryLoader;

import stickers.StickerPackLoader;

import collections.ArrayMarkers;
import collections.KeyedMap;
import collections.LongKeyedArray;

import actionmode.Mode;
import actionmode.ModeCallback;
import actionmode.ModeWrapper;

import signals.CancelListener;

import wrappers.CallbackWrapper;

import animinfo.ItemInfo;

public final class SdkCallbackHolder implements OnCompleteListener, Releasable, AdLoadCallback, ModeCallback, m_2,
        CancelListener, k_2, com.android.billingclient.api.c_2, E_2, zzbi {
    public static SdkCallbackHolder instance;
    /**
     * Untyped slot read by casts in every method; its meaning is fixed by the constructor that
     * filled it.
     */
    public Object primary;
    public Object secondary;

    /**
     * Sets up storePreference and removePreference: the package name only labels log and exception
     * messages, and mode 0 opens the "paid_storage_sp" file private to the app.
     */
    public SdkCallbackHolder(Context context) {
        primary = context.getPackageName();
        secondary = context.getSharedPreferences("paid_storage_sp", 0);
    }

    public SdkCallbackHolder(Object first, Object second) {
        primary = first;
        secondary = second;
    }

    // Stores the two arguments in reverse order.
    public SdkCallbackHolder(Object second, Object first, boolean swapped) {
        secondary = second;
        primary = first;
    }

    /**
     * Sets up the billing logger methods: primary is the log context copied into every event,
     * secondary a BillingHandler whose transport sends zzkw protos under "PLAY_BILLING_LIBRARY"
     * with "proto" encoding.
     */
    public SdkCallbackHolder(Context context, zzkg logContext) {
        BillingHandler billingHandler = new BillingHandler();
        try {
            // The runtime must be initialized before getInstance below can return it; a failure in
            // either step lands in the catch.
            TransportRuntime.initialize(context);
            billingHandler.transport = TransportRuntime.getInstance().newFactory(CCTDestination.INSTANCE)
                    .getTransport("PLAY_BILLING_LIBRARY", zzkw.class, Encoding.of("proto"), new PayloadTransformer(21));
        } catch (Throwable error) {
            // Logging stays disabled when the transport cannot be created.
            billingHandler.disabled = true;
        }
        this.secondary = billingHandler;
        primary = logContext;
    }

    /**
     * Tries to install the bridge as a WebView message listener and reports any failure through
     * handler.onUnavailable() instead of throwing.
     */
    public void installWebMessageListener() {
        WebView webView = (WebView) primary;
        WebMessageBridge handler = (WebMessageBridge) secondary;
        try {
            if (!WebViewFeature.a("WEB_MESSAGE_LISTENER")) {
                handler.onUnavailable();
                return;
            }
        } catch (NoClassDefFoundError error) {
            handler.onUnavailable();
            return;
        }
        try {
            // Removing first means a repeated call replaces the listener registered under the same
            // object name instead of adding a second one.
            WebViewCompat.removeWebMessageListener(webView, handler.getObjectName());
            e7_2 listener = new e7_2(this, 19);
            // The "*" rule lets pages from any origin post messages to the listener.
            WebViewCompat.addWebMessageListener(webView, handler.getObjectName(), new HashSet<>(Arrays.asList(new String[]{"*"})), listener);
            return;
        } catch (Exception error) {
            Log.e("OMIDLIB", "Error adding WebView listener", error);
            handler.onUnavailable();
            return;
        }
    }

    @Override
    public Object releaseOnce(Resumable continuation) {
        // getAndSet(true) lets only the first caller through, so the shared counter is decremented
        // once however many times or threads call this; later calls just return Done.INSTANCE.
        if (!((AtomicBoolean) secondary).getAndSet(true)) {
            ((ek) primary).getClass();
            rl1.b = rl1.a.decrementAndGet();
        }
        return Done.INSTANCE;
    }

    /**
     * primary starts from the given capacity and secondary from 0.
     */
    public SdkCallbackHolder(int capacity) {
        primary = StateUtils.createState(capacity);
        secondary = StateUtils.createState(0);
    }

    public SdkCallbackHolder() {
    }

    /**
     * Exactly one slot holds the animation object; the constructor below uses the other slot.
     */
    public SdkCallbackHolder(Animation animation) {
        this.primary = animation;
        this.secondary = null;
    }

    public SdkCallbackHolder(Animator animator) {
        this.primary = null;
        this.secondary = animator;
    }

    /**
     * The callback must also be a LambdaBase, or the cast throws here; setValue later casts it
     * back to ChangeListener to notify it.
     */
    public SdkCallbackHolder(ChangeListener callback, Object value) {
        this.primary = (LambdaBase) callback;
        this.secondary = value;
    }

    /**
     * helper.a starts at 0, but findFirstMatchingView and isMatchingView rewrite every helper
     * field before each check, so no state carries over between calls.
     */
    public SdkCallbackHolder(r0_2 layoutManager) {
        this.primary = layoutManager;
        q0_2 helper = new q0_2();
        helper.a = 0;
        this.secondary = helper;
    }

    /**
     * Kind 20 builds the map-and-array pair used by the animation-entry methods; any other kind
     * builds two e7_2 objects, the second wrapping the first.
     */
    public SdkCallbackHolder(int kind, boolean flag) {
        switch (kind) {
            case 20:
                primary = new KeyedMap(0);
                secondary = new LongKeyedArray();
                return;
            default:
                this.primary = new e7_2((byte) 0, 15);
                this.secondary = new e7_2((e7_2) this.primary, 4);
        }
    }

    public SdkCallbackHolder(WebView webView, WebMessageBridge bridge) {

        // Only the WebView is checked; a null bridge is accepted here and fails later in
        // installWebMessageListener.
        if (webView == null) {
            throw new IllegalArgumentException("WebView is null");
        }

        this.primary = webView;
        this.secondary = bridge;
    }

    /**
     * Gets or creates the entry for the key, stores the info in field c and sets bit 8, which
     * consumeAnimationInfo(key, 8) later reads and clears.
     */
    public void setAnimationListener(g0_2 key, ItemInfo animationInfo) {

        KeyedMap animationInfoMap = (KeyedMap) primary;

        s0_2 info = (s0_2) animationInfoMap.get(key);

        if (info == null) {
            info = s0_2.a();
            animationInfoMap.put(key, info);
        }

        info.c = animationInfo;
        info.a |= 8;
    }

    /**
     * Requires primary to hold an Animator and secondary a t0_2; the animator is ended before
     * anything is logged.
     */
    @Override
    public void endAnimation() {

        Animator animator = (Animator) primary;
        animator.end();
        t0_2 loadManager = (t0_2) secondary;

        if (FragmentManager.isLoggingEnabled(2)) {
            Objects.toString(loadManager);
        }
    }

    /**
     * Walks child indices from startIndex toward endIndex, endIndex excluded, in either direction:
     * a view that passes the startFilter check is returned at once, otherwise the last view that
     * passes the endFilter check is returned, or null.
     */
    public View findFirstMatchingView(int startIndex, int endIndex, int startFilter, int endFilter) {

        r0_2 layoutHelper = (r0_2) primary;
        int start = layoutHelper.b();
        int end = layoutHelper.c();
        // For example startIndex 5 and endIndex 0 give an increment of -1 and visit 5, 4, 3, 2, 1;
        // equal indices skip the loop and return null.
        int increment = endIndex > startIndex ? 1 : -1;
        View acceptableMatch = null;

        for (int i = startIndex; i != endIndex; i += increment) {

            View anotherView = layoutHelper.d(i);

            int anotherViewStart = layoutHelper.a(anotherView);
            int anotherViewEnd = layoutHelper.e(anotherView);
            q0_2 helper = (q0_2) secondary;

            // The container's bounds from b() and c() and the child's bounds from a() and e() are
            // loaded into the helper, which helper.a() then tests against the mask in helper.a.
            helper.b = start;
            helper.c = end;
            helper.d = anotherViewStart;
            helper.e = anotherViewEnd;

            // A filter of 0 disables that check, so both filters at 0 always return null.
            if (startFilter != 0) {

                helper.a = startFilter;

                if (helper.a()) {
                    return anotherView;
                }
            }

            if (endFilter != 0) {

                helper.a = endFilter;

                // Each later match overwrites the earlier one, so the match nearest endIndex is
                // kept.
                if (helper.a()) {
                    acceptableMatch = anotherView;
                }
            }
        }

        return acceptableMatch;
    }

    /**
     * Runs the same bounds test as the loop above for one view, with a fixed mask.
     */
    public boolean isMatchingView(View view) {

        r0_2 layoutHelper = (r0_2) primary;
        int start = layoutHelper.b();
        int end = layoutHelper.c();
        int viewStart = layoutHelper.a(view);
        int viewEnd = layoutHelper.e(view);
        q0_2 helper = (q0_2) secondary;

        helper.b = start;
        helper.c = end;
        helper.d = viewStart;
        helper.e = viewEnd;
        // Flag mask for the boundary check
        helper.a = 24579;

        return helper.a();
    }

    /**
     * Returns the spannable built lazily by b(), or null if b() never got past its early return.
     */
    @Override
    public Object getResult() {
        return (w_2) primary;
    }

    public Object getValue(Object thisRef, PropertyRef property) {

        AnalyticsLogger.checkParameter(thisRef, "thisRef");
        AnalyticsLogger.checkParameter(property, "property");

        // Uses the same monitor as setValue, so a read never sees a half-finished update and waits
        // while the change callback runs.
        synchronized (this) {
            return secondary;
        }
    }

    /**
     * Resumes the continuation once per call with one of three results: hv0 on success, ev0 with
     * INTERNAL_ERROR on cancellation, bv0 on any other failure; the two failure paths also log
     * through the provider's logger.
     */
    @Override
    public void onComplete(Task appSetIdInfoTask) {

        AnalyticsLogger.checkParameter(appSetIdInfoTask, "appSetIdInfoTask");

        boolean isSuccessful = appSetIdInfoTask.isSuccessful();
        ki gmsAppSetIdProvider = (ki) primary;
        Continuation2 continuation = (Continuation2) secondary;

        if (isSuccessful) {

            AppSetIdInfo appSetIdInfo = (AppSetIdInfo) appSetIdInfoTask.getResult();
            int baseValue = TimeSpan.baseValue;
            // getClass() on the clock field throws NullPointerException if it is null, before any
            // timestamp is taken.
            gmsAppSetIdProvider.c.getClass();
            long now = SystemClock.elapsedRealtime();
            TimeUnitKind unit = TimeUnitKind.MILLISECONDS;
            // The timestamp is elapsedRealtime in milliseconds converted through the MILLISECONDS
            // unit, so it is measured from boot, not wall-clock time.
            long timestamp = StickerPackLoader.convert(now, unit);
            jr entry = new jr(appSetIdInfo, timestamp);
            continuation.resumeWith(new hv0(entry));
            return;
        }

        if (appSetIdInfoTask.isCanceled()) {

            LogSink logSink = gmsAppSetIdProvider.b;
            CancellationException cancellationException =
                    new CancellationException("AppSet Id task was cancelled");

            ah3 logger = (ah3) logSink;

            logger.a("AppSet Id task was cancelled", (Throwable) cancellationException);

            continuation.resumeWith(
                    new ev0("Gms Task for getting AppSetId was cancelled", ae1.INTERNAL_ERROR));
            return;
        }

        Exception exception = appSetIdInfoTask.getException();

        // A task that neither succeeded nor was cancelled may still report no exception; a
        // synthetic one keeps the logged and returned cause non-null.
        if (exception == null) {
            exception =
                    new Exception("AppSet Id task wasn't successful or cancelled, but had no exception.");
        }

        ah3 logger = (ah3) gmsAppSetIdProvider.b;
        String str = "Task failed while getting AppSet Id";
        logger.a(str, (Throwable) exception);

        continuation.resumeWith(new bv0(exception, null, null, 6));
    }

    /**
     * Does no UI work on the callback thread: it launches a coroutine on the scope from ru0.a()
     * with an r9 built from the wrapped callback, the ad and the AdView in secondary.
     */
    @Override
    public void onAdLoaded(Object response) {

        BannerAd ad = (BannerAd) response;
        AnalyticsLogger.checkParameter(ad, "ad");

        AdsRuntime tag = AdsRuntime.INSTANCE;
        tag.getClass();

        Scope scope = (Scope) ((sb0) ru0.a()).u.get();
        AdView adView = (AdView) secondary;
        AdLoadCallback callback = (AdLoadCallback) primary;

        Launcher.launch(scope, null, null, new r9(callback, ad, adView, null), 3);
    }

    /**
     * Failures skip the coroutine and go straight to the wrapped callback.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        AnalyticsLogger.checkParameter(adError, "adError");
        ((AdLoadCallback) (primary)).onAdFailedToLoad(adError);
    }

    /**
     * Completes the pending zzp with the reconnection result, then, if the client's C field is
     * set, runs a t_2 for the result on the main thread.
     */
    @Override
    public void g(com.android.billingclient.api.h_2 billingResult) {

        int responseCode = billingResult.a;
        zzc.zzm("BillingClient", "Reconnection finished with result: " + responseCode);

        // A throw from the completer is only logged, so the listener below still runs.
        try {
            ((zzp) primary).zzb(billingResult);
        } catch (Throwable throwable) {
            zzc.zzo("BillingClient", "Exception setting completer.", throwable);
        }

        com.android.billingclient.api.b_2 billingClient = (com.android.billingclient.api.b_2) secondary;

        if (billingClient.C != null) {

            t_2 listener = new t_2(1, this, billingResult);

            // Already on the main looper the listener runs inline; from any other thread it is
            // posted to the client's handler e.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                listener.run();
            } else {
                billingClient.e.post(listener);
            }
        }
    }

    /**
     * The failed-reconnection twin of g(): the completer gets the constant F_2.j instead of a real
     * result, and a TaskRunnable is dispatched with the same main-thread rule.
     */
    @Override
    public void h() {

        zzc.zzm("BillingClient", "Reconnection attempt failed.");

        try {
            ((zzp) primary).zzb(F_2.j);
        } catch (Throwable throwable) {
            zzc.zzo("BillingClient", "Exception setting completer.", throwable);
        }

        com.android.billingclient.api.b_2 billingClient = (com.android.billingclient.api.b_2) secondary;

        if (billingClient.C != null) {

            TaskRunnable listener = new TaskRunnable(this, 29);

            if (Looper.myLooper() == Looper.getMainLooper()) {
                listener.run();
            } else {
                billingClient.e.post(listener);
            }
        }
    }

    /**
     * Forwards the destroy to the wrapped framework callback first, then tears down the delegate's
     * action-mode UI: pending callback removed, bar faded, listener notified, mode cleared, insets
     * re-requested.
     */
    public void destroyActionMode(Mode actionMode) {

        CallbackWrapper callbackWrapper = (CallbackWrapper) primary;
        ModeWrapper supportActionMode = callbackWrapper.wrapMode(actionMode);
        ((ActionMode.Callback) callbackWrapper.callback).onDestroyActionMode(supportActionMode);

        G_2 appCompatDelegate = (G_2) secondary;

        // Removes the pending z runnable only when field y is set.
        if (appCompatDelegate.y != null) {
            View animatableView = appCompatDelegate.n.getDecorView();
            animatableView.removeCallbacks(appCompatDelegate.z);
        }

        if (appCompatDelegate.x != null) {

            ViewAnimator running = appCompatDelegate.A;

            // Any running fade is cancelled first so two animations never drive the same view's
            // alpha.
            if (running != null) {
                running.cancel();
            }

            ViewAnimator animation = ViewSupport.animate(appCompatDelegate.x);
            animation.alpha(0f);
            appCompatDelegate.A = animation;

            running = appCompatDelegate.A;
            // The x_2 listener is attached to the new fade, which animates alpha to 0.
            running.setListener(new x_2(this, 2));
        }

        ((o_2) (appCompatDelegate.p))
                .onSupportActionModeFinished(appCompatDelegate.w);
        appCompatDelegate.w = null;

        ViewGroup subDecor = appCompatDelegate.C;

        WeakHashMap weakHashMap = ViewSupport.animatorMap;

        InsetsSupport.requestApplyInsets(subDecor);

        appCompatDelegate.H();
    }

    /**
     * Re-requests insets, then forwards the prepare to the framework callback with a wrapped mode
     * and a MenuWrapper cached per menu in callbackWrapper.menus, so repeated prepares of one menu
     * reuse one wrapper.
     */
    public boolean prepareActionMode(Mode actionMode, Menu menu) {

        ViewGroup subDecor = ((G_2) secondary).C;

        WeakHashMap weakHashMap = ViewSupport.animatorMap;

        InsetsSupport.requestApplyInsets(subDecor);

        CallbackWrapper callbackWrapper = (CallbackWrapper) primary;
        ModeWrapper supportActionMode = callbackWrapper.wrapMode(actionMode);
        KeyedMap actionModeMenuWrapperStore = (KeyedMap) callbackWrapper.menus;
        Menu menuWrapper = (Menu) actionModeMenuWrapperStore.get(menu);

        if (menuWrapper == null) {
            // The menu must also be a MenuModel, or this cast throws on the first prepare of that
            // menu.
            menuWrapper = new MenuWrapper(
                    (Context) callbackWrapper.context,
                    (MenuModel) menu
            );

            actionModeMenuWrapperStore.put(menu, menuWrapper);
        }

        return ((ActionMode.Callback) callbackWrapper.callback).onPrepareActionMode(supportActionMode, menuWrapper);
    }

    /**
     * Returns and clears the info stored under bit 4 (field b) or bit 8 (field c); a missing key
     * or unset bit returns null without error, and a set bit other than 4 or 8 throws after being
     * cleared.
     */
    public ItemInfo consumeAnimationInfo(g0_2 key, int flag) {

        KeyedMap animationInfoMap = (KeyedMap) primary;
        int index = animationInfoMap.indexOfKey(key);

        if (index >= 0) {

            Object value = animationInfoMap.valueAt(index);
            s0_2 info = (s0_2) value;

            if (info != null) {

                int flags = info.a;

                if ((flags & flag) != 0) {

                    int newFlags = info.a = flags & ~flag;
                    ItemInfo listener;

                    if (flag == 4) {
                        listener = info.b;
                    } else if (flag == 8) {
                        listener = info.c;
                    } else {
                        throw new IllegalArgumentException("Must provide flag PRE or POST");
                    }

                    // The entry is dropped and handed to s0_2.d.a once neither bit 4 nor 8
                    // remains, even if other bits are still set: with flags 13, consuming 4 leaves
                    // 9 and keeps the entry, then consuming 8 leaves 1, and 1 & 12 is 0, so it is
                    // removed.
                    if ((newFlags & 12) == 0) {
                        animationInfoMap.removeAt(index);
                        info.a = 0;
                        info.b = null;
                        info.c = null;
                        s0_2.d.a(info);
                    }

                    return listener;
                }
            }
        }

        return null;
    }

    /**
     * -2 is every bit except bit 0, so only bit 0 is cleared and other bits stay; a missing key
     * does nothing.
     */
    public void clearPreLayoutFlag(g0_2 key) {

        KeyedMap animationInfoMap = (KeyedMap) primary;
        Object value = animationInfoMap.get(key);
        s0_2 info = (s0_2) value;

        if (info == null) {
            return;
        }

        info.a &= -2;
    }

    /**
     * Removes the key from both stores: the array slot is only marked DELETED with garbage set,
     * leaving compaction to later, and the map entry is reset and handed to s0_2.d.a.
     */
    public void removeViewHolder(g0_2 key) {

        LongKeyedArray layoutChildren = (LongKeyedArray) secondary;

        // Scans from the end and compares by identity, stopping at the first matching slot whether
        // or not it was already deleted.
        for (int index = layoutChildren.size() - 1; index >= 0; --index) {

            if (key == layoutChildren.valueAt(index)) {

                Object[] objects = layoutChildren.values;
                Object object = objects[index];
                Object deleted = ArrayMarkers.DELETED;

                if (object != deleted) {
                    objects[index] = deleted;
                    layoutChildren.garbage = true;
                    break;
                }

                break;
            }
        }

        KeyedMap animationInfoMap = (KeyedMap) primary;
        Object value = animationInfoMap.remove(key);
        s0_2 info = (s0_2) value;

        if (info != null) {

            info.a = 0;
            info.b = null;
            info.c = null;

            s0_2.d.a(info);
        }
    }

    /**
     * Message.obtain takes a message from the platform pool, and arg1 is always 1. Messenger.send
     * throws RemoteException if the receiving handler no longer exists.
     */
    public void sendMessage(int id, Bundle bundle, Messenger replyTo) throws RemoteException {

        Message msg = Message.obtain();
        msg.what = id;
        msg.arg1 = 1;
        msg.setData(bundle);
        msg.replyTo = replyTo;

        Messenger clientMessenger = (Messenger) primary;
        clientMessenger.send(msg);
    }

    /**
     * Called for each emoji match: it adds an u_2 span over start to end on a lazily created
     * spannable copy of the text and always returns true, so matching continues.
     */
    @Override
    public boolean b(
            CharSequence sequence,
            int start,
            int end,
            androidx.emoji2.text.t_2 metadata
    ) {

        int compatAdded = metadata.c;
        // When bit 4 of metadata.c is set the match is skipped without a span, but true still
        // keeps processing.
        if ((compatAdded & 4) > 0) {
            return true;
        }

        if ((w_2) primary == null) {
            // Created only once per instance: an existing Spannable is wrapped directly, any other
            // text is first copied into a SpannableString.
            primary = new w_2(sequence instanceof Spannable ? (Spannable) sequence : new SpannableString(sequence));
        }

        NativeLibraryLoader emojiConverter
                = (NativeLibraryLoader) secondary;
        // getClass() here only throws NullPointerException when secondary is null.
        emojiConverter.getClass();

        u_2 span = new u_2(metadata);

        ((w_2) primary).setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return true;
    }

    /**
     * Logs with the current context unchanged; errors are logged instead of thrown.
     */
    public void logEvent(zzjl event) {
        try {
            dispatchLog(event, (zzkg) this.primary);
        } catch (Throwable error) {
            zzc.zzo("BillingLogger", "Unable to log.", error);
        }
    }

    /**
     * The code is written back into primary, so every later event carries it, while a non-zero
     * time changes only this event's copy. For example code 3 with time 0 sends with the saved
     * context now holding code 3 and no time override.
     */
    public void logEventWithCode(zzjl event, int code, long time) {
        try {
            zzke codeBuilder = (zzke) ((zzkg) this.primary).zzq();
            codeBuilder.zzc(code);
            zzkg logContext = (zzkg) codeBuilder.zzi();
            this.primary = logContext;
            if (time != 0) {
                zzke timeBuilder = (zzke) logContext.zzq();
                timeBuilder.zze(time);
                logContext = (zzkg) timeBuilder.zzi();
            }
            dispatchLog(event, logContext);
        } catch (Throwable error) {
            zzc.zzo("BillingLogger", "Unable to log.", error);
        }
    }

    /**
     * Sets the flag on a rebuilt copy of the event's details and leaves primary untouched; a
     * non-zero time again applies only to this send.
     */
    public void logEventWithFlag(zzjl event, long time, boolean flag) {
        try {
            zzjj eventBuilder = (zzjj) event.zzq();
            zzko detailsBuilder = (zzko) event.zze().zzq();
            detailsBuilder.zza(flag);
            eventBuilder.zzd(detailsBuilder);
            zzjl flaggedEvent = (zzjl) eventBuilder.zzi();
            if (time != 0) {
                zzke timeBuilder = (zzke) ((zzkg) this.primary).zzq();
                timeBuilder.zze(time);
                dispatchLog(flaggedEvent, (zzkg) timeBuilder.zzi());
                return;
            }
            dispatchLog(flaggedEvent, (zzkg) this.primary);
        } catch (Throwable error) {
            zzc.zzo("BillingLogger", "Unable to log.", error);
        }
    }

    /**
     * Combines the two above: the code persists in primary, the flag and any non-zero time apply
     * only to this event.
     */
    public void logEventWithCodeAndFlag(zzjl event, int code, long time, boolean flag) {
        try {
            zzke codeBuilder = (zzke) ((zzkg) this.primary).zzq();
            codeBuilder.zzc(code);
            this.primary = (zzkg) codeBuilder.zzi();
            zzjj eventBuilder = (zzjj) event.zzq();
            zzko detailsBuilder = (zzko) event.zze().zzq();
            detailsBuilder.zza(flag);
            eventBuilder.zzd(detailsBuilder);
            zzjl flaggedEvent = (zzjl) eventBuilder.zzi();
            if (time != 0) {
                zzke timeBuilder = (zzke) ((zzkg) this.primary).zzq();
                timeBuilder.zze(time);
                dispatchLog(flaggedEvent, (zzkg) timeBuilder.zzi());
                return;
            }
            dispatchLog(flaggedEvent, (zzkg) this.primary);
        } catch (Throwable error) {
            zzc.zzo("BillingLogger", "Unable to log.", error);
        }
    }

    /**
     * Sends an IN_APP_BILLING_RESULT_UPDATE_ACTION event of type 4 directly through the handler; a
     * null billingResult sends the action without response code and message.
     */
    public void logBillingResult(com.android.billingclient.api.h_2 billingResult, long time) {
        try {
            zzka actionBuilder = zzkd.zza();
            actionBuilder.zze(4);
            actionBuilder.zza(zzjz.IN_APP_BILLING_RESULT_UPDATE_ACTION);
            if (billingResult != null) {
                zzjq resultBuilder = zzju.zza();
                resultBuilder.zzp(billingResult.a);
                resultBuilder.zzb(billingResult.c);
                actionBuilder.zzb(resultBuilder);
            }
            zzku logBuilder = zzkw.zza();
            if (time == 0) {
                logBuilder.zzp((zzkg) this.primary);
            } else {
                zzke timeBuilder = (zzke) ((zzkg) this.primary).zzq();
                timeBuilder.zze(time);
                logBuilder.zzp((zzkg) timeBuilder.zzi());
            }
            logBuilder.zzd(actionBuilder);
            ((BillingHandler) this.secondary).sendEvent((zzkw) logBuilder.zzi());
        } catch (Throwable error) {
            zzc.zzo("BillingLogger", "Unable to log.", error);
        }
    }

    /**
     * Stores the value and notifies the callback inside one synchronized block, so the callback
     * runs while holding the monitor and getValue waits until it returns; without a callback only
     * the value is stored.
     */
    public void setValue(Object thisRef, PropertyRef property, Object value) {

        AnalyticsLogger.checkParameter(thisRef, "thisRef");
        AnalyticsLogger.checkParameter(property, "property");

        synchronized (this) {

            secondary = value;
            LambdaBase onChanged = (LambdaBase) primary;

            if (onChanged != null) {
                ChangeListener callback = (ChangeListener) onChanged;
                callback.invoke(value);
            }
        }
    }

    /**
     * Tags the action with the receiver name and type 2 and attaches the broadcast details under
     * the current log context.
     */
    public void logBroadcastEvent(zzld broadcastDetails) {
        try {
            zzku logBuilder = zzkw.zza();
            logBuilder.zzp((zzkg) this.primary);
            zzka actionBuilder = zzkd.zza();
            actionBuilder.zzc("ProxyBillingBroadcastReceiver");
            actionBuilder.zze(2);
            actionBuilder.zzd(broadcastDetails);
            logBuilder.zzd(actionBuilder);
            ((BillingHandler) this.secondary).sendEvent((zzkw) logBuilder.zzi());
        } catch (Throwable error) {
            zzc.zzo("BillingLogger", "Unable to log.", error);
        }
    }

    /**
     * Attaches the event log to the current context and sends it; errors are only logged.
     */
    public void logEventLog(zzlg eventLog) {
        try {
            BillingHandler billingHandler = (BillingHandler) this.secondary;
            zzku logBuilder = zzkw.zza();
            logBuilder.zzp((zzkg) this.primary);
            logBuilder.zzq(eventLog);
            billingHandler.sendEvent((zzkw) logBuilder.zzi());
        } catch (Throwable error) {
            zzc.zzo("BillingLogger", "Unable to log.", error);
        }
    }

    /**
     * A null event is ignored silently; otherwise it is wrapped with the given context and sent,
     * with any throw logged, so callers never see an exception from here.
     */
    public void dispatchLog(zzjl event, zzkg logContext) {
        if (event == null) {
            return;
        }
        try {
            zzku logBuilder = zzkw.zza();
            logBuilder.zzp(logContext);
            logBuilder.zza(event);
            ((BillingHandler) this.secondary).sendEvent((zzkw) logBuilder.zzi());
        } catch (Throwable error) {
            zzc.zzo("BillingLogger", "Unable to log.", error);
        }
    }

    /**
     * Same as dispatchLog, but the event goes into the zzb field of the log proto.
     */
    public void dispatchEvent(zzjp event, zzkg logContext) {
        if (event == null) {
            return;
        }
        try {
            zzku logBuilder = zzkw.zza();
            logBuilder.zzp(logContext);
            logBuilder.zzb(event);
            ((BillingHandler) this.secondary).sendEvent((zzkw) logBuilder.zzi());
        } catch (Throwable error) {
            zzc.zzo("BillingLogger", "Unable to log.", error);
        }
    }

    /**
     * Passes the ContentResolver of the context held in primary's d field, the key string in
     * secondary and null to zzax.zza and returns its result.
     */
    @Override
    public Object zzl() {
        return zzax.zza(((Context) ((com.google.android.gms.internal.icing.j_2) this.primary).d).getContentResolver(),
                (String) this.secondary, null);
    }

    /**
     * primary must be a List, as built for buildResult.
     */
    public void addItem(ListEntry animationInfo) {
        ((List) this.primary).add(animationInfo);
    }

    /**
     * Passes both lists to b23 as they stand; later addItem calls act on the same primary list.
     */
    public b23 buildResult() {
        return new b23((List) this.primary, (List) this.secondary);
    }

    /**
     * Chooses the put method by runtime type: String, Long, Boolean or Integer; any other type is
     * logged and ends in IOException, and a null value throws NullPointerException from getClass()
     * in the log message.
     */
    public void storePreference(Object SPKeyValue, String key) throws IOException {
        boolean isString = SPKeyValue instanceof String;
        String packageName = (String) this.primary;
        SharedPreferences preferences = (SharedPreferences) this.secondary;
        store: {
            boolean committed;
            if (isString) {
                // commit() writes synchronously and returns false on failure, which leads to the
                // IOException below.
                committed = preferences.edit().putString(key, (String) SPKeyValue).commit();
            } else if (SPKeyValue instanceof Long) {
                committed = preferences.edit().putLong(key, (Long) SPKeyValue).commit();
            } else if (SPKeyValue instanceof Boolean) {
                committed = preferences.edit().putBoolean(key, (Boolean) SPKeyValue).commit();
            } else {
                if (!(SPKeyValue instanceof Integer)) {
                    Log.e("GpidLifecycleSPHandler",
                            "Unexpected object class " + SPKeyValue.getClass() + " for app " + packageName);
                    // Leaving the labeled block skips the success return and falls through to the
                    // throw, so a Double such as 1.5 is logged and then reported as a failed
                    // store.
                    break store;
                }
                committed = preferences.edit().putInt(key, (Integer) SPKeyValue).commit();
            }
            if (committed) {
                return;
            }
        }
        throw new IOException(MessageFormatter.concat("Failed to store ", key, " for app ", packageName));
    }

    /**
     * Throws IOException naming the key and the package when commit() reports failure.
     */
    public void removePreference(String str) throws IOException {
        if (!((SharedPreferences) this.secondary).edit().remove(str).commit()) {
            throw new IOException(ResourceUtils.startBuilder("Failed to remove ", str, " for app ")
                    .append((String) this.primary).toString());
        }
    }

    /**
     * Sets the group's U field to Integer.MAX_VALUE, then reschedules the adapter's n runnable;
     * removing before posting keeps at most one copy queued. Returning true reports the click as
     * handled.
     */
    @Override
    public boolean a(Preference preference) {
        ((PreferenceGroup) this.primary).U = Integer.MAX_VALUE;
        q_2 groupAdapter = (q_2) this.secondary;
        Handler handler = groupAdapter.m;
        TaskRunnable taskRunnable = groupAdapter.n;
        handler.removeCallbacks(taskRunnable);
        handler.post(taskRunnable);
        return true;
    }
}
