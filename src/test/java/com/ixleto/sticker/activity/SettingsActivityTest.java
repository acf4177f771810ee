/*
 * Drives each entry of the settings screen through its preference's click listener and checks what
 * it starts or changes. Each open call builds a fresh SettingsActivity and looks up the preference
 * by key in its SettingsFragment, so state written to pref_app between calls, such as purchase
 * flags, is read anew. The language test changes the JVM default locale, and tearDown restores it
 * so later tests keep the original strings.
 */
package com.ixleto.sticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.LocaleList;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.cancelsub.SettingSubsActivity;

import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import language.LanguageList;
import prefs.PrefsHelper;
import testutil.AppState;

/** The settings entries, each through its preference's own listener. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * The default locale is captured when the test instance is created, before any test can switch
     * it to Spanish.
     */
    private final Locale locale = Locale.getDefault();
    /**
     * Always the activity from the latest open call; the intent checks read its started
     * activities.
     */
    private SettingsActivity activity;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        // Both the Locale default and the LocaleList default are reset, since the language choice
        // changes both.
        LocaleList.setDefault(new LocaleList(locale));
    }

    private Preference open(String key) {
        // A new activity per call means preference visibility and state reflect the purchase flags
        // written before it.
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.settings_fragment);
        return fragment.findPreference(key);
    }

    private static void makeVip(String sku) {
        // VIP is granted by setting a pref_app boolean named purchase_buy__ plus the SKU, for
        // example purchase_buy__vip_monthly, the same flag the billing code reads.
        PhotoApp.instance.getSharedPreferences("pref_app", 0).edit().putBoolean("purchase_buy__" + sku, true).commit();
    }

    @Test
    public void watermarkSwitchIsVipOnly() {
        SwitchPreference watermark = (SwitchPreference) open("watermark");
        // For a non-VIP user the click is intercepted: the paywall opens, and neither the switch
        // nor the stored value turns on.
        watermark.performClick();
        assertEquals(VipBillingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(watermark.isChecked());
        assertFalse(PrefsHelper.getBoolean(PhotoApp.instance, "watermark"));

        makeVip("vip_yearly");
        // The preference is reopened after the flag is written so the new activity sees the VIP
        // state. The same click then turns the switch on and starts nothing.
        watermark = (SwitchPreference) open("watermark");
        watermark.performClick();
        assertTrue(watermark.isChecked());
        assertTrue(PrefsHelper.getBoolean(PhotoApp.instance, "watermark"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void feedbackOpensAnEmail() {
        open("feedback").performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void rateOpensTheStorePage() {
        open("rate").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The store intent comes from the dialog's positive button, and that work runs on the main
        // looper, so it is idled before the started intent is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }

    @Test
    public void languageChoiceSavesLocaleAndRestartsHome() {
        open("language").performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The option is picked by its label's index in language_options, so the test keeps working
        // if the list is reordered.
        DialogSingleChoiceExtKt.checkItem(dialog, Arrays.asList(activity.getResources().getStringArray(R.array.language_options)).indexOf("Español"));
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();

        // One choice updates three places: the saved language_select value, the JVM default locale
        // and the application's resource configuration.
        assertEquals("es", PrefsHelper.getString(PhotoApp.instance, "language_select"));
        assertEquals("es", Locale.getDefault().getLanguage());
        assertEquals("es", PhotoApp.instance.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The restart goes through the application context as a new, cleared task, so it is read
        // from the app's queue, not the activity's.
        Intent home = shadowOf(PhotoApp.instance).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        // home comes back with its Spanish strings (its pulsing "+" gets frames only as the clock moves)
        ShadowChoreographer.setPaused(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // The tab titles come from the recreated home screen's resources, which proves the new
        // locale reaches activities created after the switch.
        assertEquals("Mis stickers", ((TextView) main.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_text)).getText().toString());
        assertEquals("Materiales", ((TextView) main.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_text)).getText().toString());
    }

    @Test
    public void eachLanguageOptionSelectsTheLanguageItNames() {
        String[] options = PhotoApp.instance.getResources().getStringArray(R.array.language_options);
        for (int i = 0; i < options.length; i++) {
            // The options array and LanguageList.supportedLanguages are assumed to line up index
            // by index. Each label must equal its language's name in that same language, ignoring
            // case; for example "Español" for es.
            Locale selected = PrefsHelper.toLocale(LanguageList.supportedLanguages[i]);
            assertTrue(options[i], options[i].equalsIgnoreCase(selected.getDisplayLanguage(selected)));
        }
    }

    @Test
    public void privacyOpensTheBrowser() {
        open("privacy").performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://policy.example/privacy/", browser.getDataString());
    }

    @Test
    public void disclaimerShowsAndCloses() {
        open("disclaimer").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.disclaimer_1, activity.getString(R.string.app_name)),
                ((TextView) dialog.findViewById(R.id.tv_disclaimer_1)).getText().toString());
        // The tv_get view acts as the dialog's close button.
        dialog.findViewById(R.id.tv_get).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void versionIsShown() {
        // The version entry shows the version in its title, not in its summary.
        assertEquals("Version 1.03.19.0728", open("version").getTitle().toString());
    }

    @Test
    public void unsubscribeOnlyForSubscribers() {
        // With no purchase flag at all the entry is hidden. A one-time purchase keeps it hidden,
        // and only a subscription SKU shows it and links to the subscription settings.
        assertFalse(open("unsubscribe").isVisible());
        // A one-time purchase is VIP but no subscription.
        makeVip("one_time_purchase");
        assertFalse(open("unsubscribe").isVisible());

        makeVip("vip_monthly");
        Preference unsubscribe = open("unsubscribe");
        assertTrue(unsubscribe.isVisible());
        unsubscribe.performClick();
        assertEquals(SettingSubsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
