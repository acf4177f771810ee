/*
 * Exercises the VIP paywall: the prices shown, the close, restore and buy buttons, and the screen
 * for a user who is already VIP. Prices come from product details stored as JSON in pref_app and
 * are reloaded on each resume, with built-in defaults until then. Buying runs against a billing
 * client that gets no answer, so each plan ends in the dialog's error state and no purchase flag
 * is written.
 */
package com.ixleto.sticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.billing.VipPurchaseUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testutil.AppState;

/** The paywall: its prices and its close, restore and buy buttons. */
@RunWith(RobolectricTestRunner.class)
public class VipBillingActivityTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    /**
     * Reads a TextView's current text as a plain string for comparison.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsDefaultPricesThenCachedOnes() {
        ActivityController<VipBillingActivity> controller = Robolectric.buildActivity(VipBillingActivity.class).setup();
        VipBillingActivity paywall = controller.get();
        // Before any details are stored, all three plans show the same built-in default price,
        // each with its period suffix.
        assertEquals("IDR43,000/month", text(paywall, R.id.vip_month_realprice));
        assertEquals("IDR43,000/year", text(paywall, R.id.vip_year_realprice));
        assertEquals("IDR43,000/lifetime", text(paywall, R.id.vip_one_time_realprice));

        // Prices stored by the billing client's product details are shown on the next resume.
        ApplicationProvider.getApplicationContext().getSharedPreferences("pref_app", 0).edit()
                .putString("product_subs_details", "[{\"sku\":\"vip_monthly\",\"price\":\" $1.99 \"},"
                        + "{\"sku\":\"vip_yearly\",\"price\":\"$9.99\"},{\"sku\":\"subscription.year.originalprice\",\"price\":\"$23.88\"}]")
                .putString("product_inapp_details", "[{\"sku\":\"one_time_purchase\",\"price\":\"$19.99\"}]")
                .commit();
        // Pausing and resuming the activity is what reloads the stored prices. For example, "
        // $1.99 " is trimmed and shown as "$1.99/month".
        controller.pause().resume();
        assertEquals("$1.99/month", text(paywall, R.id.vip_month_realprice));
        assertEquals("$9.99/year", text(paywall, R.id.vip_year_realprice));
        // The original-price entry is shown in parentheses beside the yearly price.
        assertEquals("($23.88)", text(paywall, R.id.vip_year_realprice_original));
        assertEquals("$19.99/lifetime", text(paywall, R.id.vip_one_time_realprice));
        assertEquals(paywall.getString(R.string.vip_detail_context_new, "$1.99", "$9.99"), text(paywall, R.id.tv_sub_detail));
        paywall.findViewById(R.id.vip_select_rl1).performClick();
        // Picking the monthly row replaces the combined month-and-year detail text with the
        // month-only text.
        assertEquals(paywall.getString(R.string.vip_detail_context_month, "$1.99"), text(paywall, R.id.tv_sub_detail));
    }

    @Test
    public void closeButtonClosesThePaywall() {
        VipBillingActivity paywall = Robolectric.buildActivity(VipBillingActivity.class).setup().get();
        paywall.findViewById(R.id.cancel_vip).performClick();
        assertTrue(paywall.isFinishing());
        // Closing reports RESULT_OK, not RESULT_CANCELED, to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(paywall).getResultCode());
    }

    @Test
    public void restoreButtonAsksBillingAndReportsNoNetwork() {
        VipBillingActivity paywall = Robolectric.buildActivity(VipBillingActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) paywall.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the restore stops early and shows the network error toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        paywall.findViewById(R.id.restore_vip).performClick();
        assertEquals(paywall.getString(R.string.bill_restore_network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyEachPlanReachesBillingAndLeavesUserUnpaid() throws Exception {
        VipBillingActivity paywall = Robolectric.buildActivity(VipBillingActivity.class).setup().get();
        int[] rows = {R.id.vip_select_rl1, R.id.vip_select_rl2, R.id.vip_select_rl3};
        String[] skus = {"vip_monthly", "vip_yearly", "one_time_purchase"};
        for (int i = 0; i < rows.length; i++) {
            paywall.findViewById(rows[i]).performClick();
            // Each row click sets selectedSkuId, which is the SKU the buy button then uses.
            assertEquals(skus[i], paywall.selectedSkuId);
            paywall.findViewById(R.id.ad_buy_now).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            View error = dialog.findViewById(R.id.content);
            // No Play Store answers here: the details query fails on the library's thread, and
            // the dialog shows the error once the UI thread runs.
            Thread.sleep(300);
            // The error is still hidden after the sleep because the main looper has not run yet,
            // which shows the failure arrives as posted work.
            assertEquals(View.GONE, error.getVisibility());
            // The loop waits up to 100 rounds of 20 ms, draining the main looper each time, for
            // the error view to appear. The progress bar must be hidden by then.
            for (int wait = 0; wait < 100 && error.getVisibility() != View.VISIBLE; wait++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.VISIBLE, error.getVisibility());
            assertEquals(View.GONE, dialog.findViewById(R.id.progressbar).getVisibility());
            dialog.findViewById(R.id.dismiss).performClick();
            assertFalse(dialog.isShowing());
        }
        // Three failed attempts leave no purchase flag behind.
        assertFalse(VipPurchaseUtil.isVip());
    }

    @Test
    public void vipUserIsNotOfferedToBuyAgain() {
        ApplicationProvider.getApplicationContext().getSharedPreferences("pref_app", 0).edit()
                .putBoolean("purchase_buy__vip_yearly", true).commit();
        VipBillingActivity paywall = Robolectric.buildActivity(VipBillingActivity.class).setup().get();
        // A VIP user sees the buy button relabelled, and clicking it opens no purchase dialog.
        assertEquals(paywall.getString(R.string.vip_guide_already_vip), text(paywall, R.id.ad_buy_now));
        paywall.findViewById(R.id.ad_buy_now).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
