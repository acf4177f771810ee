/*
 * Runs the Help and Q&A screens after clearing shared app state. It checks that each one finishes
 * when its toolbar's up button is clicked. For Q&A, it also checks that the question list is
 * filled from string resources.
 */
package com.ixleto.sticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dorrelin.photoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testutil.AppState;

/** The Help and Q&A screens show their text and close from their toolbar. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    /**
     * Clicks each ImageButton child of the toolbar, which is where the navigation (up) icon sits,
     * then requires the activity to be finishing. If the toolbar has no such child, nothing is
     * clicked and the assertion fails.
     */
    private static void clickUp(BaseActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpAndQAndAOpenAndClose() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        clickUp(help);

        QAndAActivity qa = Robolectric.buildActivity(QAndAActivity.class).setup().get();
        ViewGroup list = qa.findViewById(R.id.q_a_list);
        // The list holds four rows. Only the first row's question and the fourth row's answer are
        // compared with their resources, which checks both ends of the list.
        assertEquals(4, list.getChildCount());
        assertEquals(qa.getString(R.string.detail_q1), ((TextView) list.getChildAt(0).findViewById(R.id.tv_question)).getText().toString());
        assertEquals(qa.getString(R.string.detail_a4), ((TextView) list.getChildAt(3).findViewById(R.id.tv_answer)).getText().toString());
        clickUp(qa);
    }
}
