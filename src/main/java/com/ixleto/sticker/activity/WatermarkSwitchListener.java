package com.ixleto.sticker.activity;

import android.content.Intent;

import androidx.preference.Preference;

import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.billing.VipPurchaseUtil;

import prefs.PrefsHelper;

/**
 * The "remove watermark" switch of Settings, a VIP benefit: a VIP user's choice is saved as pref
 * "watermark"; anyone else is sent to the paywall (request 1006) and the switch stays off.
 */
public final class WatermarkSwitchListener implements Preference.OnPreferenceChangeListener {
    public final SettingsActivity.SettingsFragment fragment;

    public WatermarkSwitchListener(SettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (!VipPurchaseUtil.isVip()) {
            fragment.startActivityForResult(new Intent(fragment.getActivity(), VipBillingActivity.class), 1006);
            return false;
        }
        PrefsHelper.putBoolean(PhotoApp.instance, "watermark", (Boolean) newValue);
        return true;
    }
}
