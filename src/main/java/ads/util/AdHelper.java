/*
 * Analytics helper built around a lazily created singleton. getInstance sets up the static
 * FirebaseAnalytics handle and tags the user with a country, a carrier code and, for some builds,
 * a channel. The static logging methods then send events through that handle. Event logging also
 * checks a shared, lazily filled list of names; while the stored newUser flag is true, it logs
 * each listed event a second time under a prefixed name. The other members are small utilities:
 * quiet closing, a VM name check, signature lookup, a byte range copy and an unchecked rethrow.
 */
package ads.util;


import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.LocaleList;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;


import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.StickerTask;

import prefs.PrefsHelper;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;


public class AdHelper implements SuccessContinuation, StickerTask {
    /**
     * Assigned last in getInstance, after analytics and the user properties are set; being
     * volatile, other threads see the finished assignment.
     */
    public static volatile AdHelper instance;
    /**
     * Set only by getInstance, and every logging method dereferences it, so getInstance must run
     * before any event is logged.
     */
    public static FirebaseAnalytics analytics;
    public static AdHelper cachedHelper;
    public static AdHelper cachedHelperAlt;

    /**
     * A null argument does nothing, and an IOException from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    public static AdHelper getInstance() {
        if (instance == null) {
            AdHelper adHelper = new AdHelper();
            analytics = FirebaseAnalytics.getInstance(PhotoApp.instance);
            // The SIM country comes first; when it is empty, as with no SIM, the country of the
            // first default locale is used instead.
            String simCountryIso = ((TelephonyManager) PhotoApp.instance.getSystemService("phone")).getSimCountryIso();
            if (TextUtils.isEmpty(simCountryIso)) {
                simCountryIso = LocaleList.getDefault().get(0).getCountry();
            }
            // Both sources can be empty, and then no country property is set; otherwise it is
            // uppercased, e.g. "us" becomes "US".
            if (!TextUtils.isEmpty(simCountryIso)) {
                analytics.setUserProperty("country", simCountryIso.toUpperCase());
            }
            // The mobile country code is written as decimal text, e.g. 310 becomes "310"; an
            // undefined code is still written, as "0".
            analytics.setUserProperty("countrymcc", String.valueOf(PhotoApp.instance.getResources().getConfiguration().mcc));
            Context context = PhotoApp.instance;
            PackageManager packageManager = context.getPackageManager();
            String versionName;
            // Any lookup failure leaves an empty version name, which contains no "P" and so sets
            // no channel.
            try {
                versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionName = "";
            } catch (Exception e) {
                e.printStackTrace();
                versionName = "";
            }
            // The match is case-sensitive, e.g. "1.2P" sets the channel but "1.2p" does not.
            if (versionName.contains("P")) {
                analytics.setUserProperty("channel", "palmstore");
            }
            // Published only after all setup, so a non-null instance means analytics and the user
            // properties are already in place.
            instance = adHelper;
        }
        return instance;
    }

    /**
     * True only when java.vm.name is exactly "Dalvik"; a missing property gives false.
     */
    public static boolean isDalvikVm() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    // Events in the list are logged a second time with a "newuser_" prefix while the user is new.
    public static void logAnalyticsEvent(Bundle bundle, String str) {
        // A null bundle is replaced so that both logEvent calls below receive the same non-null
        // bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }
        analytics.logEvent(str, bundle);
        List list = PrefsHelper.eventList;
        // Double-checked fill: the outer read takes no lock, and the second check under the
        // PrefsHelper lock keeps two threads from both building the list.
        if (list == null) {
            synchronized (PrefsHelper.class) {
                if (PrefsHelper.eventList == null) {
                    ArrayList arrayList = new ArrayList();
                    PrefsHelper.eventList = arrayList;
                    arrayList.add("home_show");
                    PrefsHelper.eventList.add("home_howto_click");
                    PrefsHelper.eventList.add("home_sticker_create_click");
                    PrefsHelper.eventList.add("home_menu_click");
                    PrefsHelper.eventList.add("home_pack_click");
                    PrefsHelper.eventList.add("croppage_show");
                    PrefsHelper.eventList.add("croppage_back_click");
                    PrefsHelper.eventList.add("croppage_save_click_rectangle");
                    PrefsHelper.eventList.add("croppage_save_click_circle");
                    PrefsHelper.eventList.add("freehandcrop_show");
                    PrefsHelper.eventList.add("freehand_back");
                    PrefsHelper.eventList.add("freehandcrop_dialog_show");
                    PrefsHelper.eventList.add("freehandcrop_dialog_redo_click");
                    PrefsHelper.eventList.add("freehandcrop_dialog_adjust_click");
                    PrefsHelper.eventList.add("freehand_dialog_confirm_click");
                    PrefsHelper.eventList.add("edit_page_show");
                    PrefsHelper.eventList.add("edit_decorate_click");
                    PrefsHelper.eventList.add("edit_emoji_click");
                    PrefsHelper.eventList.add("edit_text_click");
                    PrefsHelper.eventList.add("edit_draw_click");
                    PrefsHelper.eventList.add("edit_back_click");
                    PrefsHelper.eventList.add("edit_save_click");
                    PrefsHelper.eventList.add("result_page_show");
                    PrefsHelper.eventList.add("result_addtowa_show");
                    PrefsHelper.eventList.add("result_addtowa_click");
                    PrefsHelper.eventList.add("addtowa_success");
                    PrefsHelper.eventList.add("addtowa_fail");
                    PrefsHelper.eventList.add("packdetail_show");
                    PrefsHelper.eventList.add("packdetail_addsticker_click");
                    PrefsHelper.eventList.add("create_total_own");
                    PrefsHelper.eventList.add("create_total_system");
                    PrefsHelper.eventList.add("croppage_show_fromsystem");
                    PrefsHelper.eventList.add("material_page_show");
                    PrefsHelper.eventList.add("material_detail_try_click");
                    PrefsHelper.eventList.add("material_choosepic_show");
                    PrefsHelper.eventList.add("material_crop_show");
                    PrefsHelper.eventList.add("material_edit_show");
                    PrefsHelper.eventList.add("material_edit_save_click");
                    PrefsHelper.eventList.add("material_result_show");
                    PrefsHelper.eventList.add("addtowa_click_total");
                }
            }
        }
        boolean listed;
        synchronized (PrefsHelper.class) {
            // Membership is read under the same lock that guards the list's creation.
            listed = PrefsHelper.eventList.contains(str);
        }
        // A missing newUser flag counts as true, e.g. "home_show" then also logs
        // "newuser_home_show"; names outside the list are logged once.
        if (listed && PhotoApp.instance.getSharedPreferences("pref_app", 0).getBoolean("newUser", true)) {
            analytics.logEvent("newuser_" + str, bundle);
        }
    }

