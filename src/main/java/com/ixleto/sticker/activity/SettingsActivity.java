package com.ixleto.sticker.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import app.sticker.bridge.CallbackAdapter;
import prefs.PrefsHelper;
import app.bridge.VipBadgeSpan;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.billing.VipPurchaseUtil;

import java.util.Objects;

/**
 * Hosts the settings fragment under a toolbar. requireNonNull fails fast with a
 * NullPointerException if the action bar lookup returns null.
 */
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
        h(toolbar);
        androidx.appcompat.app.b_2 actionBar = f();
        Objects.requireNonNull(actionBar);
        actionBar.n(true);
        androidx.appcompat.app.b_2 actionBar2 = f();
        Objects.requireNonNull(actionBar2);
        actionBar2.o();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    public static final class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public final void onActivityResult(int i, int i2, Intent intent) {
            // For request 1006, the switch is turned on only for RESULT_OK (-1) with data and a
            // user who is VIP now. Other results for 1006 are dropped without calling super.
            if (i == 1006) {
                if (i2 == -1 && intent != null && VipPurchaseUtil.isVip()) {
                    SwitchPreference switchPreference = (SwitchPreference) b("watermark");
                    if (switchPreference != null) {
                        switchPreference.z(true);
                    }
                }
            } else {
                super.onActivityResult(i, i2, intent);
            }
        }

        @Override
        public void onCreate(Bundle bundle) {
            // The saved state passed in is not handed on; the superclass always gets an empty
            // bundle.
            super.onCreate(new Bundle());
            // Inflate the settings XML and install it as the preference screen.
            int settingsXml = R.xml.fragment_settings;
            androidx.preference.v_2 preferenceManager = this.e0;
            // The throw fires when super.onCreate has not run first.
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = getContext();
            PreferenceScreen currentScreen = this.e0.g;
            // This flag is raised only for the span of inflating the screen and applying the
            // editor, and is cleared right after.
            preferenceManager.e = true;
            androidx.preference.r_2 preferenceInflater = new androidx.preference.r_2(context, preferenceManager);
            XmlResourceParser parser = context.getResources().getXml(settingsXml);
            PreferenceGroup inflatedGroup;
            try {
                // The finally block closes the parser even when inflation throws.
                inflatedGroup = preferenceInflater.c(parser, currentScreen);
            } finally {
                parser.close();
            }
            // The root of fragment_settings must be a PreferenceScreen, or this cast throws.
            PreferenceScreen screen = (PreferenceScreen) inflatedGroup;
            screen.k(preferenceManager);
            SharedPreferences.Editor editor = preferenceManager.d;
            if (editor != null) {
                // apply() writes the pending defaults asynchronously.
                editor.apply();
            }
            preferenceManager.e = false;
            androidx.preference.v_2 manager = this.e0;
            PreferenceGroup oldScreen = manager.g;
            // The screen is swapped only when it changed, and the old one is notified first.
            // Message 1 is queued at most once, so repeated swaps produce one update.
            if (screen != oldScreen) {
                if (oldScreen != null) {
                    oldScreen.n();
                }
                manager.g = screen;
                g0 = true;
                if (h0) {
                    Handler handler = this.j0;
                    if (!handler.hasMessages(1)) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                }
            }
            SwitchPreference switchPreference = (SwitchPreference) b("watermark");
            String watermarkTitle = getResources().getString(R.string.remove_watermark);
            // Example: a title of 16 characters becomes "... A" with 18 characters, and the span
            // covers index 17 to 18.
            SpannableString spannableString = new SpannableString(watermarkTitle.concat(" A"));
            Drawable drawable = PhotoApp.instance.getDrawable(R.drawable.vip_indicate);
            Objects.requireNonNull(drawable);
            // A drawable's bounds start empty, so they are set to its minimum size before it is
            // handed to the span.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The trailing "A" is replaced by the VIP badge.
            spannableString.setSpan(new VipBadgeSpan(drawable), watermarkTitle.length() + 1, watermarkTitle.length() + 2, 1);
            if (switchPreference != null) {
                switchPreference.w(spannableString);
            }
            if (switchPreference != null) {
                // The switch state is read from the stored "watermark" value every time the screen
                // is built.
                switchPreference.z(PrefsHelper.readBoolean(PhotoApp.instance, "watermark"));
            }
            if (switchPreference != null) {
                switchPreference.g = new CallbackAdapter(25, switchPreference, this);
            }
            // Each keyed entry gets its own listener index from 0 to 5. Keys missing from the XML
            // are skipped.
            Preference feedbackPreference = b("feedback");
            if (feedbackPreference != null) {
                feedbackPreference.h = new SettingsPreferenceClickListener(this, 0);
            }
            Preference ratePreference = b("rate");
            if (ratePreference != null) {
                ratePreference.h = new SettingsPreferenceClickListener(this, 1);
            }
            Preference languagePreference = b("language");
            if (languagePreference != null) {
                languagePreference.h = new SettingsPreferenceClickListener(this, 2);
            }
            Preference privacyPreference = b("privacy");
            if (privacyPreference != null) {
                privacyPreference.h = new SettingsPreferenceClickListener(this, 3);
            }
            Preference disclaimerPreference = b("disclaimer");
            if (disclaimerPreference != null) {
                disclaimerPreference.h = new SettingsPreferenceClickListener(this, 4);
            }
            Preference versionPreference = b("version");
            if (versionPreference != null) {
                try {
                    // A null versionName, or a missing PackageManager, appends the text "null".
                    // NameNotFoundException leaves the title as it is. A null package name throws
                    // a NullPointerException, which is not caught.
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
                    versionPreference.w(versionLabel + versionName);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
            Preference unsubscribePreference = b("unsubscribe");
            if (unsubscribePreference != null) {
                unsubscribePreference.h = new SettingsPreferenceClickListener(this, 5);
            }
            // The unsubscribe entry is only visible for permanent or yearly subscribers.
            if (VipPurchaseUtil.hasPermanentVip() || VipPurchaseUtil.hasYearlyVip()) {
                // The field is written only when it changes. removeCallbacks before post keeps a
                // single copy of the runnable queued.
                if (unsubscribePreference == null || unsubscribePreference.y) {
                    return;
                }
                unsubscribePreference.y = true;
                androidx.preference.q_2 groupAdapter = unsubscribePreference.I_3;
                if (groupAdapter != null) {
                    Handler handler = groupAdapter.m;
                    Runnable runnable = groupAdapter.n;
                    handler.removeCallbacks(runnable);
                    handler.post(runnable);
                    return;
                }
                return;
            }
            if (unsubscribePreference == null || !unsubscribePreference.y) {
                return;
            }
            unsubscribePreference.y = false;
            androidx.preference.q_2 groupAdapter2 = unsubscribePreference.I_3;
            if (groupAdapter2 != null) {
                Handler handler2 = groupAdapter2.m;
                Runnable runnable2 = groupAdapter2.n;
                handler2.removeCallbacks(runnable2);
                handler2.post(runnable2);
            }
        }
    }
}
