package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixleto.sticker.PhotoApp;

import java.util.List;

/**
 * The app's settings, all in the one preferences file "pref_app".
 */
public class PrefsHelper {

    public static final String PREF_NAME = "pref_app";
    /** Events that analytics logs a second time, with a "newuser_" prefix, for a new user. */
    public static List<String> eventList;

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

    /** How many stickers the user has made so far. */
    public static int getCreateCount() {
        return prefs(PhotoApp.instance).getInt("stickerCreateCount", 0);
    }
}
