package prefs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.util.AppUtils;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;

import java.util.List;
import java.util.Locale;

/**
 * The app's settings, all in the one preferences file "pref_app".
 */
public class PrefsHelper {

    public static final String PREF_NAME = "pref_app";
    /** Events that analytics logs a second time, with a "newuser_" prefix, for a new user. */
    public static List<String> eventList;
    /** Scratch state of the sticker border tracing (PhotoEditorBuilder.traceAndSave): region labels per pixel, the last label given and the label count. */
    public static int[][] labels;
    public static int labelCounter;
    public static int labelTotal;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    /** Whether the first-use VIP guide was shown (the text editor's and the crop shapes'). */
    public static boolean isGuideShown() {
        return getBoolean(PhotoApp.instance, "guildShowed");
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * PhotoApp.instance.getResources().getDisplayMetrics().density);
    }

    /** The app's version code (0 when the package can't be read). */
    public static long getAppVersionCode(Context context) {
        try {
            return androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (Exception e) {
            return 0;
        }
    }

    /** How many stickers the user has made so far. */
    public static int getCreateCount() {
        return prefs(PhotoApp.instance).getInt("stickerCreateCount", 0);
    }

    /** How many rewarded-ad unlocks the user has left (pref "rewardTimes", 5 at first). */
    public static long getRewardWatchCount() {
        return prefs(PhotoApp.instance).getLong("rewardTimes", 5L);
    }

    /** The Locale of a saved language code such as "en" or "zh_CN"; the current one for "". */
    public static Locale toLocale(String code) {
        if (code == null || code.isEmpty()) {
            return Locale.getDefault();
        }
        String[] parts = code.split("[_-]");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    /** Makes the locale the default one, also for the context's resources. */
    public static void saveLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /** The context with its resources in the given locale (the saved app language). */
    public static Context wrapLocale(Context context, Locale locale) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    /** How often the user came back to the app. */
    public static int getLaunchCount() {
        return prefs(PhotoApp.instance).getInt("launchCount", 0);
    }

    /** Counts one return of the user to the app. */
    public static void onAppReturned(Context context) {
        putInt(context, "launchCount", getLaunchCount() + 1);
    }

    public static void setLastResumeTime(long time) {
        putLong(PhotoApp.instance, "lastResumeTime", time);
    }

    /** When the last once-a-day prompt (rate, share, VIP) was shown. */
    public static void setDialogTime(long time) {
        putLong(PhotoApp.instance, "dialogTime", time);
    }

    /**
     * Asks for a rating in the Play Store. from tells where the prompt comes from: 0 settings,
     * 1 and 2 the first and second home prompt.
     */
    public static void showRateDialog(Activity activity, int titleRes, int from) {
        new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setPositiveButton(R.string.setting_rate, (dialog, which) -> openStorePage(activity))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private static void openStorePage(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.setPackage("com.android.vending");
            activity.startActivity(intent);
        } catch (Exception e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (Exception ignored) {
                Toast.makeText(activity, R.string.cannot_find_play_store, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Asks the user to share the app with friends. */
    public static void showShareDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.share_with_friends)
                .setMessage(R.string.share_friends_des)
                .setPositiveButton(R.string.share_now, (dialog, which) -> AppUtils.shareContent(activity, ""))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Feedback when the mail app could not be opened directly: the user writes it here and picks
     * a mail app; with thank set, a thank-you toast follows.
     */
    public static void showFeedbackFallback(Activity activity, boolean thank) {
        EditText input = new EditText(activity);
        input.setHint(R.string.hint_feedback);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.setting_feedback)
                .setView(input)
                .setPositiveButton(R.string.submit, (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example"));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback_1.03.19.0728");
                    intent.putExtra(Intent.EXTRA_TEXT, input.getText().toString());
                    try {
                        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.setting_feedback)));
                        if (thank) {
                            Toast.makeText(activity, R.string.feedback_toast, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ignored) {
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * The pack chooser (dialog_pack_select): the title, the image at previewPath if given, every
     * pack but excludePack, and with showCreate != 0 a "new pack" row first. A choice closes the
     * dialog and goes on to listener.
     */
    public static void showPackSelectDialog(Activity activity, String title, String previewPath, int showCreate,
                                            com.ixleto.sticker.data.StickerPack excludePack,
                                            chooser.PackChooseListener listener) {
        android.view.View root = android.view.View.inflate(activity, R.layout.dialog_pack_select, null);
        ((android.widget.TextView) root.findViewById(R.id.pack_select_title)).setText(title);
        android.widget.ImageView preview = root.findViewById(R.id.pack_select_preview);
        if (previewPath != null) {
            preview.setImageURI(Uri.fromFile(new java.io.File(previewPath)));
        } else {
            preview.setVisibility(android.view.View.GONE);
        }
        com.ixleto.sticker.view.PackSelectView packSelectView = root.findViewById(R.id.pack_select_view);
        List<com.ixleto.sticker.data.StickerPack> packs = packSelectView.packAdapter.packs;
        for (int i = packs.size() - 1; i >= 0 && excludePack != null; i--) {
            if (packs.get(i).identifier.equals(excludePack.identifier)) {
                packs.remove(i);
            }
        }
        packSelectView.packAdapter.showNew = showCreate != 0;
        packSelectView.packAdapter.notifyDataSetChanged();
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(root).create();
        packSelectView.selectListener = new chooser.PackChooseListener() {
            @Override
            public void onPackSelected(com.ixleto.sticker.data.StickerPack pack) {
                dialog.dismiss();
                listener.onPackSelected(pack);
            }

            @Override
            public void openPackCreation() {
                dialog.dismiss();
                listener.openPackCreation();
            }
        };
        dialog.show();
    }
}
