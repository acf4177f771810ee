/*
 * Handles a choice from a MaterialDialog list of languages. The chosen position indexes
 * LanguageList.supportedLanguages and the language string is stored. When the position differs
 * from currentIndex, the app-wide locale is rebuilt and MainActivity is started again so its
 * screens load in the new language.
 */
package com.ixleto.sticker.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixleto.sticker.PhotoApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import language.LanguageList;

import prefs.PrefsHelper;

import java.util.Locale;

public final class LanguageSelectListener implements Function3<MaterialDialog, Integer, CharSequence, Unit> {
    /**
     * Position selected when the dialog opened; picking that same position again skips the whole
     * locale switch.
     */
    public final int currentIndex;

    public LanguageSelectListener(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public final Unit invoke(MaterialDialog obj, Integer obj2, CharSequence obj3) {
        int _position = (Integer) obj2;
        final String sel_language = LanguageList.supportedLanguages[_position];
        // Written on every pick, including an unchanged one; a position outside the array has
        // already thrown on the line above.
        PrefsHelper.putString(PhotoApp.instance, "language_select", sel_language);
        if (currentIndex != _position) {
            final Locale activeLang = PrefsHelper.toLocale(LanguageList.supportedLanguages[_position]);
            Context context = PhotoApp.instance;
            PrefsHelper.saveLocale(context, activeLang);
            Context appContext = PhotoApp.instance;
            Resources appResources = appContext.getApplicationContext().getResources();
            DisplayMetrics resourcesMetrics = appResources.getDisplayMetrics();
            Configuration resourcesConfig = appResources.getConfiguration();
            // The older locale field, the LocaleList and both process defaults are all set, so
            // lookups through either API see the new language before the restart. Example: with
            // currentIndex 0, a tap on 2 runs this block, while a tap on 0 only writes the
            // preference.
            resourcesConfig.locale = activeLang;

            LocaleList locale = new LocaleList(activeLang);
            LocaleList.setDefault(locale);
            resourcesConfig.setLocales(locale);
            appContext.createConfigurationContext(resourcesConfig);
            Locale.setDefault(activeLang);
            appResources.updateConfiguration(resourcesConfig, resourcesMetrics);
            android.content.Context context2 = PhotoApp.instance;
            // Restart the main screen so the new locale is applied
            Intent intent = new Intent(context2, MainActivity.class);
            intent.setFlags(268468224);
            context2.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
