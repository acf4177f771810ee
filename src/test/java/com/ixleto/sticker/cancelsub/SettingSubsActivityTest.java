/*
 * Starts SettingSubsActivity with and without a stored monthly purchase flag, and checks the
 * status line, the manage dialog's cancel path and the help page it opens.
 */
package com.ixleto.sticker.cancelsub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testutil.AppState;

/** Managing the subscription: only for subscribers; cancel leads to Google Play. */
@RunWith(RobolectricTestRunner.class)
public class SettingSubsActivityTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    @Test
    public void subscriberCancelsThroughGooglePlay() {
        // commit() writes the flag synchronously, so it is already stored when the activity reads
        // it during setup.
        PhotoApp.instance.getSharedPreferences("pref_app", 0).edit().putBoolean("purchase_buy__vip_monthly", true).commit();
        SettingSubsActivity subs = Robolectric.buildActivity(SettingSubsActivity.class).setup().get();
        assertFalse(subs.isFinishing());
        assertEquals(subs.getString(R.string.pro_already_s, subs.getString(R.string.monthly)),
                ((TextView) subs.findViewById(R.id.settings_subs_status)).getText().toString());

        // The button opens the manage dialog. Its tv_cancel view both dismisses the dialog and
        // starts the outside page.
        subs.findViewById(R.id.settings_subs_button).performClick();
        Dialog manage = ShadowDialog.getLatestDialog();
        manage.findViewById(R.id.tv_cancel).performClick();
        assertFalse(manage.isShowing());
        // Without the remote setting "subscription_method" = 2, Play's cancel help page comes first.
        Intent page = shadowOf(subs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The page is opened as a plain ACTION_VIEW intent carrying the help URL.
        assertEquals("https://support.google.com/googleplay/answer/7018481", page.getDataString());
    }

    @Test
    public void closesForNonSubscriber() {
        // After AppState.reset() no purchase flag is stored, so the activity finishes itself
        // during setup.
        assertTrue(Robolectric.buildActivity(SettingSubsActivity.class).setup().get().isFinishing());
    }
}
