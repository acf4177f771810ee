/*
 * Bundles fourteen unrelated one-argument callbacks into one class: kinds 0 to 12 each have a body
 * and every other kind runs the last one. The bodies crop a cutting fragment's bitmap, set a debug
 * I/O error flag, record a file store failure, register ad event callbacks under a lock, parse an
 * intent URI, rewrite a network response through builders, cancel a URL request, dispose a task
 * handle and attach a native ad wrapper. Most return UnitValue.INSTANCE; kind 5 returns the parsed
 * Intent or null, and kinds 6 and 8 return a response built from the one passed in.
 */
package zalvotor.ui;

import storage.DebugFlags;

import store.FailureState;
import store.FileStore;

import ads_mobile_sdk.ah3;
import ads_mobile_sdk.ai1;
import ads_mobile_sdk.bh;
import ads_mobile_sdk.bu1;
import ads_mobile_sdk.c6_2;
import ads_mobile_sdk.ds0;
import ads_mobile_sdk.es;
import ads_mobile_sdk.fe2;
import ads_mobile_sdk.gq0;
import ads_mobile_sdk.h1_2;
import ads_mobile_sdk.h6_2;
import ads_mobile_sdk.ku0;
import ads_mobile_sdk.l31;
import ads_mobile_sdk.ph0;
import ads_mobile_sdk.vb3;
import ads_mobile_sdk.vk3;
import ads_mobile_sdk.z42;

import android.content.Intent;
import android.graphics.Path;

import ads.util.ConfigMapBuilder;
import ads.util.ManifestBuilder;
import ads.util.ResponseBuilder;
import ads.util.ValueListBuilder;

import collections.CollectionUtils;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.common.OnAppEventListener;
import com.google.android.libraries.ads.mobile.sdk.iconad.IconAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.swipeableinterstitial.SwipeableInterstitialAdEventCallback;
import com.ixleto.sticker.zalvotor.CuttingFragment;

import core.UnitValue;

import functions.UnaryFunction;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lambdas.BaseLambda;

import org.chromium.net.UrlRequest;

import tasks.TaskHandle;

// Shared one-argument function object; kind selects the body that runs on target.
public final class CuttingCallbackLambda extends BaseLambda implements UnaryFunction {

    /**
     * Fixed at construction; each invoke switches on it, so one object always runs the same body.
     */
    public final int kind;
    /**
     * Cast on every call to the type its kind expects, so a kind paired with the wrong target
     * throws ClassCastException only when invoked.
     */
    public final Object target;

