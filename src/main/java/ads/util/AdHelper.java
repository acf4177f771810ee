package ads.util;

import ads_mobile_sdk.av2;
import ads_mobile_sdk.e7_2;
import ads_mobile_sdk.on2;
import ads_mobile_sdk.ql;
import ads_mobile_sdk.rf1;
import ads_mobile_sdk.ru0;
import ads_mobile_sdk.sb0;
import ads_mobile_sdk.u8;
import ads_mobile_sdk.v62;
import ads_mobile_sdk.vd0;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.LocaleList;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.R$string;

import com.google.android.gms.stats.zzd;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.iconad.IconAdRequest;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.AddToWaCallbacks;

import config.PrefsHelper;
import tracking.EventLogger;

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

import org.json.JSONObject;

/**
 * Implements several unrelated callback interfaces at once. The static fields hold a lazily
 * created singleton and the analytics handle it sets up.
 */
public class AdHelper implements p1.k_2, zzd, androidx.preference.m_2, MessageListener, CropCallbacks, AddToWaCallbacks, SuccessContinuation, k4.a_2, k4.g_2, l4.a_2, m0.c_2 {
    public static volatile AdHelper instance;
    public static FirebaseAnalytics analytics;
    public static AdHelper cachedHelper;
    public static AdHelper cachedHelperAlt;

    /**
     * Returns the base APK path first, then any split APK paths in their given order. With no
     * splits the result holds only the base path.
     */
    public static String[] getApkPaths(PhotoApp photoApp) {
        ApplicationInfo applicationInfo = photoApp.getApplicationInfo();
        String[] strArr = applicationInfo.splitSourceDirs;
        if (strArr == null || strArr.length == 0) {
            return new String[]{applicationInfo.sourceDir};
        }
        String[] strArr2 = new String[strArr.length + 1];
        strArr2[0] = applicationInfo.sourceDir;
        System.arraycopy(strArr, 0, strArr2, 1, strArr.length);
        return strArr2;
    }

    /**
     * Builds two identical native requests from the same icon request and stores them in separate
     * fields. Both are in place before the format is set to ICON and the count is applied.
     */
    public static on2 buildIconAd(final IconAdRequest request, final int count) {
        SdkComponentHolder.INSTANCE.getClass();
        sb0 component = (sb0) ru0.a();
        final vd0 nativeAdBuilder = new vd0(component.c);
        request.getClass();
        nativeAdBuilder.j = request;
        nativeAdBuilder.k = request;
        nativeAdBuilder.c = request;
        nativeAdBuilder.b_4 = request;
        NativeAd.NativeAdType type = NativeAd.NativeAdType.NATIVE;
        // Image downloading, AdChoices placement and persistence are copied from the icon request.
        // This block and the one below must stay in step.
        NativeAdRequest.Builder builderWithPersistence = new NativeAdRequest.Builder(request.getAdUnitId(), c7.l_2.R(type));
        if (request.isImageLoadingDisabled()) {
            builderWithPersistence.disableImageDownloading();
        }
        builderWithPersistence.setAdChoicesPlacement(request.getAdChoicesPlacement());
        if (request.getAdPersistenceEnabled()) {
            builderWithPersistence.setAdPersistenceEnabled();
        }

        NativeAdRequest nativeAdRequest = builderWithPersistence.build();
        nativeAdRequest.getClass();
        nativeAdBuilder.h = nativeAdRequest;

        NativeAdRequest.Builder baseBuilderWithPersistence = new NativeAdRequest.Builder(request.getAdUnitId(), c7.l_2.R(type));
        if (request.isImageLoadingDisabled()) {
            baseBuilderWithPersistence.disableImageDownloading();
        }
        baseBuilderWithPersistence.setAdChoicesPlacement(request.getAdChoicesPlacement());
        if (request.getAdPersistenceEnabled()) {
            baseBuilderWithPersistence.setAdPersistenceEnabled();
        }

        NativeAdRequest nativeAdRequest2 = baseBuilderWithPersistence.build();
        nativeAdRequest2.getClass();
        nativeAdBuilder.g = nativeAdRequest2;

        nativeAdBuilder.d = av2.ICON;
        nativeAdBuilder.b(false);
        nativeAdBuilder.a(false);

        return ((AdBuilderBase) nativeAdBuilder).withCount(count).build().create();
    }

