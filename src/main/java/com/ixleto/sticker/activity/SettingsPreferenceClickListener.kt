/*
 * Handles taps on settings-screen preferences, choosing one behavior by an integer action fixed at
 * construction. Codes 0 to 4 open a feedback email, a rate dialog, a language picker, a web page,
 * or a disclaimer dialog, and each of these logs an analytics event through AdHelper. Any other
 * code opens SettingSubsActivity and logs nothing. The fragment's context and activity are read
 * only at tap time, so it must still be attached then.
 */
package com.ixleto.sticker.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.preference.Preference

import ads.util.AdHelper
import language.LanguageList
import prefs.PrefsHelper
import reward.DialogButtonListener

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.dorrelin.photoeditor.R
import com.ixleto.sticker.PhotoApp
import com.ixleto.sticker.cancelsub.SettingSubsActivity

class SettingsPreferenceClickListener: Preference.OnPreferenceClickListener {
    /**
     * Picks the branch in onPreferenceClick; any value outside 0 to 4 falls to the subscription
     * screen.
     */
    val action: Int
    val fragment: SettingsActivity.SettingsFragment

    constructor(fragment: SettingsActivity.SettingsFragment, action: Int) {
        this@SettingsPreferenceClickListener.action = action
        this@SettingsPreferenceClickListener.fragment = fragment
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (action) {
            0 -> {
                // The cast throws if the fragment has no context or its host is not a
                // BaseActivity.
                val activity: BaseActivity = fragment.context as BaseActivity
                activity.sendFeedbackEmail(" ")
                AdHelper.getInstance()
                AdHelper.logAnalyticsEvent(null, "setting_feedback_click")
            }

            1 -> {
                PrefsHelper.showRateDialog(fragment.activity, R.string.beg_slogon, 0)
                AdHelper.getInstance()
                AdHelper.logAnalyticsEvent(null, "setting_rate_click")
            }

            2 -> {
                AdHelper.getInstance()
                AdHelper.logAnalyticsEvent(null, "setting_language_click")
                // indexOf gives -1 for a saved value missing from the list, which the fallback
                // below turns into 0.
                val languageSelect: String? = PrefsHelper.getString(PhotoApp.instance, "language_select")
                val currentLanguageIndex: Int =
                    if (languageSelect != null) LanguageList.supportedLanguages.indexOf(languageSelect) else -1
                // Fall back to the first language when none is saved or the saved one is unknown
                val selectedIndex: Int = Math.max(0, currentLanguageIndex)
                // The !! throws if the fragment is detached when the preference is tapped.
                val dialog: MaterialDialog = MaterialDialog(fragment.activity!!)
                    .title(R.string.setting_language_title)
                // The ?. skips the change when no title view with that id exists.
                dialog.view
                    .findViewById<AppCompatTextView?>(com.afollestad.materialdialogs.R.id.md_text_title)
                    ?.isVerticalScrollBarEnabled = false
                // The starting index comes from LanguageList.supportedLanguages but highlights an
                // entry of R.array.language_options, so both must list languages in the same
                // order.
                dialog
                    .listItemsSingleChoice(
                        R.array.language_options,
                        initialSelection = selectedIndex,
                        selection = LanguageSelectListener(selectedIndex)
                    )
                    .positiveButton(R.string.setting_language_choose)
                    .show()
            }

            3 -> {
                val activity: Activity? = fragment.activity
                if (activity != null) {
                    // Failures to start the viewer, such as no app handling ACTION_VIEW, are only
                    // printed.
                    try {
                        val uri: Uri = Uri
                            .parse("https://policy.example/privacy/")
                        val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                AdHelper.getInstance()
                AdHelper.logAnalyticsEvent(null, "setting_privacy policy_click")
            }

            4 -> {
                val activity: Activity? = fragment.activity
                if (activity != null) {
                    var dialog: AlertDialog

                    // The layout is inflated by hand so the disclaimer text can be filled in with
                    // the app name before the dialog is shown.
                    val inflate: View = View.inflate(activity, R.layout.dialog_disclaimer, null)
                    val textView_1: TextView = inflate.findViewById(R.id.tv_disclaimer_1)!!
                    textView_1.text = fragment.resources
                        .getString(R.string.disclaimer_1, fragment.getString(R.string.app_name))
                    dialog = AlertDialog.Builder(activity).setView(inflate).create()
                    dialog.show()

                    // This lookup comes after show(), because AlertDialog sets up its content only
                    // when shown and would return null before that.
                    val textView_get: TextView? = dialog.findViewById<TextView?>(R.id.tv_get)
                    textView_get?.setOnClickListener(DialogButtonListener(dialog, 2))
                }
                AdHelper.getInstance()
                AdHelper.logAnalyticsEvent(null, "setting_disclaimer_click")
            }

            else -> fragment.startActivity(
                Intent(
                    fragment.activity, SettingSubsActivity::class.java
                )
            )
        }
        // False leaves the tap unconsumed, so the preference's own click handling and any attached
        // intent still run.
        return false
    }
}
