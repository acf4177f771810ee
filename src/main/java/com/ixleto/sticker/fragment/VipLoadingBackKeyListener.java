/*
 * This dialog key listener logs ad_unlockvip_loading_back when Back is pressed down. It always
 * returns false, leaving the key to the dialog's normal handling.
 */
package com.ixleto.sticker.fragment;

import ads.util.AdHelper;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class VipLoadingBackKeyListener implements DialogInterface.OnKeyListener {
    @Override    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK &&
                keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            AdHelper.getInstance().logAnalyticsEvent(null, "ad_unlockvip_loading_back");
        }
        return false;
    }
}
