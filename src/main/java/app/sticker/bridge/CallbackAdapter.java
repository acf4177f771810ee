/*
 * Adapts callback interfaces from several libraries onto one object that holds an int kind and two
 * captured values, target and payload, which each callback method casts to the types it needs.
 * Most methods ignore kind and act on the pair directly: logging a Tink key export, loading a
 * batch of persisted transport events with their metadata, requesting package checksums, choosing
 * a Play Billing offer, or completing a task. Only execute and invoke(Object) branch on kind. The
 * constructor arguments must therefore match the callback the instance is registered as, and a
 * mismatch shows up as a ClassCastException only when that callback fires.
 */
package app.sticker.bridge;

import app.tasks.SheetItem;

import app.wrapper.TypedWrapper;

import query.PurchaseQuery;

import eventstore.DebugFlags;
import eventstore.MetadataEntry;
import eventstore.StoreConfig;

import playback.PlayerState;

import ads_mobile_sdk.l7_2;
import ads_mobile_sdk.u13;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;

import ads.util.ChecksumRequester;
import ads.util.ChecksumsReadyListener;

import callback.ResponseCallback;
import callback.SignalCollector;

import com.android.billingclient.api.k_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.m_2;
import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.m.o_2;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.common.io.BaseEncoding;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.internal.KeysetHandleInterface;
import com.google.crypto.tink.internal.MonitoringAnnotations;
import com.google.crypto.tink.internal.MutableMonitoringRegistry;
import com.google.crypto.tink.internal.PrimitiveRegistry;
import com.google.crypto.tink.internal.PrimitiveWrapper;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.ixleto.sticker.activity.BaseActivity;
import com.ixleto.sticker.activity.ConsentFormListener;
import com.ixleto.sticker.activity.FilterCallback;
import com.ixleto.sticker.activity.MainActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import net.HttpURLConnectionFactory;
import net.IoOperation;

/**
 * Each instance serves as one of the implemented interfaces at a time. The fields carry no fixed
 * meaning and are reinterpreted per method: target is a Context in collect but an Uploader in
 * execute.
 */
