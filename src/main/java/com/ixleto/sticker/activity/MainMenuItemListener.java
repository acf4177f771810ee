/*
 * Handles taps on MainActivity's drawer menu. It closes the drawer and clears the back-press flag,
 * then opens the screen or outside action that matches the item id and logs an analytics event for
 * it. It returns true for every item, which tells NavigationView the selection was handled.
 */
package com.ixleto.sticker.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import ads.util.AdHelper;

import app.util.AppUtils;

import com.dorrelin.photoeditor.R;
import com.google.android.material.navigation.NavigationView;
import com.ixleto.sticker.billing.BillingManager;

public final class MainMenuItemListener implements NavigationView.OnNavigationItemSelectedListener {

    public final MainActivity mainActivity;

    public MainMenuItemListener(MainActivity mainFrament) {
        this.mainActivity = mainFrament;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        MainActivity mainFragment = mainActivity;
            mainFragment.closeDrawer();
            // Reset before the item is handled, for every id including ones that match nothing.
            mainFragment.closeDrawerOnBack = false;
            int itemId = item.getItemId();
            if (itemId == R.id.ads) {
                // The static pendingSku is set before the start call, so it is in place when the
                // billing screen opens.
                BillingManager.pendingSku = "vip_navigation_view";
                mainFragment.startActivity(new Intent(mainFragment, VipBillingActivity.class));
                AdHelper adHelper = AdHelper.getInstance();
                adHelper.getClass();
                AdHelper.logAnalyticsEvent(null, "vip_menu_click");
            } else if (itemId == R.id.help) {
                mainFragment.startActivity(new Intent(mainFragment, HelpActivity.class));
                AdHelper adHelper = AdHelper.getInstance();
                adHelper.getClass();
                AdHelper.logAnalyticsEvent(null, "menu_howto_click");
            } else if (itemId == R.id.share) {
                // Shares through AppUtils, passing a fixed package name as the share target.
                AppUtils.shareContent(mainFragment, "com.whatsapp");
                AdHelper adHelper = AdHelper.getInstance();
                adHelper.getClass();
                AdHelper.logAnalyticsEvent(null, "menu_share_click");
            } else if (itemId == R.id.family) {
                // The store intent is pinned to the com.android.vending package. If that app is
                // missing, startActivity throws ActivityNotFoundException, the catch swallows it,
                // and the event is not logged.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:Sample+Studio"));
                    intent.setPackage("com.android.vending");
                    mainFragment.startActivity(intent);
                    AdHelper adHelper = AdHelper.getInstance();
                    adHelper.getClass();
                    AdHelper.logAnalyticsEvent(null, "menu_family_click");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (itemId == R.id.setting) {
                mainFragment.startActivity(new Intent(mainFragment, SettingsActivity.class));
                // settingsOpened records on MainActivity that the settings screen was launched
                // from the menu.
                mainFragment.settingsOpened = true;
                AdHelper.getInstance().logAnalyticsEvent(null, "menu_settings_click");
            }
        return true;
    }
}
