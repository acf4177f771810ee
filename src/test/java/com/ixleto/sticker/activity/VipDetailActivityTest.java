/*
 * Opens the VIP benefits page with no intent extras, checks its fixed title text, and checks that
 * the back view finishes the activity.
 */
package com.ixleto.sticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorrelin.photoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testutil.AppState;

/** The VIP benefits page. */
@RunWith(RobolectricTestRunner.class)
public class VipDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    @Test
    public void showsTitleAndGoesBack() {
        VipDetailActivity detail = Robolectric.buildActivity(VipDetailActivity.class).setup().get();
        assertEquals("Sticker Maker VIP", ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
        // The back control is a view in the layout, not the system back, so its own click listener
        // is what is tested.
        detail.findViewById(R.id.detail_back).performClick();
        assertTrue(detail.isFinishing());
    }
}
