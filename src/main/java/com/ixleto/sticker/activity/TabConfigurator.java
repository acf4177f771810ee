/*
 * Provides the custom view for each main-screen tab while TabLayoutMediator attaches the tabs. It
 * inflates item_main_tab and puts the title at the tab's position into that view.
 */
package com.ixleto.sticker.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorrelin.photoeditor.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final String[] tabTitles;
    public final MainActivity activity;

    public TabConfigurator(MainActivity mainActivity, String[] strArr) {
        this.activity = mainActivity;
        this.tabTitles = strArr;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        MainActivity mainFragment = activity;
        LayoutInflater from = LayoutInflater.from(mainFragment.getBaseContext());
        // Inflated with a null parent, because the tab takes the view over through setCustomView.
        View inflate = from.inflate(R.layout.item_main_tab, null);
        ((TextView) inflate.findViewById(R.id.tv_text)).setText(tabTitles[i]);
        tab.setCustomView(inflate);
    }
}
