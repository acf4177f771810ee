/*
 * Tests the premium-unlock dialog that VipDetailActivity opens, with a reward callback that only
 * sets a flag. Tapping "watch" with no ad to load must end in the no-ad toast, no reward and no
 * leftover loading fragment; tapping "VIP" must close the dialog and start the billing activity.
 */
package reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.activity.VipBillingActivity;
import com.ixleto.sticker.activity.VipDetailActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testutil.AppState;

/** The unlock dialog of premium items: watch an ad (there is none here) or go VIP. */
@RunWith(RobolectricTestRunner.class)
public class RewardVipDialogTest {
    private VipDetailActivity host;
    /**
     * Set only by the dialog's reward callback, so it stays false unless a reward is granted.
     */
    private boolean rewarded;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, so the activity starts on empty storage with
        // background jobs run inline.
        AppState.reset();
        host = Robolectric.buildActivity(VipDetailActivity.class).setup().get();
        host.showRewardVipDialog(0, true, null, R.drawable.vip_crop_icon, () -> rewarded = true);
    }

    @Test
    public void watchWithoutAdSaysSo() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.v_watch_bg).performClick();
        // Advances the main looper six seconds so delayed steps after the tap, such as the no-ad
        // outcome, get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(host.getString(R.string.reward_no_ad_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(rewarded);
        // The loading fragment must be gone once the wait for an ad ends.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("reward_loading"));
    }

    @Test
    public void goVipOpensThePaywall() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.v_vip_bg).performClick();
        // Choosing VIP closes the dialog as well as starting the paywall.
        assertFalse(dialog.isShowing());
        Intent paywall = shadowOf(host).getNextStartedActivity();
        assertEquals(VipBillingActivity.class.getName(), paywall.getComponent().getClassName());
    }
}
