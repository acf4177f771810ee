/*
 * Packs many unrelated zero-argument computations into one Function0 class: the constructor stores
 * a source object and an integer kind, and invoke switches on that kind, casts the source to the
 * type that branch expects and computes a value from it. Most branches read a boolean feature flag
 * with a default, build log message text, or fetch a service or client held by the source. Others
 * register a file path in a shared set, copy certificates, parse a JSON object or run a traced
 * reflective lookup. invoke keeps no cache, so each call recomputes its value, and a source of the
 * wrong type for its kind fails with ClassCastException.
 */
package app.ads;

import H6.A0_2;

import P0.b_2;

import T6.q_2;

import X.E_2;

import ads_mobile_sdk.ao;
import ads_mobile_sdk.au2;
import ads_mobile_sdk.av0;
import ads_mobile_sdk.bn0;
import ads_mobile_sdk.c21;
import ads_mobile_sdk.dt2;
import ads_mobile_sdk.ep3;
import ads_mobile_sdk.eq2;
import ads_mobile_sdk.ev;
import ads_mobile_sdk.fw0;
import ads_mobile_sdk.hh3;
import ads_mobile_sdk.hv0;
import ads_mobile_sdk.ih1;
import ads_mobile_sdk.kh3;
import ads_mobile_sdk.ki;
import ads_mobile_sdk.ks0;
import ads_mobile_sdk.mi0;
import ads_mobile_sdk.mt0;
import ads_mobile_sdk.mv0;
import ads_mobile_sdk.n53;
import ads_mobile_sdk.nm2;
import ads_mobile_sdk.ou0;
import ads_mobile_sdk.ov;
import ads_mobile_sdk.p30;
import ads_mobile_sdk.qr0;
import ads_mobile_sdk.rg3;
import ads_mobile_sdk.s01;
import ads_mobile_sdk.s8;
import ads_mobile_sdk.sy0;
import ads_mobile_sdk.tu0;
import ads_mobile_sdk.u11;
import ads_mobile_sdk.uw0;
import ads_mobile_sdk.ux2;
import ads_mobile_sdk.wh0;
import ads_mobile_sdk.ws;
import ads_mobile_sdk.xh3;
import ads_mobile_sdk.yq3;

import android.content.Context;
import android.os.BaseBundle;

import ads.util.a1_2;
import ads.util.d6_2;
import ads.util.k2_2;

import com.afollestad.materialdialogs.R$attr;
import com.afollestad.materialdialogs.R$dimen;
import com.afollestad.materialdialogs.internal.message.DialogContentLayout;
import com.google.android.gms.appset.AppSet;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;
import com.google.android.play.core.hsdp.service.HsdpDeepLinkService;
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import j6.l_2;

import java.io.File;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.support.I_2;

/**
 * Lambda is given arity 0 because invoke takes no arguments; the kind, fixed at construction,
 * picks the branch on every call.
 */
public final class DeferredValue extends Lambda implements Function0 {
    /**
     * Picks the switch branch in invoke; any value outside 0 to 21, negatives included, reaches
     * the default branch.
     */
    public final int kind;
    /**
     * Input to the chosen branch, whose runtime type must match that branch's cast, for example a
     * JsonObject for kind 11 or a plain object whose string form is embedded for kinds 10, 16 and
     * 17.
     */
    public final Object source;

