/*
 * Fills the main activity's navigation drawer when run. The header and menu are inflated first and
 * the item listener is attached; then the ads item's title is chosen by VIP state, and the
 * header's to_ss view gets a click handler.
 */
package com.ixleto.sticker.activity;

import app.sticker.ui.MultiActionClickListener;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.billing.VipPurchaseUtil;

public final class NavigationSetupTask implements Runnable {
    public final MainActivity activity;

    public NavigationSetupTask(MainActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        boolean isVip = false;
        this.activity.navigationView.inflateHeaderView(R.layout.drawer_header);
        // The menu must be inflated before findItem(R.id.ads) below can find the item.
        this.activity.navigationView.inflateMenu(R.menu.nav);
        this.activity.navigationView.setNavigationItemSelectedListener(this.activity.activityListener);
        try {
            // A NullPointerException during the check is swallowed, which leaves isVip false, so
            // the join title is shown.
            isVip = VipPurchaseUtil.isVip();
        } catch (NullPointerException ignored) {
        }
        if (isVip) {
            this.activity.navigationView.getMenu().findItem(R.id.ads).setTitle(R.string.check_vip);
        } else {
            this.activity.navigationView.getMenu().findItem(R.id.ads).setTitle(R.string.join_vip);
        }
        this.activity.navigationView.getHeaderView(0).findViewById(R.id.to_ss).setOnClickListener(new MultiActionClickListener(this, 15));
    }
}
