/*
 * Handles taps on MainActivity's navigation views. Action 0 opens the drawer from the start edge,
 * logs two analytics events and sets the flag for closing the drawer on back; every other action
 * finishes the activity.
 */
package com.ixleto.sticker.activity;

import android.view.View;

import ads.util.AdHelper;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public final class NavigationClickListener implements android.view.View.OnClickListener {

    public final MainActivity activity;
    public final int action;

    public NavigationClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DrawerLayout drawerLayout;
        switch (this.action) {
            case 0:
                drawerLayout = this.activity.drawerLayout;
                // GravityCompat.START opens the drawer from the left in left-to-right layouts and
                // from the right in right-to-left ones.
                drawerLayout.openDrawer(GravityCompat.START);
                AdHelper adHelper = AdHelper.getInstance();
                adHelper.getClass();
                AdHelper.logAnalyticsEvent(null, "menu_show");
                // Set after the drawer opens; MainMenuItemListener clears it when an item is
                // chosen.
                this.activity.closeDrawerOnBack = true;
                AdHelper.getInstance().logAnalyticsEvent(null, "home_menu_click");
                return;
            default:
                this.activity.finish();
        }
    }
}