    public static void logEventWithParam(String str, String str2, String str3) {
        // Builds a one-entry bundle, e.g. ("x", "k", "v") logs event "x" with k set to "v".
        Bundle bundle = new Bundle();
        bundle.putString(str2, str3);
        logAnalyticsEvent(bundle, str);
    }

    public static void logDecorationSuccess(String str, boolean z, boolean z2) {
        String str2 = "decorations_";
        // e.g. ("hat", true, false) logs "decorations_new_hat_open_getsuccess", while ("hat",
        // false, true) logs "decorations_hat_vip_getsuccess".
        logAnalyticsEvent(null, str2 + (z ? "new_" : "") + str + (z2 ? "_vip" : "_open") + "_getsuccess");
    }

    public void logAddToWaDialogShow() {
        // This name is not in the new-user list, so it is logged only once.
        logAnalyticsEvent(null, "result_addtowadialog_show");
    }

    public void logAddToWaAddClick() {
        // Also absent from the new-user list, so no "newuser_" copy is sent.
        logAnalyticsEvent(null, "result_addtowadialog_addclick");
    }

    /**
     * Ignores the incoming value and returns an already completed task holding true.
     */
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        return Tasks.forResult(true);
    }

    public Signature[] getPackageSignatures(PackageManager packageManager, String pkgName) throws PackageManager.NameNotFoundException {
        // Flag 64 is PackageManager.GET_SIGNATURES; an unknown package throws
        // NameNotFoundException to the caller.
        return packageManager.getPackageInfo(pkgName, 64).signatures;
    }

    /**
     * Copies length bytes from startIndex, e.g. (input, 2, 3) returns input[2..4]; a range past
     * the end is padded with zeros, and a negative length throws IllegalArgumentException.
     */
    public byte[] a(byte[] input, int startIndex, int length) {
        return Arrays.copyOfRange(input, startIndex, length + startIndex);
    }

    /**
     * The cast to T is erased, so any Throwable, checked ones included, leaves without being
     * declared; the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
