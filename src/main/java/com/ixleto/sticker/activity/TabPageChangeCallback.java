/*
 * Reacts to page changes in MainActivity's ViewPager2. It bolds the title of the tab at the new
 * position and sets every other title back to normal weight. When page 1 is selected, it logs the
 * material events, stores the pack names in preferences and hides that tab's dot. It depends on
 * each tab carrying the custom view from TabConfigurator, since it looks up tv_text and
 * circlePoint inside it.
 */
package com.ixleto.sticker.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import ads.util.AdHelper;

import prefs.PrefsHelper;

import com.dorrelin.photoeditor.R;
import com.google.android.material.tabs.TabLayout;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.view.CirclePointView;

public final class TabPageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public final MainActivity activity;

    public TabPageChangeCallback(MainActivity mainFragment) {
        this.activity = mainFragment;
    }

    @Override
    public final void onPageSelected(int position) {
        MainActivity mainFragment = activity;
        int tabCount = mainFragment.tabLayout.getTabCount();
        // The page-show event is logged on every selection of position 1, before the tab loop
        // runs.
        if (position == 1) {
            AdHelper.getInstance().logAnalyticsEvent(null, "material_page_show");
        }

        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = mainFragment.tabLayout.getTabAt(i);
            // getTabAt and getCustomView are used without null checks, so a tab without the custom
            // layout throws NullPointerException.
            TextView textView = tab.getCustomView().findViewById(R.id.tv_text);
            // Tabs are matched by position, so only the selected tab is bold; if the position is
            // out of range, no tab is.
            if (tab.getPosition() == position) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                // Opening the second tab stores the current pack list and hides its red dot.
                if (position == 1) {
                    PrefsHelper.putString(PhotoApp.instance, "PackBlanketListString", mainFragment.packNames);
                    ((CirclePointView) tab.getCustomView().findViewById(R.id.circlePoint)).setVisibility(View.GONE);
                    AdHelper adHelper = AdHelper.getInstance();
                    adHelper.getClass();
                    AdHelper.logAnalyticsEvent(null, "material_reddot_click");
                }
            } else {
                // Unselected tabs are reset on every change, so the bold face moves when the
                // selection moves.
                textView.setTypeface(Typeface.DEFAULT);
            }
        }

    }
}
