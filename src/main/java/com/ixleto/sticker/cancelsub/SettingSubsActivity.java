/*
 * Shows the subscription settings screen, with a toolbar and a status line naming the user's plan.
 * onCreate inflates the layout, fills the status line, sets up the toolbar with an up button and
 * attaches a click listener to the subscription button. Each time the screen resumes it rechecks
 * VIP status through VipPurchaseUtil. A user who is no longer VIP closes the screen; otherwise the
 * status text is refreshed.
 */
package com.ixleto.sticker.cancelsub;

import app.sticker.ui.MultiClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.BaseActivity;
import com.ixleto.sticker.billing.VipPurchaseUtil;

import kotlin.jvm.internal.Intrinsics;

public final class SettingSubsActivity extends BaseActivity {
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    /**
     * Both checks run in turn and write to the same TextView, so when both are true the yearly
     * text, set last, is what stays. When neither holds, the text is left as the layout set it.
     */
    public final void updateSubsStatus() {
        String planName;
        if (VipPurchaseUtil.hasPermanentVip()) {
            TextView statusView = (TextView)this.findViewById(R.id.settings_subs_status);
            planName = this.getString(R.string.monthly);
            // pro_already_s is a format string, and the plan name fills its placeholder.
            statusView.setText(this.getString(R.string.pro_already_s, planName));
        }

        if (VipPurchaseUtil.hasYearlyVip()) {
            TextView statusView = (TextView)this.findViewById(R.id.settings_subs_status);
            planName = this.getString(R.string.yearly);
            statusView.setText(this.getString(R.string.pro_already_s, planName));
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_setting_subs);
        // Must follow setContentView, since it looks up the status view in the inflated layout.
        this.updateSubsStatus();
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.subs_title);
        // getSupportActionBar returns this toolbar only after setSupportActionBar, so the null
        // checks below depend on this call order.
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        // checkNotNull throws at once if there is no support action bar, rather than failing later
        // on the method call.
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setHomeButtonEnabled(true);
        View subsButton = this.findViewById(R.id.settings_subs_button);
        Intrinsics.checkNotNull(subsButton);
        subsButton.setOnClickListener(new MultiClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        PhotoApp.instance.getClass();
        // If VIP status lapsed while the screen was in the background, the activity closes rather
        // than showing stale status.
        if (!VipPurchaseUtil.isVip()) {
            this.finish();
        } else {
            this.updateSubsStatus();
        }
    }
}
