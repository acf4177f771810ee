/*
 * These tests drive the app's billing callbacks directly with hand-built BillingResult and
 * Purchase objects, then read the paid state back from VipPurchaseUtil. Each test starts from
 * AppState.reset() and uses the BillingManager that a freshly set-up VipDetailActivity holds.
 * Purchase updates, subscription restores and in-app query answers therefore all land in that one
 * manager. restoreSubs feeds a subscription query answer through RestorePurchasesListener.
 * Purchase times are set relative to the current clock so that period checks can be tested in
 * whole days.
 */
package com.ixleto.sticker.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.PurchaseResultListener;
import com.ixleto.sticker.activity.VipDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testutil.AppState;

/**
 * The paid state follows billing results only. Purchases are handed to the app's billing
 * listeners here, as the Play Billing library would.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    /**
     * One day in milliseconds (24 × 3600 × 1000). Purchase times are moved back by multiples of it
     * to age a subscription.
     */
    private static final long DAY = 86_400_000L;
    private BillingManager billing;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        // The manager is taken from the activity after setup(), so it is wired exactly as the
        // activity builds it.
        billing = Robolectric.buildActivity(VipDetailActivity.class).setup().get().billingManager;
    }

    /**
     * Only the response code is set; the tests branch on nothing else in the result.
     */
    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /** A purchase as Play reports it; JSON purchaseState 0 is purchased, 4 pending. */
    private static Purchase purchase(String sku, int state, boolean autoRenewing, long time) throws Exception {
        // The purchase token is built from the SKU, so "vip_yearly" gets "token-vip_yearly" and
        // different products never share a token. The signature is left empty.
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseState\":" + state + ",\"purchaseTime\":" + time
                + ",\"purchaseToken\":\"token-" + sku + "\",\"acknowledged\":true,\"autoRenewing\":" + autoRenewing + "}", "");
    }

    /** The subscription query result, as BillingSetupListener hands it on. */
    private void restoreSubs(boolean requested, List<Purchase> purchases) {
        // The list is copied into a new ArrayList before yearlySkus is appended, so
        // VipPurchaseUtil's own permanentSkus list is not grown by addAll.
        ArrayList<String> subs = new ArrayList<>(VipPurchaseUtil.permanentSkus);
        subs.addAll(VipPurchaseUtil.yearlySkus);
        // The requested flag is passed straight to the listener: true is the user-asked restore
        // that ends in a toast, false is a silent one.
        new RestorePurchasesListener(billing, requested, subs).onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.OK), purchases);
    }

    @Test
    public void purchaseUpdateMakesUserVip() throws Exception {
        long now = System.currentTimeMillis();
        // Neither a purchased item under USER_CANCELED nor a pending (state 4) item under OK may
        // grant VIP.
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), List.of(purchase("vip_yearly", 0, true, now)));
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), List.of(purchase("vip_yearly", 4, true, now)));
        assertFalse(VipPurchaseUtil.isVip());

        // Only the same product, reported with state 0 under OK, turns VIP on and counts as the
        // yearly kind.
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), List.of(purchase("vip_yearly", 0, true, now)));
        assertTrue(VipPurchaseUtil.isVip());
        assertTrue(VipPurchaseUtil.hasYearlyVip());
    }

    @Test
    public void restoreWithoutPurchasesClearsSubscriptionsAndSaysSo() throws Exception {
        long now = System.currentTimeMillis();
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK),
                List.of(purchase("vip_monthly", 0, true, now), purchase("one_time_purchase", 0, false, now)));
        // The library calls back on its own thread.
        FutureTask<Void> answer = new FutureTask<>(() -> restoreSubs(true, Collections.emptyList()), null);
        new Thread(answer).start();
        answer.get();
        // The toast is posted to the main looper from the background thread, so the looper must be
        // idled before the latest toast can be read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PhotoApp.instance.getString(R.string.bill_restore_no_restore), ShadowToast.getTextOfLatestToast());
        assertFalse(VipPurchaseUtil.hasPermanentVip());
        // The in-app purchase is not part of the subscription query and stays.
        assertTrue(VipPurchaseUtil.isPurchased("one_time_purchase"));
        assertTrue(VipPurchaseUtil.isVip());
    }

    @Test
    public void cancelledSubscriptionCountsOnlyWithinItsPeriod() throws Exception {
        long now = System.currentTimeMillis();
        // Each row holds the SKU, autoRenewing, the purchase age in days and the expected VIP
        // state. A renewing monthly bought 400 days ago still counts. A cancelled monthly counts
        // at 29 days but not at 31, and a cancelled yearly counts at 364 days but not at 366.
        Object[][] cases = {
                {"vip_monthly", true, 400L, true},
                {"vip_monthly", false, 29L, true},
                {"vip_monthly", false, 31L, false},
                {"vip_yearly", false, 364L, true},
                {"vip_yearly", false, 366L, false},
        };
        for (Object[] c : cases) {
            // Each restore replaces the state left by the row before it; the third row expects
            // false right after the second row set true. requested=false keeps the restores
            // silent.
            restoreSubs(false, List.of(purchase((String) c[0], 0, (Boolean) c[1], now - (Long) c[2] * DAY)));
            assertEquals(Arrays.toString(c), c[3], VipPurchaseUtil.isVip());
        }
    }

    @Test
    public void inAppQueryResultSetsTheOneTimeAndMonthlyState() throws Exception {
        PurchaseResultListener inApp = new PurchaseResultListener(billing, 2);
        long now = System.currentTimeMillis();
        // A pending one-time purchase grants nothing, even when the query itself succeeds.
        inApp.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.OK), List.of(purchase("one_time_purchase", 4, false, now)));
        assertFalse(VipPurchaseUtil.isVip());
        inApp.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.OK), List.of(purchase("one_time_purchase", 0, false, now)));
        assertTrue(VipPurchaseUtil.isVip());
        // A failed query changes nothing; an answer without the purchase takes it away.
        inApp.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED), Collections.emptyList());
        assertTrue(VipPurchaseUtil.isVip());
        inApp.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.OK), Collections.emptyList());
        assertFalse(VipPurchaseUtil.isVip());
    }

    @Test
    public void subscriptionSkusAreQueriedAsSubsAndTheOthersAsInApp() {
        // This is the same subscription list that restoreSubs hands to the restore listener.
        ArrayList<String> subs = new ArrayList<>(VipPurchaseUtil.permanentSkus);
        subs.addAll(VipPurchaseUtil.yearlySkus);
        // zzb() is the params' product type in Play Billing 8.3.0.
        assertEquals("subs", BillingManager.buildProductDetailsParams(subs).zzb());
        // The lifetime and monthly SKUs form the second list, and it must be queried with the
        // in-app product type.
        assertEquals("inapp", BillingManager.buildProductDetailsParams(VipPurchaseUtil.lifetimeAndMonthlySkus).zzb());
    }
}
