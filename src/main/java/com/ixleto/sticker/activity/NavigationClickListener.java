package com.ixleto.sticker.activity;

import android.view.View;

import ads.util.AdHelper;

import analytics.EventLogger;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Action 0 opens the start drawer; any other action finishes the activity.
 */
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
                // 8388611 is GravityCompat.START
                android.view.View drawerView = drawerLayout.d(8388611);
                // A missing start drawer throws instead of ignoring the click. closeDrawerOnBack
                // is set only after the drawer opens.
                if (drawerView != null) {
                    drawerLayout.n(drawerView);
                    AdHelper adHelper = AdHelper.getInstance();
                    adHelper.getClass();
                    AdHelper.logAnalyticsEvent(null, "menu_show");
                    this.activity.closeDrawerOnBack = true;
                    EventLogger.logEvent(null, "home_menu_click");
                    return;
                }
                throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.i(8388611));
            default:
                this.activity.finish();
        }
    }
}