    /**
     * Arguments come source first and kind second, the reverse of how invoke reads them.
     */
    public DeferredValue(Object source, int kind) {
        super(0);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // One try surrounds every branch so that any throwable a branch raises, checked or not,
        // leaves invoke through rethrowUnchecked with its type unchanged.
        try {
            switch (this.kind) {
                case 0: {
                    Integer colorBackgroundFloating = R$attr.colorBackgroundFloating;
                    return X0.a_2.L((b_2) this.source, colorBackgroundFloating, null, 5);
                }
                case 1: {
                    List list;
                    try {
                        // lets the checked exception be caught; the wrapped function does not declare it
                        if (false) {
                            throw (SSLPeerUnverifiedException) null;
                        }
                        // The source is itself a zero-argument function, and the list it returns
                        // is passed on as is.
                        list = (List) ((Function0) (Lambda) this.source).invoke();
                    } catch (SSLPeerUnverifiedException e) {
                        // A failed peer verification yields an empty list instead of an error; any
                        // other exception still propagates.
                        list = EmptyList.INSTANCE;
                    }
                    return list;
                }
                case 2:
                    // The margin comes back in whole pixels, converted from the dimension resource
                    // by the source view's own resources.
                    return Integer.valueOf(((DialogContentLayout) this.source).getResources().getDimensionPixelSize(R$dimen.md_dialog_frame_margin_horizontal));
                case 3: {
                    // The file comes from a function stored on the source, which is called anew
                    // each time this kind runs.
                    File file = (File) ((Function0) ((E_2) this.source).a_5).invoke();
                    String absolutePath = file.getAbsolutePath();
                    // The contains test and the add run under the same class-level lock, so two
                    // callers cannot both pass the test for one path.
                    synchronized (E_2.j) {
                        Set<String> set = E_2.i;
                        // Registering a path that is already in the set throws and leaves the set
                        // unchanged; this branch never removes a path, so a given absolute path is
                        // accepted once.
                        if (set.contains(absolutePath)) {
                            throw new IllegalStateException(("There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString());
                        }
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "it");
                        set.add(absolutePath);
                    }
                    return file;
                }
                case 4: {
                    // The certificate source must be set; checkNotNull throws NullPointerException
                    // when it is null.
                    q_2 certificateSource = ((X6.k_2) this.source).e;
                    Intrinsics.checkNotNull(certificateSource);
                    Iterable iterable = (Iterable) certificateSource.a();
                    ArrayList arrayList = new ArrayList(l_2.q0(iterable));
                    // Each element is cast to X509Certificate, so a certificate of any other type
                    // throws ClassCastException; the source order is kept.
                    for (Certificate certificate : (Iterable<Certificate>) iterable) {
                        arrayList.add((X509Certificate) certificate);
                    }
                    return arrayList;
                }
                case 5: {
                    c21 initState = (c21) this.source;
                    InitializationConfig config = initState.d.a();
                    boolean useCronet = true;
                    BaseBundle bundle;
                    // Cronet is chosen when the config extras set force_use_cronet to true; a null
                    // config, null extras or a missing key falls through to the
                    // gads:use_cronet_for_http_client:enabled flag, which defaults to false.
                    if (config == null || (bundle = config.getExtras()) == null || !bundle.getBoolean("force_use_cronet")) {
                        ov flagStore = initState.a;
                        // getClass here serves only to throw NullPointerException if the flag
                        // store is null before the lookup.
                        flagStore.getClass();
                        if (!(Boolean) flagStore.a("gads:use_cronet_for_http_client:enabled", Boolean.FALSE, ao.a$6)) {
                            useCronet = false;
                        }
                    }
                    return Boolean.valueOf(useCronet);
                }
                case 6: {
                    ov flagStore2 = ((ep3) this.source).e;
                    flagStore2.getClass();
                    // Reads gads:startup_webview_during_initialization:enabled with default false;
                    // the getClass call after it throws if the lookup produced null.
                    Boolean enabled = (Boolean) flagStore2.a("gads:startup_webview_during_initialization:enabled", Boolean.FALSE, ao.a$6);
                    enabled.getClass();
                    return enabled;
                }
                case 7: {
                    p30 deviceState = (p30) this.source;
                    mi0 tierManager = deviceState.g;
                    ao scope = ao.a$6;
                    boolean fallback = true;
                    ov flagStore3 = deviceState.b_4;
                    Boolean useFallback;
                    // With no tier manager the result is the
                    // gads:use_cronet_fallback_provider_for_offline_client:enabled flag, default
                    // true, or plain true when there is no flag store.
                    if (tierManager == null) {
                        useFallback = flagStore3 != null ? ((Boolean) flagStore3.a("gads:use_cronet_fallback_provider_for_offline_client:enabled", Boolean.TRUE, scope)).booleanValue() : fallback;
                    } else {
                        mi0 deviceTierManager = deviceState.g;
                        // The manager's b() is called unless a flag store exists and returns false
                        // for gads:initialize_device_tier_manager_in_cronet_provider:enabled; no
                        // flag store counts as enabled.
                        if (flagStore3 == null || (Boolean) flagStore3.a("gads:initialize_device_tier_manager_in_cronet_provider:enabled", Boolean.TRUE, scope)) {
                            deviceTierManager.b();
                        }
                        // The threshold comes from gads:cronet_fallback_device_memory_threshold,
                        // falling back to qr0.B when the flag store is missing.
                        int memoryThreshold = flagStore3 != null ? ((Number) flagStore3.a("gads:cronet_fallback_device_memory_threshold", Integer.valueOf(qr0.B), ao.a$16)).intValue() : qr0.B;
                        // The fallback is used only when the tier number is at most the threshold;
                        // with a threshold of 2, tier 2 gives true and tier 3 gives false.
                        useFallback = ((wh0) deviceTierManager.b.get()).getNumber() > memoryThreshold ? false : fallback;
                    }
                    return useFallback;
                }
                case 8:
                    return AppSet.getClient(((ki) this.source).a);
                case 9: {
                    sy0 webViewContainer = ((ks0) this.source).G;
                    // When the container is unset, Kotlin throws
                    // UninitializedPropertyAccessException naming gmaWebViewContainer; the throw
                    // null after it is never reached.
                    if (webViewContainer != null) {
                        return webViewContainer.a;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("gmaWebViewContainer");
                    throw null;
                }
                case 10:
                    // Kinds 10, 15, 16, 17, 19 and the default branch only build message text from
                    // the source; none of them log it.
                    return "CSRB buildSdkCoreAdUrlResult: " + this.source;
                case 11: {
                    JsonObject jsonObject = (JsonObject) this.source;
                    List errors = null;
                    String params = "";
                    // Only the params and csrb_errors keys are read and other keys are ignored; a
                    // missing params leaves an empty string and a missing csrb_errors leaves
                    // errors null.
                    for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                        Intrinsics.checkNotNull(entry);
                        String key = entry.getKey();
                        JsonElement value = entry.getValue();
                        if (Intrinsics.areEqual(key, "params")) {
                            // getAsString throws when the value is a JSON object, so a nested
                            // object under either key makes this kind fail.
                            params = value.getAsString();
                            Intrinsics.checkNotNullExpressionValue(params, "getAsString(...)");
                        } else if (Intrinsics.areEqual(key, "csrb_errors")) {
                            String asString = value.getAsString();
                            Intrinsics.checkNotNullExpressionValue(asString, "getAsString(...)");
                            // The comma-separated error text is split by a helper into the list
                            // stored as the result's errors.
                            errors = F6.j_2.o0(asString, new String[]{","}, 6);
                        }
                    }
                    return new n53(params, errors);
                }
                case 12:
                    return ((nm2) this.source).getViewSignals();
                case 13: {
                    HsdpDeepLinkService service = HsdpDeepLinkServiceFactory.create(((s01) this.source).a);
                    Intrinsics.checkNotNullExpressionValue(service, "create(...)");
                    return service;
                }
                case 14: {
                    mt0 closeListener = (mt0) this.source;
                    // Tells the listener the ad closed through the close button and returns Unit,
                    // so this kind is run for its effect, not for a value.
                    ev closeReason = ev.CLOSE_BUTTON;
                    closeListener.a(closeReason);
                    return Unit.INSTANCE;
                }
                case 15: {
                    I_2 holder = (I_2) this.source;
                    return "variations header: " + holder.d + ", " + holder.f;
                }
                case 16:
                    return "Call to initialize WorkManager failed: " + this.source;
                case 17:
                    return "Creating Thread with priority offset " + this.source;
                case 18: {
                    u11 cacheParams = (u11) this.source;
                    c21 initState2 = cacheParams.a;
                    d6_2 httpClient;
                    // The init state's Boolean picks which of its two client suppliers to use;
                    // either supplier returning null makes checkNotNull throw.
                    if ((Boolean) initState2.e.getValue()) {
                        Object cronetClient = initState2.c.get();
                        Intrinsics.checkNotNull(cronetClient);
                        httpClient = (d6_2) cronetClient;
                    } else {
                        Object defaultClient = initState2.b.get();
                        Intrinsics.checkNotNull(defaultClient);
                        httpClient = (d6_2) defaultClient;
                    }
                    k2_2 listener = cacheParams.c;
                    // The listener is attached before the callback, and either one is skipped when
                    // null.
                    if (listener != null) {
                        httpClient.a(listener);
                    }
                    ws callback = cacheParams.b;
                    if (callback != null) {
                        httpClient.a(callback);
                    }
                    return httpClient;
                }
                case 19: {
                    JsonObject signalJson = ((au2) this.source).t;
                    if (signalJson != null) {
                        return "Ad Request Signals: " + signalJson;
                    }
                    // An unset signalJson throws UninitializedPropertyAccessException instead of
                    // building the message.
                    Intrinsics.throwUninitializedPropertyAccessException("signalJson");
                    throw null;
                }
                case 20: {
                    ov flagStore4 = ((yq3) this.source).c;
                    flagStore4.getClass();
                    // Reads gads:use_gma_profile:enabled with default false, and throws on a null
                    // result as kind 6 does.
                    Boolean enabled2 = (Boolean) flagStore4.a("gads:use_gma_profile:enabled", Boolean.FALSE, ao.a$6);
                    enabled2.getClass();
                    return enabled2;
                }
                case 21: {
                    bn0 sdkInitParams = (bn0) this.source;
                    ux2 initTracker = sdkInitParams.c;
                    fw0 cuiName = fw0.CUI_NAME_INIT_FIREBASE_ANALYTICS;
                    EmptyList list = EmptyList.INSTANCE;
                    kh3 reportingConfig = new kh3(new eq2(), new ih1(), new dt2(), new s8());
                    rg3 currentScope = hh3.b().a;
                    ao scope2 = ao.a$6;
                    Object analytics = null;
                    // With no current scope a new trace is started from the tracker, otherwise the
                    // trace comes from hh3.a; the two branches then run the same lookup.
                    if (currentScope == null) {
                        rg3 trace = ux2.a(initTracker, cuiName, list, reportingConfig);
                        lookupDone: {
                            integrationDisabled: {
                                try {
                                    try {
                                        ov flagStore5 = sdkInitParams.d;
                                        flagStore5.getClass();
                                        // When gads:firebase_analytics_integration:enabled,
                                        // default true, is false, the lookup is skipped and null
                                        // is returned after the trace is closed.
                                        if (!(Boolean) flagStore5.a("gads:firebase_analytics_integration:enabled", Boolean.TRUE, scope2)) {
                                            break integrationDisabled;
                                        }
                                        // Reflectively calls a static getInstance(Context) on the
                                        // class whose name the flag store's N() returns, passing
                                        // the source's context; any Exception is logged and leaves
                                        // the result null.
                                        analytics = Class.forName(sdkInitParams.d.N()).getMethod("getInstance", Context.class).invoke(null, sdkInitParams.a_5);
                                    } catch (Exception exception) {
                                        xh3.a("Exception while getting Firebase Analytics SDK instance", exception, 4);
                                    }
                                    // Only an av0 instance is passed to xh3.a with false; other
                                    // results, null included, are returned without that call.
                                    if (analytics instanceof av0) {
                                        xh3.a((av0) analytics, false);
                                    }
                                    // A normal finish jumps to the outer close, so on each normal
                                    // path the trace is closed exactly once before the result is
                                    // returned.
                                    break lookupDone;
                                } catch (Throwable throwable) {
                                    // Only an Error from the lookup or a throwable from the av0
                                    // call gets here; trace.b sees every one, trace.a every one
                                    // except a1_2, and then a1_2 and mv0 are rethrown as they are,
                                    // A0_2 and CancellationException are wrapped in their own
                                    // types, and anything else is wrapped in tu0.
                                    try {
                                        trace.b(throwable);
                                        if (throwable instanceof a1_2) {
                                            throw throwable;
                                        }
                                        trace.a(throwable);
                                        if (throwable instanceof A0_2) {
                                            throw new uw0((A0_2) throwable);
                                        }
                                        if (throwable instanceof CancellationException) {
                                            throw new ou0((CancellationException) throwable);
                                        }
                                        if (throwable instanceof mv0) {
                                            throw throwable;
                                        }
                                        throw new tu0(throwable);
                                    } catch (Throwable thrown) {
                                        try {
                                            // Whatever the chain above throws is rethrown, and in
                                            // finally a.a_2.e receives the trace and that
                                            // throwable, so a failing path runs that call instead
                                            // of close.
                                            throw thrown;
                                        } finally {
                                            a.a_2.e(trace, thrown);
                                        }
                                    }
                                }
                            }
                            trace.close();
                            return analytics;
                        }
                        trace.close();
                    } else {
                        // Same flow as the branch above, but with the trace obtained from hh3.a.
                        rg3 trace = hh3.a(cuiName, list, true);
                        lookupDone: {
                            integrationDisabled: {
                                try {
                                    try {
                                        ov flagStore6 = sdkInitParams.d;
                                        flagStore6.getClass();
                                        if (!(Boolean) flagStore6.a("gads:firebase_analytics_integration:enabled", Boolean.TRUE, scope2)) {
                                            break integrationDisabled;
                                        }
                                        analytics = Class.forName(sdkInitParams.d.N()).getMethod("getInstance", Context.class).invoke(null, sdkInitParams.a_5);
                                    } catch (Exception exception) {
                                        xh3.a("Exception while getting Firebase Analytics SDK instance", exception, 4);
                                    }
                                    if (analytics instanceof av0) {
                                        xh3.a((av0) analytics, false);
                                    }
                                    break lookupDone;
                                } catch (Throwable throwable) {
                                    try {
                                        trace.b(throwable);
                                        if (throwable instanceof a1_2) {
                                            throw throwable;
                                        }
                                        trace.a(throwable);
                                        if (throwable instanceof A0_2) {
                                            throw new uw0((A0_2) throwable);
                                        }
                                        if (throwable instanceof CancellationException) {
                                            throw new ou0((CancellationException) throwable);
                                        }
                                        if (throwable instanceof mv0) {
                                            throw throwable;
                                        }
                                        throw new tu0(throwable);
                                    } catch (Throwable thrown) {
                                        try {
                                            throw thrown;
                                        } finally {
                                            a.a_2.e(trace, thrown);
                                        }
                                    }
                                }
                            }
                            trace.close();
                            return analytics;
                        }
                        trace.close();
                    }
                    return analytics;
                }
                default:
                    // Any other kind expects an hv0 source and embeds its b field.
                    return "Pre break glass URL result: " + ((hv0) this.source).b;
            }
        } catch (Throwable throwable) {
            // The throwable is rethrown without wrapping, so callers see the branch's own
            // exception even though invoke declares none.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Wraps another zero-argument function as kind 1; the cast means a Function0 that is not a
     * Lambda throws ClassCastException here.
     */
    public DeferredValue(Function0 function0) {
        super(0);
        this.kind = 1;
        this.source = (Lambda) function0;
    }

    // Rethrows any throwable unchanged, checked ones included, without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original object is thrown with its real type;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