    public CuttingCallbackLambda(Object obj, int kind) {
        super(1);
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Shorthand for kind 0, the crop body, with the fragment as target.
     */
    public CuttingCallbackLambda(CuttingFragment cuttingFragment) {
        super(1);
        this.kind = 0;
        this.target = cuttingFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                Path insetPath = (Path) obj;
                CuttingFragment cuttingFragment = (CuttingFragment) target;
                // The crop view is reset before cropping and again if cropBitmap throws; the
                // exception is swallowed, so a failed crop leaves a cleared view and still returns
                // UnitValue.
                cuttingFragment.cropView.reset();
                try {
                    cuttingFragment.cropBitmap(insetPath);
                    return UnitValue.INSTANCE;
                } catch (Exception e) {
                    cuttingFragment.cropView.reset();
                    return UnitValue.INSTANCE;
                }
            }
            // Ignores its argument and only sets the target's hasIoError flag.
            case 1:
                ((DebugFlags) target).hasIoError = true;
                return UnitValue.INSTANCE;
            case 2: {
                Throwable cause = (Throwable) obj;
                // A null cause skips the failure state, but the file's absolute path is removed
                // from activeFiles in either case, under activeFilesLock so concurrent removals do
                // not interleave.
                if (cause != null) {
                    ((FileStore) target).state.setValue(new FailureState(cause));
                }
                FileStore fileStore = (FileStore) target;
                synchronized (FileStore.activeFilesLock) {
                    FileStore.activeFiles.remove(fileStore.getFile().getAbsolutePath());
                }
                return UnitValue.INSTANCE;
            }
            case 3: {
                AppOpenAdEventCallback callback = (AppOpenAdEventCallback) obj;
                // The callback is stored in the holder's o field and passed to a() inside one lock
                // on the holder, so a concurrent registration cannot slip between the two; kinds
                // 4, 7, 10 and the default repeat this with fields l, p, k and h.
                ph0 eventCallbacks = ((bh) target).b_4.j();
                synchronized (eventCallbacks) {
                    eventCallbacks.o = callback;
                    eventCallbacks.a(callback);
                }
                return UnitValue.INSTANCE;
            }
            case 4: {
                NativeAdEventCallback callback = (NativeAdEventCallback) obj;
                ph0 eventCallbacks = ((bu1) target).b_4.j();
                synchronized (eventCallbacks) {
                    eventCallbacks.l = callback;
                    eventCallbacks.a(callback);
                }
                return UnitValue.INSTANCE;
            }
            case 5: {
                String uri = (String) obj;
                Intent intent = null;
                // A URI that fails to parse is reported, with a message and the exception, to the
                // object reached through the target, and null is returned instead of an Intent.
                try {
                    intent = Intent.parseUri(uri, 0);
                } catch (Exception e3) {
                    ((ah3) ((es) target).b_4).a("Invalid intent Uri for canOpenIntents gmsg", (Throwable) e3);
                }
                return intent;
            }
            case 6: {
                h1_2 ckNetworkResponse = (h1_2) obj;
                // Edits a builder obtained from the response: empties the collection returned by
                // s(), passes the target string to b(), then returns the built result.
                ManifestBuilder pools = (ManifestBuilder) ckNetworkResponse.n();
                pools.getPoolsMap();
                pools.b$1();
                ((h1_2) pools.b_4).s().clear();
                String value = (String) target;
                pools.b$1();
                ((h1_2) pools.b_4).b(value);
                return (h1_2) pools.a();
            }
            case 7: {
                IconAdEventCallback callback = (IconAdEventCallback) obj;
                ph0 eventCallbacks = ((l31) target).b_4.b_4.j();
                synchronized (eventCallbacks) {
                    eventCallbacks.p = callback;
                    eventCallbacks.a(callback);
                }
                return UnitValue.INSTANCE;
            }
            case 8: {
                h1_2 ckNetworkResponse2 = (h1_2) obj;
                fe2 request = (fe2) target;
                // Looks up the pool by the name of the request's b_4 and then the list by
                // request.c; if either lookup misses, the response passed in is returned
                // unchanged.
                String key = request.b_4.name();
                ds0 adResponseLists = (ds0) ckNetworkResponse2.u().get(key);
                if (adResponseLists != null) {
                    Map map = adResponseLists.o();
                    String listKey = request.c;
                    ku0 endpointResponse = (h6_2) map.get(listKey);
                    if (endpointResponse != null) {
                        ManifestBuilder pools2 = (ManifestBuilder) ckNetworkResponse2.n();
                        pools2.getPoolsMap();
                        ConfigMapBuilder listsMap = (ConfigMapBuilder) adResponseLists.n();
                        listsMap.getAdResponseListsMap();
                        ValueListBuilder responses = (ValueListBuilder) endpointResponse.n();
                        List responseList = responses.getResponsesList();
                        Iterator listIterator = responseList.iterator();
                        int index = 0;
                        while (listIterator.hasNext()) {
                            Object next = listIterator.next();
                            int index2 = index + 1;
                            // index turns negative only if the count overflows int, in which case
                            // throwIndexOverflow is called.
                            if (index < 0) {
                                CollectionUtils.throwIndexOverflow();
                                throw null;
                            }
                            c6_2 response = (c6_2) next;
                            // Responses matching the request in state 3 are moved to state 2
                            if (Objects.equals(response.q(), request.a) && response.r$1() == 3) {
                                responses.getResponsesList();
                                // For example, with three responses where only the second has q()
                                // equal to request.a and status 3, position 1 is replaced by a
                                // copy with status 2 and the other two are left as they were.
                                ResponseBuilder responseBuilder = (ResponseBuilder) response.n();
                                responseBuilder.setStatus(2);
                                c6_2 updatedResponse = (c6_2) responseBuilder.a();
                                responses.b$1();
                                ((h6_2) responses.b_4).a(index, updatedResponse);
                            }
                            index = index2;
                        }
                        // Rebuilds outward after the loop: the edited list goes back into the
                        // lists map under listKey, that map into the pools under key, and the
                        // pools into a new response.
                        h6_2 updatedList = (h6_2) responses.a();
                        listsMap.putAdResponseLists(listKey, updatedList);
                        ds0 value = (ds0) listsMap.a();
                        pools2.putPools(key, value);
                        ckNetworkResponse2 = (h1_2) pools2.a();
                    }
                }
                return ckNetworkResponse2;
            }
            case 9: {
                // The failure is ignored; any throwable cancels the URL request held as target.
                Throwable it = (Throwable) obj;
                UrlRequest this_2 = (UrlRequest) target;
                this_2.cancel();
                return UnitValue.INSTANCE;
            }
            case 10: {
                SwipeableInterstitialAdEventCallback callback = (SwipeableInterstitialAdEventCallback) obj;
                // Besides the lock-guarded registration, the swipeable interstitial callback is
                // also set on the A field of the object reached through b_4.o.
                ph0 eventCallbacks = ((vb3) target).b_4.j();
                synchronized (eventCallbacks) {
                    eventCallbacks.k = callback;
                    eventCallbacks.a(callback);
                }
                ((gq0) ((vb3) target).b_4.o).A.set(callback);
                return UnitValue.INSTANCE;
            }
            case 11: {
                // The cause is ignored; the task handle is disposed for any throwable.
                Throwable innerException = (Throwable) obj;
                ((TaskHandle) target).dispose();
                return UnitValue.INSTANCE;
            }
            case 12: {
                UnifiedNativeAdMapper headerBiddingAdMapper = (UnifiedNativeAdMapper) obj;
                // Wraps the mapper in a new vk3 and stores it in the adapter's c field; getClass
                // only makes a null adapter fail early.
                vk3 nativeAd = new vk3(headerBiddingAdMapper);
                z42 adapter = (z42) target;
                adapter.getClass();
                adapter.c = nativeAd;
                return UnitValue.INSTANCE;
            }
            default: {
                InterstitialAdEventCallback callback = (InterstitialAdEventCallback) obj;
                // Runs for any kind outside 0 to 12; the callback is passed to a() twice, once as
                // an AdEventCallback and once as an OnAppEventListener, so both overloads receive
                // it.
                ph0 eventCallbacks = ((ai1) target).b_4.j();
                synchronized (eventCallbacks) {
                    eventCallbacks.h = callback;
                    eventCallbacks.a((AdEventCallback) callback);
                    eventCallbacks.a((OnAppEventListener) callback);
                }
                return UnitValue.INSTANCE;
            }
        }
    }

}