public final class CallbackAdapter
      implements com.google.crypto.tink.b_2,
            PrimitiveWrapper.PrimitiveFactory,
      SynchronizationGuard.CriticalSection,
     DebugFlags,
    ListenerSet.Event,
     ListenerSet.IterationFinishedEvent,
    SignalCollector,
     OnCompleteListener,
     p_2.a_2,
    p_2.b_2,
    ConsentInformation
            .OnConsentInfoUpdateSuccessListener,
           m_2,
          Deferred.DeferredHandler,
         TransportScheduleCallback,
        IoOperation {
    /**
     * Selects the branch in execute (2 versus any other value) and in invoke(Object) (5, 6, 8 to
     * 13, 16 to 21, otherwise the default case); every other callback ignores it.
     */
    public final int kind;
    /**
     * First captured object, cast in each method to the owner of the call, for example the
     * SQLiteEventStore in apply or the MainActivity in onConsentInfoUpdateSuccess.
     */
    public final  Object   target;
    /**
     * Second captured object, cast in each method to the data or helper passed along, for example
     * the TransportContext in apply or the URL in run.
     */
    public final   Object payload;

    /**
     * Stores the three values unchanged and checks nothing, so wrong types fail only later, at the
     * casts inside the callback.
     */
    public CallbackAdapter(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Records through the global Tink monitoring client that the key with this entry's id was
     * exported. Target is used as the keyset handle and payload as the annotations, with the fixed
     * labels "keyset_handle" and "get_key".
     */
    @Override
    public void a(KeysetHandle.Entry e) {
        MutableMonitoringRegistry.globalInstance()
                .getMonitoringClient()
                .createLogger(
                        (KeysetHandle)target,
             (MonitoringAnnotations)
                payload,
            "keyset_handle",
               "get_key")
                .logKeyExport(e.
        getId());
    }

    /**
     * Loads events for the TransportContext in payload, tops the batch up from the same context at
     * other priorities, then attaches each event's stored metadata. All queries run on the
     * SQLiteDatabase passed as input.
     */
    @Override
    public Object apply(Object input) {
        SQLiteDatabase db = (SQLiteDatabase) input;
        com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore sqLiteEventStore = 
            (com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore) target;
        Object config = sqLiteEventStore.f;
        Object current = config;
        // The limit comes from the store's StoreConfig and caps the total across all priorities,
        // not the count for each priority.
        int maxBatchSize = ((StoreConfig) current).loadBatchSize;
        Object transportContext = this.payload;
        // The context's own priority is queried first, so its events lead the returned list.
        ArrayList events = sqLiteEventStore.i(db, (TransportContext) transportContext, maxBatchSize);
        com.google.android.datatransport.Priority[] values = Priority.values();
        // Priorities are visited in Priority.values() order, skipping the context's own priority
        // because it was already loaded.
        for (com.google.android.datatransport.Priority p : values) {
            if (p != ((TransportContext) transportContext).getPriority()) {
                int size = events.size();
                StoreConfig config2 = (StoreConfig) config;
                int maxBatchSize2 = config2.loadBatchSize;
                // Example: with loadBatchSize 200 and 150 events loaded, the next priority is
                // asked for at most 50. Once 200 are loaded the remaining limit is 0 and the loop
                // breaks, so later priorities add nothing.
                int remainingLimit = maxBatchSize2 - size;
                if (remainingLimit <= 0) {
                    break;
                }
                ArrayList moreEvents = sqLiteEventStore.i(db, ((TransportContext) transportContext).withPriority(p), remainingLimit);
                events.addAll(moreEvents);
            }
        }
        // Keyed by event id; it is filled through sheetItem below and read back as a set of
        // MetadataEntry per event.
        HashMap map = new HashMap();
        // Builds a SQL IN list of every loaded event id, comma separated, so ids 4, 7 and 9 give
        // "event_id IN (4,7,9)". The ids are numeric, so they are appended without quoting.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            PersistedEvent event = (PersistedEvent)events.get(i);
            sb.append(event.getId());
            if (i < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // Fetches the name and value metadata rows for all loaded events in one query instead of
        // one query per event.
        Cursor cursor = db.query(
                "event_metadata",
                new String[] {"event_id", "name", "value"},
        sb.toString(),
        null,
        null,
        null,
        null);
        SheetItem sheetItem = new SheetItem(map, 16);
        // The cursor is handed to SQLiteEventStore.n together with sheetItem, which holds map;
        // after this call the loop treats map as event id to metadata set.
        SQLiteEventStore.n(cursor, sheetItem);
        // A ListIterator lets each event be replaced in place with set, which keeps the list's
        // order and size.
        current = events.listIterator();
        while (((ListIterator)current).hasNext()) {
            PersistedEvent persistedEvent = (PersistedEvent)((ListIterator)current).next();
            // Events without metadata rows keep their original PersistedEvent object.
            if (!map.containsKey(persistedEvent.getId())) {
                continue;
            }
            EventInternal.Builder builder = persistedEvent.getEvent().toBuilder();
            Set<MetadataEntry> metaSet = (Set<MetadataEntry>)map.get(persistedEvent.getId());
            for (MetadataEntry s : metaSet) {
                builder.addMetadata(s.name, s.value);
            }
            // The PersistedEvent is rebuilt with the same id and transport context because only
            // the inner event gains metadata entries.
            PersistedEvent newEvent = PersistedEvent.create(
                    persistedEvent.getId(),
            persistedEvent.getTransportContext(),
            builder.build());
            ((ListIterator)current).set(newEvent);
        }
        // Returns the combined list, with events at the context's own priority ahead of those
        // found at other priorities.
        return events;
    }

    /**
     * Answers the callback with a checksum request for this package against one or two
     * certificates, or with an empty string when that cannot be done. API levels below 31 get ""
     * at once.
     */
    @Override
    public void collect(ResponseCallback callback) {
        String str;
        Context context = (Context) this.target;
        l7_2 client = (l7_2) this.payload;
        try {
            int sdkVersion = android.os.Build.VERSION.SDK_INT;
            if (sdkVersion < 31) {
                callback.onResponse("");
            } else {
                String packageName = context.getPackageName();
                // Certificates are parsed from hex-decoded bytes by the standard X.509 factory;
                // bytes it cannot parse raise CertificateException, which ends in the empty
                // response below.
                CertificateFactory instance = CertificateFactory.getInstance("X.509");
                // The first non-empty entry wins, so the client's certificate takes precedence over the built-in one
                String[] strArr = {
                        client.I(),
                        "308204433082032ba003020102020900c2e08746644a308d300d06092a864886f70d01010405003074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964301e170d3038303832313233313333345a170d3336303130373233313333345a3074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f696430820120300d06092a864886f70d01010105000382010d00308201080282010100ab562e00d83ba208ae0a966f124e29da11f2ab56d08f58e2cca91303e9b754d372f640a71b1dcb130967624e4656a7776a92193db2e5bfb724a91e77188b0e6a47a43b33d9609b77183145ccdf7b2e586674c9e1565b1f4c6a5955bff251a63dabf9c55c27222252e875e4f8154a645f897168c0b1bfc612eabf785769bb34aa7984dc7e2ea2764cae8307d8c17154d7ee5f64a51a44a602c249054157dc02cd5f5c0e55fbef8519fbe327f0b1511692c5a06f19d18385f5c4dbc2d6b93f68cc2979c70e18ab93866b3bd5db8999552a0e3b4c99df58fb918bedc182ba35e003c1b4b10dd244a8ee24fffd333872ab5221985edab0fc0d0b145b6aa192858e79020103a381d93081d6301d0603551d0e04160414c77d8cc2211756259a7fd382df6be398e4d786a53081a60603551d2304819e30819b8014c77d8cc2211756259a7fd382df6be398e4d786a5a178a4763074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964820900c2e08746644a308d300c0603551d13040530030101ff300d06092a864886f70d010104050003820101006dd252ceef85302c360aaace939bcff2cca904bb5d7a1661f8ae46b2994204d0ff4a68c7ed1a531ec4595a623ce60763b167297a7ae35712c407f208f0cb109429124d7b106219c084ca3eb3f9ad5fb871ef92269a8be28bf16d44c8d9a08e6cb2f005bb3fe2cb96447e868e731076ad45b33f6009ea19c161e62641aa99271dfd5228c5c587875ddb7f452758d661f6cc0cccb7352e424cc4365c523532f7325137593c4ae341f4db41edda0d0b1071a7c440f0fe9ea01cb627ca674369d084bd2fd911ff06cdbf2cfa10dc0f893ae35762919048c7efc64c7144178342f70581c9de573af55b390dd7fdb9418631895d5f759f30112687ff621410c069308a"
                };
                // Scans the two candidates in order and stops at the first non-empty one; if both
                // are empty, str becomes "".
                int i = 0;
                while (true) {
                    if (i >= 2) {
                        str = "";
                        break;
                    }
                    str = strArr[i];
                    if (!TextUtils.isEmpty(str)) {
                        break;
                    }
                    i++;
                }
                // Guava's base16().lowerCase() decoder reads two lowercase hex digits per byte.
                byte[] decodedBytes = BaseEncoding.base16().lowerCase().decode(str);
                ArrayList certificates = new ArrayList();
                certificates.add(instance.generateCertificate(new ByteArrayInputStream(decodedBytes)));
                // On builds whose Build.TYPE is not "user", such as userdebug or eng, a second
                // certificate is appended to the list.
                if (!Build.TYPE.equals("user")) {
                    str = client.t();
                    String[] strArr2 = {
                            str,
                            "308204a830820390a003020102020900d585b86c7dd34ef5300d06092a864886f70d0101040500308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d301e170d3038303431353233333635365a170d3335303930313233333635365a308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d30820120300d06092a864886f70d01010105000382010d00308201080282010100d6ce2e080abfe2314dd18db3cfd3185cb43d33fa0c74e1bdb6d1db8913f62c5c39df56f846813d65bec0f3ca426b07c5a8ed5a3990c167e76bc999b927894b8f0b22001994a92915e572c56d2a301ba36fc5fc113ad6cb9e7435a16d23ab7dfaeee165e4df1f0a8dbda70a869d516c4e9d051196ca7c0c557f175bc375f948c56aae86089ba44f8aa6a4dd9a7dbf2c0a352282ad06b8cc185eb15579eef86d080b1d6189c0f9af98b1c2ebd107ea45abdb68a3c7838a5e5488c76c53d40b121de7bbd30e620c188ae1aa61dbbc87dd3c645f2f55f3d4c375ec4070a93f7151d83670c16a971abe5ef2d11890e1b8aef3298cf066bf9e6ce144ac9ae86d1c1b0f020103a381fc3081f9301d0603551d0e041604148d1cc5be954c433c61863a15b04cbc03f24fe0b23081c90603551d230481c13081be80148d1cc5be954c433c61863a15b04cbc03f24fe0b2a1819aa48197308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d820900d585b86c7dd34ef5300c0603551d13040530030101ff300d06092a864886f70d0101040500038201010019d30cf105fb78923f4c0d7dd223233d40967acfce00081d5bd7c6e9d6ed206b0e11209506416ca244939913d26b4aa0e0f524cad2bb5c6e4ca1016a15916ea1ec5dc95a5e3a010036f49248d5109bbf2e1e618186673a3be56daf0b77b1c229e3c255e3e84c905d2387efba09cbf13b202b4e5a22c93263484a23d2fc29fa9f1939759733afd8aa160f4296c2d0163e8182859c6643e9c1962fa0c18333335bc090ff9a6b22ded1ad444229a539a94eefadabd065ced24b3e51e5dd7b66787bef12fe97fba484c423fb4ff8cc494c02f0f5051612ff6529393e8e46eac5bb21f277c151aa5f2aa627d1e89da70ab6033569de3b9897bfff7ca9da3e1243f60b"
                    };
                    // Same first-non-empty selection as above, with the value from client.t()
                    // preferred over the literal.
                    int c = 0;
                    while (true) {
                        if (c >= 2) {
                            str = "";
                            break;
                        }
                        String str2 = strArr2[c];
                        if (!TextUtils.isEmpty(str2)) {
                            str = str2;
                            break;
                        }
                        c++;
                    }
                    byte[] bytes = BaseEncoding.base16().lowerCase().decode(str);
                    certificates.add(instance.generateCertificate(new ByteArrayInputStream(bytes)));
                }
                // This path does not answer the callback directly. The callback is wrapped in a
                // ChecksumsReadyListener and passed to ChecksumRequester with the package name and
                // certificate list.
                ChecksumRequester.request(context.getPackageManager(), packageName, certificates, new ChecksumsReadyListener(callback));
            }
        } catch (PackageManager.NameNotFoundException unused) {
            // A missing package, an unparsable certificate and a missing class each end in an
            // empty response, so the callback is still answered on these failures.
            callback.onResponse("");
        } catch (CertificateException unused) {
            callback.onResponse("");
        } catch (NoClassDefFoundError unused) {
            callback.onResponse("");
        }
    }

    /**
     * Handles product details returned for a purchase of the product id held in payload. On
     * response code 0 it dismisses the progress dialog and starts the purchase, either directly or
     * after checking existing subscriptions. Any other code goes to
     * BillingManager.handleQueryFailure.
     */
    @Override
    public void c(com.android.billingclient.api.h_2 result, TypedWrapper details) {
        FilterCallback filterCallback = (FilterCallback) this.target;
        int responseCode = result.a;
        com.ixleto.sticker.billing.BillingManager billingManager = (com.ixleto.sticker.billing.BillingManager) filterCallback.billingManager;
        // 0 is the Play Billing OK response code.
        if (responseCode == 0) {
            List productDetailsList = (List) details.target;
            // Errors from dismissing the dialog are swallowed so they cannot stop the purchase
            // flow that follows.
            try {
                Dialog progressDialog = billingManager.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            } catch (Exception unused) {
            }
            // lifetimeOrMonthly ends as 1 when the user has the yearly VIP or any purchased
            // subscription SKU, and 0 otherwise; the first purchased SKU ends the scan.
            boolean hasYearly = com.ixleto.sticker.billing.VipPurchaseUtil.hasYearlyVip();
            int lifetimeOrMonthly = 1;
            if (!hasYearly) {
                lifetimeOrMonthly = 0;
                Iterator skuIterator = com.ixleto.sticker.billing.VipPurchaseUtil.subscriptionSkus.iterator();
                while (skuIterator.hasNext()) {
                    String sku = (String) skuIterator.next();
                    if (sku != null && com.ixleto.sticker.billing.VipPurchaseUtil.isPurchased(sku)) {
                        lifetimeOrMonthly = 1;
                        break;
                    }
                }
            }
            String oldProductId = (String) this.payload;
            boolean hasPermanent = com.ixleto.sticker.billing.VipPurchaseUtil.hasPermanentVip();
            Iterator iterator = productDetailsList.iterator();
            l_2 oldDetails = null;
            l_2 permanentDetails = null;
            // Picks out the details of the requested product. Only when lifetimeOrMonthly is 0 and
            // a permanent VIP is held does it also pick a product listed in permanentSkus; if
            // several match, the last one wins.
            while (iterator.hasNext()) {
                l_2 productDetails = (l_2) iterator.next();
                String productId = productDetails.c;
                if (oldProductId != null && oldProductId.equals(productId)) {
                    oldDetails = productDetails;
                } else {
                    if (lifetimeOrMonthly == 0 && hasPermanent) {
                        String[] productArray = new String[] {productDetails.c};
                        if (com.ixleto.sticker.billing.VipPurchaseUtil.containsAny(com.ixleto.sticker.billing.VipPurchaseUtil.permanentSkus, productArray)) {
                            permanentDetails = productDetails;
                        }
                    }
                }
            }
            // Without details for the requested product, nothing is launched and no failure is
            // reported.
            if (oldDetails == null) {
                return;
            }
            BaseActivity activity = billingManager.activity;
            String type = oldDetails.d;
            String offerToken = "";
            // One-time "inapp" products use the offer token from oldDetails.a() when that is
            // non-null, else the empty token. Every other type goes through the subscription
            // branch.
            if (type != null && type.equals("inapp")) {
                com.android.billingclient.api.i offerDetails = oldDetails.a();
                billingManager.launchBillingFlow(activity, oldDetails, offerDetails != null ? offerDetails.d : offerToken, null);
            } else {
                ArrayList offerDetailsList = oldDetails.h;
                if (offerDetailsList != null && offerDetailsList.size() > 0) {
                    int priceVal = Integer.MAX_VALUE;
                    // Take the offer token of the cheapest pricing phase
                    Iterator offerIterator = offerDetailsList.iterator();
                    while (offerIterator.hasNext()) {
                        k_2 offerDetailsItem = (k_2)offerIterator.next();
                        Iterator pricingPhaseIterator = offerDetailsItem.b.a.iterator();
                        while (pricingPhaseIterator.hasNext()) {
                            com.android.billingclient.api.j_2 pricingPhaseItem = (com.android.billingclient.api.j_2)pricingPhaseIterator.next();
                            // Example: offer A with phases of 0 and 4990000 micros and offer B
                            // with 2990000 yields A's token, since 0 is lowest. Ties keep the
                            // earlier offer because the comparison is strict.
                            long priceAmountMicros = pricingPhaseItem.b;
                            if (priceAmountMicros < priceVal) {
                                priceVal = (int)priceAmountMicros;
                                offerToken = offerDetailsItem.a;
                            }
                        }
                    }
                }
                // When a permanent product was found, billingClient is first queried with a "subs"
                // query, and SubscriptionChangeListener continues with the permanent id, activity,
                // chosen details and offer token. A blank permanent id launches nothing; otherwise
                // the flow launches straight away.
                if (permanentDetails != null) {
                    String permSubId = permanentDetails.c;
                    if (!util.StringUtils.isBlank(permSubId)) {
                        com.android.billingclient.api.f_2 subsParams = new com.android.billingclient.api.f_2();
                        subsParams.c = "subs";
                        PurchaseQuery paramsObj = subsParams.a();
                        com.ixleto.sticker.billing.SubscriptionChangeListener subChangeListener = new com.ixleto.sticker.billing.SubscriptionChangeListener(billingManager, permSubId, activity, oldDetails, offerToken);
                        billingManager.billingClient.d(paramsObj, subChangeListener);
                    }
                } else {
                    billingManager.launchBillingFlow(activity, oldDetails, offerToken, null);
                }
            }
        } else {
            com.ixleto.sticker.billing.BillingManager.handleQueryFailure(billingManager);
        }
    }

    /**
     * Resolves the primitive for one keyset entry by asking the PrimitiveRegistry in target for
     * the entry's key, in the input primitive class of the wrapper in payload. Any
     * GeneralSecurityException from the registry propagates to the caller.
     */
    @Override
    public Object create(KeysetHandleInterface.Entry entry) throws GeneralSecurityException {
        PrimitiveRegistry registry = (PrimitiveRegistry) this.target;
        Key key = entry.getKey();
        PrimitiveWrapper wrapper = (PrimitiveWrapper) this.payload;
        Class inputPrimitiveClass = wrapper.getInputPrimitiveClass();
        Object primitive = registry.getPrimitive(key, inputPrimitiveClass);
        return primitive;
    }

    /**
     * Runs as a synchronization-guard critical section. Kind 2 passes the payload iterable to
     * recordSuccess on the Uploader's c field. Any other kind treats payload as a map from name to
     * dropped count.
     */
    @Override
    public Object execute() {
        switch (this.kind) {
            default:
                Object payload = this.payload;
                Object target = this.target;
                String name;
                LogEventDropped.Reason reason;
                // Each entry is reported on its own. For example, key "x" with value 3 calls
                // recordLogEventDropped(3, INVALID_PAYLOD, "x"). Null is returned because the
                // section yields no result.
                Iterator it = ((HashMap) payload).entrySet().iterator();
                while (it.hasNext()) {
                    HashMap.Entry entry = (HashMap.Entry) it.next();
                    name = (String) entry.getKey();
                    int count2 =
                        ((Integer) entry.getValue()).intValue();
                    reason = LogEventDropped.Reason.INVALID_PAYLOD;
                    ((Uploader) target)
                                .i.recordLogEventDropped(count2, reason, name);
                }
                return null;
            case 2:
                ((Uploader) this.target).c.recordSuccess((Iterable) this.payload);
                return null;
        }
    }

    /**
     * Forwards the provider to the handler in target first and then to the one in payload; an
     * exception from the first prevents the second call.
     */
    @Override
    public void handle(Provider provider) {
        Object payload = this.target;
        ((Deferred.DeferredHandler) payload).handle(provider);
        payload = this.payload;
        ((Deferred.DeferredHandler) payload).handle(provider);
    }

    /**
     * Passes the listener and its flag set, with target and payload, to the static a_2.q; the
     * object argument must be a b_2 listener.
     */
    @Override
    public void invoke(Object object, com.applovin.exoplayer2.l.m_2 flagSet) {
        com.applovin.exoplayer2.a.b_2 listener = (com.applovin.exoplayer2.a.b_2) object;
        Object payload = this.payload;
        Object target = this.target;
        com.applovin.exoplayer2.a.a_2.q((com.applovin.exoplayer2.a.a_2) target, (an) payload, listener, flagSet);
    }

    /**
     * When the task finishes, whatever its outcome, removes the completion source in payload from
     * owner.e while holding the monitor of owner.f. The catch only rethrows.
     */
    @Override
    public void onComplete(Task task) {
        u13 owner = (u13) this.target;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.payload;
        synchronized (owner.f) {
            try {
                owner.e.remove(taskCompletionSource);
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Loads and shows the consent form if required, but only while the MainActivity in target is
     * neither finishing nor destroyed; ConsentFormListener gets the ConsentInformation from
     * payload. Otherwise BaseActivity.isConsentRequested is reset to false.
     */
    @Override
    public void onConsentInfoUpdateSuccess() {
        boolean isLoadingConsentInfo = BaseActivity.isLoadingConsentInfo;
        com.ixleto.sticker.activity.MainActivity mainActivity = (MainActivity) this.target;
        if (!mainActivity.isFinishing()) {
            if (!mainActivity.isDestroyed()) {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        mainActivity,
              new ConsentFormListener(
                            (ConsentInformation) this.payload,
                  mainActivity));
                return;
            }
        }
        BaseActivity.isConsentRequested = false;
    }

    /**
     * Completes the TaskCompletionSource in target with the scheduling exception, or with the
     * report in payload on success. The trySet calls do nothing if the task is already complete,
     * so a repeated call never throws.
     */
    @Override
    public void onSchedule(Exception exception) {
        CrashlyticsReportJsonTransform transform = DataTransportCrashlyticsReportSender.b;
        Object payload = this.target;
        if (exception != null) {
            ((TaskCompletionSource) payload).trySetException(exception);
        } else {
            Object payload2 = this.payload;
            ((TaskCompletionSource) payload).trySetResult((CrashlyticsReportWithSessionId) payload2);
        }
    }

    /**
     * Opens a connection to the URL in payload through the factory's urlOpener; any IOException
     * reaches the caller.
     */
    @Override
    public Object run()
            throws IOException {
        return ((HttpURLConnectionFactory) this.target)
            .urlOpener.openConnection((URL) this.payload);
    }

    /**
     * The local names are swapped: the target field holds the AnalyticsCollector and the payload
     * field the Player. Each listener gets onEvents with the flag set wrapped together with the
     * collector's field g.
     */
    @Override
    public void invoke(Object listener, FlagSet flags) {
        Object payload = this.target;
        Object target = this.payload;
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        AnalyticsListener.Events events = new AnalyticsListener.Events(
                flags, ((AnalyticsCollector)payload).g);
        analyticsListener.onEvents(
            (Player) target, events);
    }

    /**
     * Dispatches one player event to the listener according to kind. In every case target supplies
     * the state or event time and payload the changed value.
     */
    @Override
    public void invoke(Object object) {
        switch (this.kind) {
            // The track groups come from the PlayerState in target and the selections from
            // payload.
            case 5:
                Object payload = this.target;
                Object target = this.payload;
                TrackSelectionArray trackSelectionArray =
                        (TrackSelectionArray) target;
                ((Player.EventListener) object).onTracksChanged(
                        ((PlayerState) payload).trackGroups, trackSelectionArray);
                return;
            case 6:
                Object payload2 = this.target;
                Object target2 = this.payload;
                AnalyticsListener analyticsListener = (AnalyticsListener) object;
                AnalyticsListener.EventTime eventTime =
                        (AnalyticsListener.EventTime) payload2;
                VideoSize videoSize =
                        (VideoSize) target2;
                // Both the VideoSize overload and the older overload with width, height, rotation
                // and pixel ratio are called, so a listener that overrides either one is notified.
                analyticsListener.onVideoSizeChanged(eventTime, videoSize);
                analyticsListener.onVideoSizeChanged(
                        eventTime,
                        videoSize.width,
                videoSize.height,
                videoSize.unappliedRotationDegrees,
                videoSize.pixelWidthHeightRatio);
                return;
            case 8:
                Object payload3 = this.target;
                Object target3 = this.payload;
                List metadata =
                        (List) target3;
                ((AnalyticsListener) object)
                        .onStaticMetadataChanged((AnalyticsListener.EventTime) payload3, metadata);
                return;
            case 9:
                Object payload4 = this.target;
                Object target4 = this.payload;
                Metadata metadata2 =
                        (Metadata) target4;
                ((AnalyticsListener) object)
                        .onMetadata((AnalyticsListener.EventTime) payload4, metadata2);
                return;
            case 10:
                Object payload5 = this.target;
                Object target5 = this.payload;
                Player.Commands commands =
                        (Player.Commands) target5;
                ((AnalyticsListener) object)
                        .onAvailableCommandsChanged((AnalyticsListener.EventTime) payload5, commands);
                return;
            case 11:
                Object payload6 = this.target;
                Object target6 = this.payload;
                PlaybackParameters playbackParameters =
                        (PlaybackParameters) target6;
                ((AnalyticsListener) object)
                        .onPlaybackParametersChanged((AnalyticsListener.EventTime) payload6, playbackParameters);
                return;
            case 12:
                Object payload7 = this.target;
                Object target7 = this.payload;
                PlaybackException playbackException =
                        (PlaybackException) target7;
                ((AnalyticsListener) object)
                        .onPlayerError((AnalyticsListener.EventTime) payload7, playbackException);
                return;
            case 13:
                Object payload8 = this.target;
                Object target8 = this.payload;
                AudioAttributes audioAttributes =
                        (AudioAttributes) target8;
                ((AnalyticsListener) object)
                        .onAudioAttributesChanged((AnalyticsListener.EventTime) payload8, audioAttributes);
                return;
            // Kinds 16 to 21 route to static methods on com.applovin.exoplayer2.a.a_2, passing the
            // event time from target, the value from payload and the listener.
            case 16:
                Object payload9 = this.target;
                Object target9 = this.payload;
                ak playerEvent =
                        (ak) target9;
                com.applovin.exoplayer2.a.a_2.g((com.applovin.exoplayer2.a.b_2.a_2) payload9, playerEvent, (com.applovin.exoplayer2.a.b_2) object);
                return;
            case 17:
                Object payload10 = this.target;
                Object target10 = this.payload;
                o_2 videoInfo =
                        (o_2) target10;
                com.applovin.exoplayer2.a.a_2.L((com.applovin.exoplayer2.a.b_2.a_2) payload10, videoInfo, (com.applovin.exoplayer2.a.b_2) object);
                return;
            case 18:
                Object payload11 = this.target;
                Object target11 = this.payload;
                am playerChange =
                        (am) target11;
                com.applovin.exoplayer2.a.a_2.W((com.applovin.exoplayer2.a.b_2.a_2) payload11, playerChange, (com.applovin.exoplayer2.a.b_2) object);
                return;
            case 19:
                Object payload12 = this.target;
                Object target12 = this.payload;
                com.applovin.exoplayer2.h.m_2 loadData =
                        (com.applovin.exoplayer2.h.m_2) target12;
                com.applovin.exoplayer2.a.a_2.V((com.applovin.exoplayer2.a.b_2.a_2) payload12, loadData, (com.applovin.exoplayer2.a.b_2) object);
                return;
            case 20:
                Object payload13 = this.target;
                Object target13 = this.payload;
                com.applovin.exoplayer2.g.a_2 metadataInfo =
                        (com.applovin.exoplayer2.g.a_2) target13;
                com.applovin.exoplayer2.a.a_2.S((com.applovin.exoplayer2.a.b_2.a_2) payload13, metadataInfo, (com.applovin.exoplayer2.a.b_2) object);
                return;
            case 21:
                Object payload14 = this.target;
                Object target14 = this.payload;
                ac mediaInfo =
                        (ac) target14;
                com.applovin.exoplayer2.a.a_2.B((com.applovin.exoplayer2.a.b_2.a_2) payload14, mediaInfo, (com.applovin.exoplayer2.a.b_2) object);
                return;
            // Any kind not listed above, including 7, 14 and 15, lands here and expects payload to
            // be an an.a_2; any other payload type fails at the cast.
            default:
                Object payload15 = this.target;
                Object target15 = this.payload;
                object = (com.applovin.exoplayer2.a.b_2) object;
                com.applovin.exoplayer2.a.a_2.u((com.applovin.exoplayer2.a.b_2.a_2) payload15, (an.a_2) target15, (com.applovin.exoplayer2.a.b_2) object);
        }
    }
}
