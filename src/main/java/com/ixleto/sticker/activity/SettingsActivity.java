/*
 * Hosts the settings screen: the activity only sets up the layout, toolbar and up navigation,
 * while the nested fragment builds the preference list. The fragment titles the watermark switch
 * with a VIP badge, wires click handlers for the feedback, rate, language, privacy, disclaimer and
 * unsubscribe entries, and shows the app version. It also shows the unsubscribe entry only for
 * permanent or yearly VIP holders, and ticks the watermark switch when the purchase flow it
 * started returns with VIP active.
 */
package com.ixleto.sticker.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import prefs.PrefsHelper;
import app.bridge.VipBadgeSpan;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.billing.VipPurchaseUtil;

import java.util.Objects;

public final class SettingsActivity extends BaseActivity {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        setupEdgeToEdge();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.nav_setting);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Throws if the theme gives the activity no support action bar.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar actionBar2 = getSupportActionBar();
        Objects.requireNonNull(actionBar2);
        actionBar2.setHomeButtonEnabled(true);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home-as-up arrow, closes the screen.
        finish();
        return true;
    }

    public static final class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public final void onActivityResult(int i, int i2, Intent intent) {
            // Request code 1006 is handled here; all other codes go to the superclass.
            if (i == 1006) {
                // The switch is ticked only when the result code is -1, data came back, and the
                // user is VIP by now; otherwise its state is left unchanged.
                if (i2 == -1 && intent != null && VipPurchaseUtil.isVip()) {
                    SwitchPreference switchPreference = (SwitchPreference) findPreference("watermark");
                    if (switchPreference != null) {
                        switchPreference.setChecked(true);
                    }
                }
            } else {
                super.onActivityResult(i, i2, intent);
            }
        }

        @Override
        public void onCreatePreferences(Bundle bundle, String rootKey) {
            // The screen is built in onCreate.
        }

        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(new Bundle());
            // Inflate the settings XML and install it as the preference screen.
            int settingsXml = R.xml.fragment_settings;
            addPreferencesFromResource(settingsXml);
            SwitchPreference switchPreference = (SwitchPreference) findPreference("watermark");
            String watermarkTitle = getResources().getString(R.string.remove_watermark);
            SpannableString spannableString = new SpannableString(watermarkTitle.concat(" A"));
            Drawable drawable = PhotoApp.instance.getDrawable(R.drawable.vip_indicate);
            Objects.requireNonNull(drawable);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The trailing "A" is replaced by the VIP badge.
            spannableString.setSpan(new VipBadgeSpan(drawable), watermarkTitle.length() + 1, watermarkTitle.length() + 2, 1);
            if (switchPreference != null) {
                switchPreference.setTitle(spannableString);
            }
            if (switchPreference != null) {
                // The switch starts from the stored "watermark" preference; the listener below
                // handles later changes.
                switchPreference.setChecked(PrefsHelper.getBoolean(PhotoApp.instance, "watermark"));
            }
            if (switchPreference != null) {
                switchPreference.setOnPreferenceChangeListener(new WatermarkSwitchListener(this));
            }
            Preference feedbackPreference = findPreference("feedback");
            if (feedbackPreference != null) {
                // One listener class serves five entries, told apart by the index passed: feedback
                // 0 through disclaimer 4, and unsubscribe 5 below.
                feedbackPreference.setOnPreferenceClickListener(new SettingsPreferenceClickListener(this, 0));
            }
            Preference ratePreference = findPreference("rate");
            if (ratePreference != null) {
                ratePreference.setOnPreferenceClickListener(new SettingsPreferenceClickListener(this, 1));
            }
            Preference languagePreference = findPreference("language");
            if (languagePreference != null) {
                languagePreference.setOnPreferenceClickListener(new SettingsPreferenceClickListener(this, 2));
            }
            Preference privacyPreference = findPreference("privacy");
            if (privacyPreference != null) {
                privacyPreference.setOnPreferenceClickListener(new SettingsPreferenceClickListener(this, 3));
            }
            Preference disclaimerPreference = findPreference("disclaimer");
            if (disclaimerPreference != null) {
                disclaimerPreference.setOnPreferenceClickListener(new SettingsPreferenceClickListener(this, 4));
            }
            Preference versionPreference = findPreference("version");
            if (versionPreference != null) {
                try {
                    String versionLabel = getString(R.string.setting_version);
                    Context activity = getActivity();
                    PackageManager packageManager = activity != null ? activity.getPackageManager() : null;
                    String versionName;
                    if (packageManager == null) {
                        versionName = null;
                    } else {
                        Context activity2 = getActivity();
                        String packageName = activity2 != null ? activity2.getPackageName() : null;
                        Objects.requireNonNull(packageName);
                        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                        versionName = packageInfo != null ? packageInfo.versionName : null;
                    }
                    // The version label is joined directly to the app's versionName; if the
                    // package lookup fails, the title keeps its default.
                    versionPreference.setTitle(versionLabel + versionName);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
            Preference unsubscribePreference = findPreference("unsubscribe");
            if (unsubscribePreference != null) {
                unsubscribePreference.setOnPreferenceClickListener(new SettingsPreferenceClickListener(this, 5));
            }
            // The unsubscribe entry is only visible for permanent or yearly subscribers.
            if (VipPurchaseUtil.hasPermanentVip() || VipPurchaseUtil.hasYearlyVip()) {
                if (unsubscribePreference == null) {
                    return;
                }
                unsubscribePreference.setVisible(true);
                return;
            }
            if (unsubscribePreference == null) {
                return;
            }
            unsubscribePreference.setVisible(false);
        }
    }
}