    /**
     * Only "app_open_ad" is matched regardless of case. Any other value must equal a u8 constant
     * name exactly, or Enum.valueOf throws IllegalArgumentException. A null string throws at
     * toLowerCase.
     */
    public static u8 parseAdType(String str) {
        String lowerCase = str.toLowerCase(Locale.ROOT);
        if (lowerCase.equals("app_open_ad")) {
            return u8.APP_OPEN;
        }
        return Enum.valueOf(u8.class, str);
    }

    /**
     * An unmapped number throws a checked Exception without a throws clause. The catch passes it
     * on unchanged through rethrowUnchecked.
     */
    public static ads_mobile_sdk.z1_2 forNumber(int i) {
        try {
            ads_mobile_sdk.z1_2 valueEnum = (ads_mobile_sdk.z1_2) ads_mobile_sdk.z1_2.c.get(i);
            if (valueEnum == null) {
                throw new Exception("Invalid for value enum " + AdHelper.class.getName() + ": " + i);
            }
            return valueEnum;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Passes the built load and the callback together to the SDK component.
     */
    public static void loadIconAd(IconAdRequest iconAdRequest, int i, AdLoadCallback adLoadCallback) {
        on2 iconAdLoad = buildIconAd(iconAdRequest, i);
        SdkComponentHolder.INSTANCE.getClass();
        ((rf1) ((sb0) ru0.a()).T2.get()).a((v6.l_2) new ql(iconAdLoad, adLoadCallback, null, 1));
    }

    /**
     * Drops HTTP_1_0 entries, then maps each remaining protocol to its c field. Input order and
     * duplicates are kept.
     */
    public static ArrayList getSupportedProtocolNames(List list) {
        Iterable iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            if (((T6.y_2) obj) != T6.y_2.HTTP_1_0) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(j6.l_2.q0(arrayList));
        Iterable iterable2 = (Iterable) arrayList;
        for (Object obj2 : iterable2) {
            arrayList2.add(((T6.y_2) obj2).c);
        }
        return arrayList2;
    }

    // Each protocol name is written as a length byte followed by its characters.
    public static byte[] encodeProtocols(List list) throws EOFException {
        h7.f_2 buffer = new h7.f_2();
        for (Object obj : getSupportedProtocolNames(list)) {
            String str = (String) obj;
            // For example, a name "h2" adds 3 bytes: the length 2, then 'h' and '2'.
            buffer.z(str.length());
            buffer.E(str);
        }
        return buffer.m(buffer.d);
    }

    /**
     * Ignores null and swallows an IOException from close. Other exceptions still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    // Opens each APK with up to five attempts and searches it for the library under each ABI.
    public static com.google.android.gms.internal.icing.j_2 findNativeLibrary(PhotoApp photoApp, String[] strArr, String str, app.support.I_2 logger) {
        String[] apkPaths = getApkPaths(photoApp);
        for (String str2 : apkPaths) {
            ZipFile zipFile = null;
            int i = 0;
            while (true) {
                int i2 = i + 1;
                // i counts open attempts. After five failures zipFile stays null and this APK is
                // skipped.
                if (i >= 5) {
                    break;
                }
                try {
                    // Mode 1 is ZipFile.OPEN_READ.
                    zipFile = new ZipFile(new File(str2), 1);
                    break;
                } catch (IOException unused) {
                    i = i2;
                }
            }
            if (zipFile != null) {
                int i3 = 0;
                while (true) {
                    int i4 = i3 + 1;
                    if (i3 >= 5) {
                        break;
                    }
                    // ABIs are tried in the order given and the first match wins. The open ZipFile
                    // is returned inside the result, so the caller owns it and must close it.
                    for (String str3 : strArr) {
                        // With '/' as the separator, ABI arm64-v8a and name libfoo.so give
                        // lib/arm64-v8a/libfoo.so.
                        String str4 = "lib" + File.separatorChar + str3 + File.separatorChar + str;
                        logger.getClass();
                        app.support.I_2.t("Looking for %s in APK %s...", new Object[]{str4, str2});
                        ZipEntry entry = zipFile.getEntry(str4);
                        if (entry != null) {
                            com.google.android.gms.internal.icing.j_2 libraryEntry = new com.google.android.gms.internal.icing.j_2(22, false);
                            libraryEntry.d = zipFile;
                            libraryEntry.e = entry;
                            return libraryEntry;
                        }
                    }
                    i3 = i4;
                }
                // Reached only when nothing matched in this APK.
                closeQuietly(zipFile);
            }
        }
        // Null when no APK holds the library under any listed ABI.
        return null;
    }

    /**
     * Creates the singleton on first call and sets the country, MCC and channel user properties.
     * instance is assigned only after that setup.
     */
    public static AdHelper getInstance() {
        if (instance == null) {
            AdHelper adHelper = new AdHelper();
            analytics = FirebaseAnalytics.getInstance(PhotoApp.instance);
            String simCountryIso = ((TelephonyManager) PhotoApp.instance.getSystemService("phone")).getSimCountryIso();
            if (TextUtils.isEmpty(simCountryIso)) {
                // Falls back to the first locale's country when the SIM gives none. If both are
                // empty, no country property is set.
                simCountryIso = LocaleList.getDefault().get(0).getCountry();
            }
            if (!TextUtils.isEmpty(simCountryIso)) {
                analytics.setUserProperty("country", simCountryIso.toUpperCase());
            }
            // Stored as text. Configuration.mcc is 0 when undefined, so "0" is recorded then.
            analytics.setUserProperty("countrymcc", String.valueOf(PhotoApp.instance.getResources().getConfiguration().mcc));
            Context context = PhotoApp.instance;
            PackageManager packageManager = context.getPackageManager();
            String versionName;
            try {
                versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // With an empty version name the channel property is never set.
                versionName = "";
            } catch (Exception e) {
                e.printStackTrace();
                versionName = "";
            }
            // Any version name containing an upper-case P marks the palmstore channel.
            if (versionName.contains("P")) {
                analytics.setUserProperty("channel", "palmstore");
            }
            instance = adHelper;
        }
        return instance;
    }

    /**
     * Collects the distinct ABI directory names that hold a file named str, across all APKs. The
     * order of the result is unspecified, and APKs that fail to open are skipped.
     */
    public static String[] findLibraryAbis(PhotoApp photoApp, String str) {
        String[] apkPaths = getApkPaths(photoApp);
        HashSet hashSet = new HashSet();
        // Group 1 is a single path segment. For example, lib/x86_64/ followed by str yields
        // x86_64.
        Pattern compile = Pattern.compile("lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + str);
        for (String str2 : apkPaths) {
            ZipFile zipFile = null;
            try {
                zipFile = new ZipFile(new File(str2), 1);
            } catch (IOException unused) {
            }
            if (zipFile != null) {
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry nextElement = entries.nextElement();
                    Matcher matcher = compile.matcher(nextElement.getName());
                    if (matcher.matches()) {
                        hashSet.add(matcher.group(1));
                    }
                }
            }
        }
        return (String[]) hashSet.toArray(new String[hashSet.size()]);
    }

    /**
     * True only when java.vm.name is exactly "Dalvik". A missing property gives false.
     */
    public static boolean isDalvikVm() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    // Events in the list are logged a second time with a "newuser_" prefix while the user is new.
    public static void logAnalyticsEvent(Bundle bundle, String str) {
        // A null bundle becomes an empty one, so both logEvent calls receive the same object.
        if (bundle == null) {
            bundle = new Bundle();
        }
        analytics.logEvent(str, bundle);
        List list = PrefsHelper.eventList;
        if (list == null) {
            // The second null check under the PrefsHelper lock keeps a racing thread from building
            // the list again.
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
        // newUser defaults to true when absent, so the prefixed copy is logged until the
        // preference is set to false.
        if (PrefsHelper.eventList.contains(str) && PhotoApp.instance.getSharedPreferences("pref_app", 0).getBoolean("newUser", true)) {
            analytics.logEvent("newuser_" + str, bundle);
        }
    }

    /**
     * Logs event str with the single string parameter str2 set to str3.
     */
    public static void logEventWithParam(String str, String str2, String str3) {
        Bundle bundle = new Bundle();
        bundle.putString(str2, str3);
        logAnalyticsEvent(bundle, str);
    }

    /**
     * For str "hat", z true and z2 false, the event is decorations_new_hat_open_getsuccess.
     */
    public static void logDecorationSuccess(String str, boolean z, boolean z2) {
        String str2 = "decorations_";
        logAnalyticsEvent(null, str2 + (z ? "new_" : "") + str + (z2 ? "_vip" : "_open") + "_getsuccess");
    }

    /**
     * Handles only "attest" messages. A missing mechanism, version or attestationArgs field throws
     * JSONException, which is logged and otherwise ignored.
     */
    @Override
    public void handleAttestation(String s, JSONObject jsObj) {
        if ("attest".equals(s)) {
            try {
                String string = jsObj.getString("mechanism");
                String string2 = jsObj.getString("version");
                HashMap m = v62.a(jsObj.getJSONObject("attestationArgs"));
                // The top-level version replaces any version key already in attestationArgs.
                m.put("version", string2);
                OmidAttestor.attest(((Context) e7_2.b_5.a).getApplicationContext(), string, new e7_2(m));
            } catch (Exception e) {
                Log.e("OMIDLIB", "Error processing attestation request", e);
            }
        }
    }

    @Override
    public boolean a(Object obj, File file, p1.h_2 encodeOptions) {
        D1.d_2 drawable = (D1.d_2) ((s1.w_2) obj).get();
        try {
            M1.c_2.b(((D1.i) drawable.c.b).a_5.d.asReadOnlyBuffer(), file);
            return true;
        } catch (IOException unused) {
            Log.isLoggable("GifEncoder", 5);
            return false;
        }
    }

    @Override
    public CharSequence e(Preference preference) {
        EditTextPreference editTextPreference = (EditTextPreference) preference;
        if (TextUtils.isEmpty(editTextPreference.V)) {
            return editTextPreference.c.getString(R$string.not_set);
        }
        String s = editTextPreference.V;
        return s;
    }

    @Override
    public k4.c_2 g(float f, float value, float f2) {
        return new k4.c_2(k4.l_2.e(value, f2, f, 255, 0), 255, false);
    }

    @Override
    public I.a_2 n(float progress, float left, float top, float right, float bottom, float leftInner, float topInner) {
        float interpolated = k4.l_2.d(bottom, topInner, left, top, progress, true);
        float startScale = interpolated / bottom;
        float endScale = interpolated / topInner;
        return new I.a_2(startScale, endScale, right * startScale, interpolated, leftInner * endScale, interpolated);
    }

    @Override
    public void logAddToWaDialogShow() {
        EventLogger.logEvent(null, "result_addtowadialog_show");
    }

    @Override
    public void logAddToWaAddClick() {
        EventLogger.logEvent(null, "result_addtowadialog_addclick");
    }

    @Override
    public boolean i(I.a_2 cropBounds) {
        return cropBounds.c > cropBounds.e;
    }

    // Insets the rect horizontally by half the width difference, scaled by the given factor.
    @Override
    public void r(RectF rect, float factor, I.a_2 cropBounds) {
        float abs = Math.abs(cropBounds.e - cropBounds.c);
        float left = rect.left;
        // With widths 100 and 60 and factor 0.5, inset is 10, so left grows by 10 and right
        // shrinks by 10.
        float inset = abs / 2.0F * factor;
        rect.left = left + inset;
        rect.right -= inset;
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        return Tasks.forResult(true);
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES. Throws NameNotFoundException for an unknown
     * package.
     */
    public Signature[] getPackageSignatures(PackageManager packageManager, String pkgName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(pkgName, 64).signatures;
    }

    @Override
    public void onStatusChanged(int status, Serializable data) {
    }

    @Override
    public k4.c_2 q(float progress, float fromInt, float toInt) {
        return new k4.c_2(l4.h_2.e(fromInt, toInt, progress, 255, 0), l4.h_2.e(fromInt, toInt, progress, 0, 255), false);
    }

    @Override
    public String getListenerName() {
        return "omidJsAttestationListener";
    }

    @Override
    public void onReset() {
    }

    @Override
    public byte[] a(byte[] input, int startIndex, int length) {
        return Arrays.copyOfRange(input, startIndex, length + startIndex);
    }

    @Override
    public int j(p1.h_2 encodeOptions) {
        return 1;
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, is thrown without a throws
     * clause. The return type lets callers write "throw rethrowUnchecked(th)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
