/*
 * Gathers static helpers for an Android sticker app: integer-to-enum conversions, cursor, bundle
 * and array utilities, tracing, host-name canonicalisation, package and content-provider checks,
 * deep-link routing and local push notifications. Deep-link routing sends most outcomes to
 * openUrl, which fires an ACTION_VIEW intent in a new task. The sticker whitelist check layers
 * isWhatsAppWhitelisted over isStickerWhitelisted, which in turn relies on isPackageEnabled. Host
 * canonicalisation parses IPv6 literals with parseIpv6 and prints them again in compressed form.
 * The only static fields the methods write are traceTag and tagEnabledMethod, which isTraceEnabled
 * fills on its first call below API 29.
 */
package app.util2;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.UiModeManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Trace;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.bridge.PushImageCallback;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.button.DialogActionButton;
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorrelin.photoeditor.R;
import com.google.firebase.crashlytics.internal.common.CommonUtils;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.BaseActivity;
import com.ixleto.sticker.activity.MainActivity;
import com.ixleto.sticker.data.DecorationData;

import ads.util.AdHelper;
import ads.util.MessageFormatter;
import ads.util.ResourceUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.IDN;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import prefs.PrefsHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import work.UriEntry;
import work.UriList;

/**
 * Holds only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class AppUtils {

    public static UiModeManager uiModeManager;


    public static long shortDelayMs = 3000;
    public static long longDelayMs = 30000;
    public static int maxRetries = 3;

    /**
     * Volatile, so a write from one thread is visible to reads on other threads without locking.
     */
    public static volatile boolean enabled = true;

    public static final int defaultFlag = 0;

    /**
     * Cached value of the platform's TRACE_TAG_APP constant, filled by isTraceEnabled together
     * with tagEnabledMethod on releases below API 29.
     */
    public static long traceTag;
    /**
     * Cached reflective handle to Trace.isTagEnabled; a null value is what tells isTraceEnabled
     * that the cache is still empty.
     */
    public static Method tagEnabledMethod;


    public static void beginTraceSection(String sectionName) {
        // Trace.beginSection rejects names longer than 127 characters, so longer names are cut to
        // their first 127; a 200-character name keeps characters 0 to 126.
        String strNameInput = sectionName.length() > 127
                ? sectionName.substring(0, 127)
                : sectionName;
        Trace.beginSection(strNameInput);
    }

    /**
     * Reads a layout of an int count followed by that many (UTF string, boolean) pairs, and each
     * pair becomes a UriEntry. Null input gives an empty list, and a zero or negative count reads
     * nothing more.
     */
    public static UriList deserializeUriList(byte[] byteData) {
        UriList uriList = new UriList();
        if (byteData != null) {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteData);
            ObjectInputStream objectInputStream = null;
            try {
                objectInputStream = new ObjectInputStream(byteArrayInputStream);
                int count = objectInputStream.readInt();
                for (; count > 0; count--) {
                    Uri uri = Uri.parse(objectInputStream.readUTF());
                    boolean isTriggeredForDescendants = objectInputStream.readBoolean();
                    UriEntry entry = new UriEntry(uri, isTriggeredForDescendants);
                    uriList.entries.add(entry);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The object stream is still null if its constructor failed while reading the
                // stream header; the byte stream is closed separately either way.
                if (objectInputStream != null) {

                    try {
                        objectInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    byteArrayInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return uriList;
    }

    /**
     * Throws IllegalArgumentException naming the key when it is absent; a key present with a null
     * value passes, since only containsKey is checked.
     */
    public static void requireKey(Bundle bundle, String key) {
        if (!bundle.containsKey(key)) {
            throw new IllegalArgumentException("Bundle must contain ".concat(key));
        }
    }

    /**
     * Compares array[offset .. offset+length) element by element with the whole list, using
     * null-safe equality; a size mismatch fails before any element is read. Example: array {a, b,
     * c}, offset 1 and length 2 match the list [b, c].
     */
    public static final boolean rangeEquals(Object[] array, int offset, int length, List list) {
        if (length != list.size()) {
            return false;
        }
        for (int index = 0; index < length; index++) {
            if (!Intrinsics.areEqual(array[offset + index], list.get(index))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Formats array[offset .. offset+length) as "[x, y]". An element that is the given collection
     * itself prints as "(this Collection)", so a self-containing collection does not recurse.
     * Elements {1, null} give "[1, null]", and length 0 gives "[]".
     */
    public static final String arrayToString(Object[] array, int offset, int length, Collection objectCollection) {
        // The capacity of length*3+2 is only a starting size; the builder grows when elements
        // print longer.
        StringBuilder sb = new StringBuilder((length * 3) + 2);
        sb.append("[");
        for (int index = 0; index < length; index++) {
            if (index > 0) {
                sb.append(", ");
            }
            Object obj = array[offset + index];
            if (obj == objectCollection) {
                sb.append("(this Collection)");
            } else {
                sb.append(obj);
            }
        }
        sb.append("]");
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    // Parses an IPv6 literal in input[pos, limit), allowing "::" compression and an embedded IPv4 tail
    public static final InetAddress parseIpv6(int pos, int limit, String input) {
        // address takes two bytes per 16-bit group. byteCount is the next write position,
        // compressionAt is the byte index just after the "::" marker, and groupOffset is the start
        // of the group about to be read.
        byte[] address = new byte[16];
        int byteCount = 0;
        int compressionAt = -1;
        int groupOffset = -1;
        while (pos < limit) {
            // Once sixteen bytes are written, another group would overflow the address.
            if (byteCount == 16) {
                return null;
            }
            int afterColons = pos + 2;
            // A second "::" is rejected. The marker advances byteCount by two, so the compression
            // always stands for at least one zero group, and it records where the tail begins for
            // the shift at the end.
            if (afterColons <= limit && StringsKt.startsWith(input, "::", pos, false)) {
                if (compressionAt != -1) {
                    return null;
                }
                byteCount += 2;
                compressionAt = byteCount;
                // Input that ends in "::" stops here and leaves the zero tail to the final fill.
                if (afterColons == limit) {
                    break;
                }
                groupOffset = afterColons;
            } else {
                // Every group except the first must be preceded by a single ':'. A '.' instead
                // means the previous hex group was really the first IPv4 octet.
                if (byteCount != 0) {
                    if (!StringsKt.startsWith(input, ":", pos, false)) {
                        if (StringsKt.startsWith(input, ".", pos, false)) {
                            // The group just read starts an IPv4 address that fills the last four bytes
                            int ipv4Start = byteCount - 2;
                            int writeIndex = ipv4Start;
                            int octetEnd;
                            for (; groupOffset < limit; groupOffset = octetEnd) {
                                if (writeIndex == 16) {
                                    return null;
                                }
                                // Octets after the first must be preceded by a dot.
                                if (writeIndex != ipv4Start) {
                                    if (input.charAt(groupOffset) != '.') {
                                        return null;
                                    }
                                    groupOffset++;
                                }
                                int octet = 0;
                                for (octetEnd = groupOffset; octetEnd < limit; octetEnd++) {
                                    char charAt = input.charAt(octetEnd);
                                    if (Intrinsics.compare(charAt, 48) < 0 || Intrinsics.compare(charAt, 57) > 0) {
                                        break;
                                    }
                                    // A digit after a leading zero is rejected, so "01" fails
                                    // while "0" and "10" pass.
                                    if (octet == 0 && groupOffset != octetEnd) {
                                        return null;
                                    }
                                    octet = (octet * 10) + charAt - 48;
                                    // A value above 255 fails as soon as it is reached, e.g. "256"
                                    // on its third digit.
                                    if (octet > 255) {
                                        return null;
                                    }
                                }
                                if (octetEnd - groupOffset == 0) {
                                    return null;
                                }
                                address[writeIndex] = (byte) octet;
                                writeIndex++;
                            }
                            // Exactly four octets are required: writeIndex must end at ipv4Start +
                            // 4, which equals byteCount + 2. Three octets land one short and fail.
                            if (writeIndex == byteCount + 2) {
                                byteCount += 2;
                                break;
                            }
                        }
                        return null;
                    }
                    pos++;
                }
                groupOffset = pos;
            }
            // Reads up to the first non-hex character. One to four digits form a group, so "12345"
            // or an empty group returns null.
            int groupValue = 0;
            for (pos = groupOffset; pos < limit; pos++) {
                int hexDigit = Character.digit(input.charAt(pos), 16);
                if (hexDigit == -1) {
                    break;
                }
                groupValue = (groupValue << 4) + hexDigit;
            }
            int groupLength = pos - groupOffset;
            if (groupLength == 0 || groupLength > 4) {
                return null;
            }
            // Stores the group big-endian, high byte first.
            int lowIndex = byteCount + 1;
            address[byteCount] = (byte) ((groupValue >>> 8) & 0xff);
            byteCount += 2;
            address[lowIndex] = (byte) (groupValue & 0xff);
        }
        // Fewer than 16 bytes is valid only with "::". For "1::2", the groups leave bytes 0-1 =
        // 0x0001, compressionAt = 4, bytes 4-5 = 0x0002 and byteCount = 6. The 2-byte tail then
        // moves to bytes 14-15 and bytes 4-13 are zeroed, giving 1:0:0:0:0:0:0:2.
        if (byteCount != 16) {
            if (compressionAt == -1) {
                return null;
            }
            int tailLength = byteCount - compressionAt;
            System.arraycopy(address, compressionAt, address, 16 - tailLength, tailLength);
            Arrays.fill(address, compressionAt, (16 - byteCount) + compressionAt, (byte) 0);
        }
        // getByAddress fails only on a wrong array length, and this array is 16 bytes. An
        // IPv4-mapped address (::ffff:a.b.c.d) comes back as an Inet4Address.
        try {
            return InetAddress.getByAddress(address);
        } catch (UnknownHostException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Looks up the dialog's action button in the slot that ResourceUtils.toIndex(which) gives. A
     * missing buttons layout or an empty slot throws IllegalStateException; an uninitialised
     * actionButtons array throws the Kotlin uninitialised-property exception instead.
     */
    public static final DialogActionButton getActionButton(MaterialDialog dialog, int which) {
        Intrinsics.checkParameterIsNotNull(dialog, "$this$getActionButton");
        Intrinsics.checkNotNullParameter(which, "which");
        DialogActionButtonLayout buttonsLayoutView = dialog.getView().getButtonsLayout();
        if (buttonsLayoutView != null) {
            DialogActionButton[] actionButtons = buttonsLayoutView.actionButtons;
            if (actionButtons == null) {
                Intrinsics.throwUninitializedPropertyAccessException("actionButtons");
                throw null;
            }
            DialogActionButton button = actionButtons[ResourceUtils.toIndex(which)];
            if (button != null) {
                return button;
            }
        }
        throw new IllegalStateException("The dialog does not have an attached buttons layout.");
    }

    /**
     * Sets array[fromIndex .. toIndex) to null. When fromIndex >= toIndex nothing changes, and
     * indexes outside the array throw.
     */
    public static final void clearArray(Object[] array, int fromIndex, int toIndex) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        for (int index = fromIndex; index < toIndex; index++) {
            array[index] = null;
        }
    }


    /**
     * Tries the column name as given, then the name wrapped in backticks; if neither exists,
     * getColumnIndexOrThrow throws IllegalArgumentException.
     */
    public static int getColumnIndexSafe(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? index : cursor.getColumnIndexOrThrow("`" + columnName + "`");
    }

    /**
     * Calls the platform's EmojiConsistency.getEmojiConsistencySet by reflection, so builds where
     * the class or method is absent still work. The set is returned only if every element is an
     * int[]; a null result, any other element type or any error gives an empty set.
     */
    public static Set getEmojiConsistencySet() {
        Set set;
        try {
            Object invoke = Class.forName("android.text.EmojiConsistency")
                    .getMethod("getEmojiConsistencySet", new Class[0])
                    .invoke(null, new Object[0]);
            if (invoke == null) {
                return Collections.emptySet();
            }
            set = (Set) invoke;
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                if (!(iterator.next() instanceof int[])) {
                    return Collections.emptySet();
                }
            }
            return set;
        } catch (Throwable e) {
            return Collections.emptySet();
        }
    }

    /**
     * Compresses the rest of inputStream into outputFile as gzip, 8 KB at a time. finish() writes
     * the gzip trailer before the finally block closes the file. The input stream is left open for
     * the caller, and a read or write failure propagates after the output is closed.
     */
    public static void gzipCopy(InputStream inputStream, File outputFile) throws IOException {
        byte[] buffer = new byte[8192];
        GZIPOutputStream gzipStream = null;
        try {
            gzipStream = new GZIPOutputStream(new FileOutputStream(outputFile));
            while (true) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead <= 0) {
                    gzipStream.finish();
                    break;
                }
                gzipStream.write(buffer, 0, bytesRead);
            }

        } finally {
            CommonUtils.closeQuietly(gzipStream);
        }
    }

    /**
     * Maps 0 to 1 and 1 to 2; any other value throws IllegalArgumentException with a message built
     * by MessageFormatter.
     */
    public static int toBackoffPolicy(int value) {
        if (value != 0) {
            if (value == 1) {
                return 2;
            }
            throw new IllegalArgumentException(MessageFormatter.format(value, "Could not convert ", " to BackoffPolicy"));
        }
        return 1;
    }

    /**
     * Shifts 0..4 up by one, so 0 becomes 1 and 4 becomes 5. The value 5 becomes 6 only on API 30
     * and above; below that, and for any other value, IllegalArgumentException is thrown.
     */
    public static int toNetworkType(int value) {
        if (value != 0) {
            if (value != 1) {
                if (value != 2) {
                    if (value == 3) {
                        return 4;
                    }
                    if (value != 4) {
                        if (Build.VERSION.SDK_INT < 30 || value != 5) {
                            throw new IllegalArgumentException(MessageFormatter.format(value, "Could not convert ", " to NetworkType"));
                        }
                        return 6;
                    }
                    return 5;
                }
                return 3;
            }
            return 2;
        }
        return 1;
    }

    /**
     * Uses the same scheme as toBackoffPolicy: 0 becomes 1, 1 becomes 2, and anything else throws.
     */
    public static int toOutOfQuotaPolicy(int value) {
        if (value != 0) {
            if (value == 1) {
                return 2;
            }
            throw new IllegalArgumentException(MessageFormatter.format(value, "Could not convert ", " to OutOfQuotaPolicy"));
        }
        return 1;
    }

    /**
     * Shifts each value 0..5 up by one, so 3 returns 4; other values throw
     * IllegalArgumentException.
     */
    public static int toWorkState(int value) {
        if (value != 0) {
            if (value != 1) {
                if (value != 2) {
                    if (value == 3) {
                        return 4;
                    }
                    if (value != 4) {
                        if (value != 5) {
                            throw new IllegalArgumentException(MessageFormatter.format(value, "Could not convert ", " to State"));
                        }
                        return 6;
                    }
                    return 5;
                }
                return 3;
            }
            return 2;
        }
        return 1;
    }

    /**
     * From API 29 the androidx tracing check is used directly. Older releases read TRACE_TAG_APP
     * and Trace.isTagEnabled(long) by reflection once and cache both in the static fields.
     */
    public static boolean isTraceEnabled() {
        if (Build.VERSION.SDK_INT >= 29) {
            return androidx.tracing.Trace.isEnabled();
        }
        try {
            // A null tagEnabledMethod marks the cache as empty; the tag is read first, then the
            // method.
            if (tagEnabledMethod == null) {
                traceTag = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                tagEnabledMethod = Trace.class.getMethod("isTagEnabled", Long.TYPE);
            }
            return ((Boolean) tagEnabledMethod.invoke(null, Long.valueOf(traceTag))).booleanValue();
        } catch (Exception e) {
            // Reflection failures such as a missing field or method, or an access error, report
            // tracing as off. An exception thrown by isTagEnabled itself is rethrown, unwrapped if
            // it is a RuntimeException.
            if (!(e instanceof InvocationTargetException)) {
                return false;
            }
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw ((RuntimeException) cause);
            }
            throw new RuntimeException(cause);
        }
    }


    /**
     * Returns the installed package's enabled flag; a package that is not installed gives false
     * instead of an exception.
     */
    public static boolean isPackageEnabled(PackageManager pm, String pkgName) {
        try {
            ApplicationInfo app = pm.getApplicationInfo(pkgName, 0);
            return app != null && app.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * If none of the six listed packages is enabled, the answer is false. Otherwise each of the
     * six is checked. isStickerWhitelisted counts an absent or disabled package as passing, so the
     * result is true only when every enabled package reports the pack with identifier id as
     * whitelisted. Any exception from the checks also yields false.
     */
    public static boolean isWhatsAppWhitelisted(BaseActivity activity, String id) {
        try {
            if (isPackageEnabled(activity.getPackageManager(), "com.whatsapp")
                    || isPackageEnabled(activity.getPackageManager(), "com.whatsapp.w4b")
                    || isPackageEnabled(activity.getPackageManager(), "com.gbwhatsapp")
                    || isPackageEnabled(activity.getPackageManager(), "com.obwhatsapp")
                    || isPackageEnabled(activity.getPackageManager(), "com.ob2whatsapp")
                    || isPackageEnabled(activity.getPackageManager(), "com.ob3whatsapp")) {

                boolean iswp = isStickerWhitelisted(activity, id, "com.whatsapp");
                boolean iswb = isStickerWhitelisted(activity, id, "com.whatsapp.w4b");
                boolean isgb = isStickerWhitelisted(activity, id, "com.gbwhatsapp");
                boolean isob = isStickerWhitelisted(activity, id, "com.obwhatsapp");
                boolean isob2 = isStickerWhitelisted(activity, id, "com.ob2whatsapp");
                boolean isob3 = isStickerWhitelisted(activity, id, "com.ob3whatsapp");
                return iswp && iswb && isgb && isob && isob2 && isob3;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Asks the given package's whitelist provider whether the pack identified by id, under the
     * fixed authority passed in the query, is whitelisted.
     */
    public static boolean isStickerWhitelisted(BaseActivity activity, String id,
                                               String pkgName) {
        PackageManager pm = activity.getPackageManager();

        // A package that is missing or disabled does not block the overall check.
        if (!isPackageEnabled(pm, pkgName)) {
            return true;
        }

        String authority = pkgName + ".provider.sticker_whitelist_check";
        // An enabled package without the provider answers false without any query.
        if (pm.resolveContentProvider(authority, PackageManager.GET_META_DATA) == null) {
            return false;
        }

        Uri uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority(authority)
                .appendPath("is_whitelisted")
                .appendQueryParameter("authority",
                        "isticker.stickermaker.createsticker.stickersforwhatsapp.stickercontentprovider")
                .appendQueryParameter("identifier", id)
                .build();

        // try-with-resources closes the cursor. A null cursor, an empty result or a result value
        // other than 1 all give false, while a missing result column throws.
        try (Cursor c = activity.getContentResolver().query(uri, null, null, null, null)) {
            return c != null && c.moveToFirst() && c.getInt(c.getColumnIndexOrThrow("result")) == 1;
        }
    }

    /**
     * Starts an ACTION_VIEW intent for url with any extras copied in. FLAG_ACTIVITY_NEW_TASK lets
     * a non-Activity context start it; when no app handles the URI, ActivityNotFoundException
     * reaches the caller.
     */
    public static void openUrl(Context context, String url, Bundle data) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (data != null) {
            i.putExtras(data);
        }
        context.startActivity(i);
    }

    public static void handleDeepLink(Context context, String action) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!TextUtils.isEmpty(action)) {
            try {
                PhotoApp app = PhotoApp.instance;
                Uri uri = Uri.parse(action);
                if (uri == null) {
                    return;
                }
                String scheme = uri.getScheme();
                String host = uri.getHost();
                String packName = uri.getQueryParameter("pack_name");
                String material = uri.getQueryParameter("material");
                if (action != null && StringsKt.startsWith(action, "http", false)) {
                    AppUtils.openUrl(context, action, null);
                    return;
                }
                if (!TextUtils.isEmpty(packName)) {
                    // While the app is in the foreground, a pack_name link is dropped instead of
                    // being opened.
                    if (app.isForeground()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("pack_name", packName);
                    AppUtils.openUrl(context, "istickerlocal://materials", bundle);
                    return;
                }
                if (!TextUtils.isEmpty(material) && Intrinsics.areEqual(material, "true")) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.putExtra("material", true);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mainIntent);
                    return;
                }
                if (!"istickerpush".equalsIgnoreCase(scheme) || !"main".equals(host)) {
                    if ("market".equals(uri.getScheme())) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
                            intent.setPackage("com.android.vending");
                            // A non-Activity context needs NEW_TASK to start an activity, and
                            // CLEAR_TOP is added with it.
                            if (!(context instanceof Activity)) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                            return;
                        } catch (Exception e) {
                            AppUtils.openUrl(context, action, null);
                            return;
                        }
                    } else if ("https".equals(uri.getScheme()) || "http".equals(uri.getScheme())) {
                        AppUtils.openUrl(context, action, null);
                        return;
                    } else if (app.isForeground()) {
                        return;
                    }
                } else {
                    if (!app.isForeground()) {
                        AppUtils.openUrl(context, action, null);
                    }
                    return;
                }
                AppUtils.openUrl(context, "istickerpush://main", null);
            } catch (Exception e) {
                AppUtils.openUrl(context, "istickerpush://main", null);
            }
        }
    }

    /**
     * Maps the integers 3, 5, 9, 14, 15 and 16 to SRC_OVER, SRC_IN, SRC_ATOP, MULTIPLY, SCREEN and
     * ADD; every other value gives null, which callers must handle.
     */
    public static PorterDuff.Mode toPorterDuffMode(int value) {
        if (value == 3) {
            return PorterDuff.Mode.SRC_OVER;
        }
        if (value != 5) {
            if (value != 9) {
                switch (value) {
                    case 14:
                        return PorterDuff.Mode.MULTIPLY;
                    case 15:
                        return PorterDuff.Mode.SCREEN;
                    case 16:
                        return PorterDuff.Mode.ADD;
                    default:
                        return null;
                }
            }
            return PorterDuff.Mode.SRC_ATOP;
        }
        return PorterDuff.Mode.SRC_IN;
    }

    /**
     * Builds a DecorationData from the title, description and target URL, then posts notification
     * 2001 on the iSticker_local channel with a custom RemoteViews layout. The fixed id means each
     * new local notification replaces the previous one. After posting, it increments the
     * decoration_push_show_num counter and logs an analytics event. Any exception is printed and
     * swallowed.
     */
    public static void showLocalNotification(PhotoApp context, String packName, String desc, String url, Bitmap smallBit, int showGroup) {
        HashMap<String, String> dataMap = new HashMap<>();
        if (!TextUtils.isEmpty(packName)) dataMap.put("noti_title", packName);
        if (!TextUtils.isEmpty(desc)) dataMap.put("noti_description", desc);
        // An empty URL still gets a target: the app's main deep link.
        if (TextUtils.isEmpty(url)) {
            dataMap.put("noti_url", "istickerpush://main");
        } else {
            dataMap.put("noti_url", url);
        }
        DecorationData data = new DecorationData(dataMap);
        data.setShowGroup(showGroup);
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "iSticker_local");

            // FLAG_UPDATE_CURRENT with the fixed request code 20002 makes a later call reuse the
            // PendingIntent with the new extras. Since API 31, a PendingIntent must state its
            // mutability, here FLAG_IMMUTABLE.
            PendingIntent pIntf = PendingIntent.getActivity(context, 20002, data.getActionIntent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            String title = data.getNoti_title();
            String description = data.getNoti_description();
            RemoteViews notificationLayout;
            // The layout with a description field is used only when a description is present. Both
            // layouts get the title and the bitmap, which may be null.
            if (!TextUtils.isEmpty(description)) {
                notificationLayout = new RemoteViews(context.getPackageName(), R.layout.layout_notfication_push_80);
                notificationLayout.setTextViewText(R.id.push_desc, description);
            } else {
                notificationLayout = new RemoteViews(context.getPackageName(), R.layout.layout_notfication_push_no_des_80);
            }
            notificationLayout.setTextViewText(R.id.push_title, title);
            notificationLayout.setImageViewBitmap(R.id.push_pic, smallBit);
            // Notification channels exist from API 26. Creating the channel again on each call is
            // allowed and does not reset the importance of an existing channel.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel("iSticker_local", "iSticker_local", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("iSticker_local");
                channel.enableLights(true);
                notificationManager.createNotificationChannel(channel);
            }
            if (smallBit != null) {
                builder.setContentIntent(pIntf);
                builder.setContent(notificationLayout);
                // Priority 2 is the maximum notification priority; it applies on releases before
                // channels decide importance.
                builder.setPriority(2);
                builder.setSmallIcon(R.drawable.push_icon);
                builder.setAutoCancel(true);
                builder.setShowWhen(true);
                // The vibration pattern is {0, 100, 100, 100}: no delay, vibrate 100 ms, pause 100
                // ms, vibrate 100 ms.
                long[] jArr = new long[4];
                jArr[1] = 100;
                jArr[2] = 100;
                jArr[3] = 100;
                builder.setVibrate(jArr);
            } else {
                builder.setContentIntent(pIntf);
                builder.setContent(notificationLayout);
                builder.setPriority(2);
                builder.setSmallIcon(R.drawable.push_icon);
                builder.setAutoCancel(true);
                builder.setShowWhen(true);
                long[] jArr2 = new long[4];
                jArr2[1] = 100;
                jArr2[2] = 100;
                jArr2[3] = 100;
                builder.setVibrate(jArr2);
            }
            notificationManager.notify(2001, builder.build());
            // The event label is local_<showGroup>_<pack name or "null">_show, e.g.
            // local_2_cats_show.
            String state = "local_" + data.getShowGroup() + "_" + (data.getDecorationPack() != null ? data.getDecorationPack().getPackName() : null) + "_show";
            PhotoApp app = PhotoApp.instance;
            // Reads the current count from the pref_app preferences and stores it plus one through
            // PrefsHelper.
            PrefsHelper.putInt(app, "decoration_push_show_num", app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getInt("decoration_push_show_num", 0) + 1);
            AdHelper.getInstance();
            AdHelper.logEventWithParam("notification", "noti", state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads picUrl as a bitmap through Glide and hands the result to a PushImageCallback built
     * from the remaining arguments. submit() starts the load asynchronously, so this method
     * returns before the image arrives. The callback's last constructor argument is 1 when a
     * picture URL is given and 0 otherwise.
     */
    public static void loadNotificationImage(PhotoApp context, String packName, String packPriceDollar, String url, String picUrl, int showGroup) {
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.AUTOMATIC;
        if (picUrl != null && picUrl.trim().length() > 0) {
            try {
                RequestManager requestManager = Glide.with(context);
                // Requests a 128 x 128 bitmap with automatic disk caching.
                RequestBuilder<Bitmap> requestOptions = requestManager.asBitmap().apply(new RequestOptions().diskCacheStrategy(cacheStrategy).override(128, 128));
                requestOptions = requestOptions.load(Uri.parse(picUrl));
                requestOptions = requestOptions.listener(new PushImageCallback(context, packName, packPriceDollar, url, showGroup, 1));
                requestOptions.submit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                RequestManager requestManager = Glide.with(context);
                // applyDefaultRequestOptions changes the defaults of this RequestManager, so later
                // requests made through it also get this disk-cache strategy.
                requestManager.applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(cacheStrategy));
                RequestBuilder<Bitmap> requestOptions2 = requestManager.asBitmap();
                // Without a picture the load fails at once, and the notification shows without one.
                requestOptions2 = requestOptions2.load(picUrl);
                requestOptions2 = requestOptions2.listener(new PushImageCallback(context, packName, packPriceDollar, url, showGroup, 0));
                requestOptions2.submit();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Converts through ResourceUtils.toIndex, and results 0..5 are returned unchanged. Any other
     * index throws IllegalArgumentException naming the state: states 1 to 6 are spelled ENQUEUED
     * through CANCELLED, and other values as null.
     */
    public static int toWorkInfoState(int state) {
        int x = ResourceUtils.toIndex(state);
        int i2 = 0;
        if (x != 0) {
            i2 = 1;
            if (x != 1) {
                i2 = 2;
                if (x != 2) {
                    i2 = 3;
                    if (x != 3) {
                        i2 = 4;
                        if (x != 4) {
                            i2 = 5;
                            if (x != 5) {
                                StringBuilder sb = new StringBuilder("Could not convert ");
                                String stateName;
                                switch (state) {
                                    case 1:
                                        stateName = "ENQUEUED";
                                        break;
                                    case 2:
                                        stateName = "RUNNING";
                                        break;
                                    case 3:
                                        stateName = "SUCCEEDED";
                                        break;
                                    case 4:
                                        stateName = "FAILED";
                                        break;
                                    case 5:
                                        stateName = "BLOCKED";
                                        break;
                                    case 6:
                                        stateName = "CANCELLED";
                                        break;
                                    default:
                                        stateName = "null";
                                        break;
                                }
                                throw new IllegalArgumentException(sb.append(stateName).append(" to int").toString());
                            }
                        }
                    }
                }
            }
        }
        return i2;
    }


    // Canonical host form: compressed IPv6 text for literals, lowercase ASCII for names; null if invalid
    public static final String ipv6ToString(String host) {
        Intrinsics.checkNotNullParameter(host, "<this>");
        // Text containing ':' is treated as an IP literal, optionally in brackets: "[::1]" is
        // parsed between the brackets and "::1" as a whole. A parse failure returns null.
        if (StringsKt.contains(host, ":", false)) {
            InetAddress address = ((!StringsKt.startsWith(host, "[", false) || !StringsKt.endsWith(host, "]", false)) ? parseIpv6(0, host.length(), host) : parseIpv6(1, host.length() - 1, host));
            if (address == null) {
                return null;
            }
            byte[] bytes = address.getAddress();
            if (bytes.length == 16) {
                // Finds the longest run of all-zero groups, measured in bytes and at least two
                // groups long. Ties keep the first run, because only a strictly longer run
                // replaces it. For 2001:db8:0:0:1:0:0:1 the runs at bytes 4 and 10 are both 4
                // long, so the one at 4 is compressed.
                int longestRunOffset = -1;
                int start = 0;
                int longestRunLength = 0;
                while (start < bytes.length) {
                    int end = start;
                    while (end < 16 && bytes[end] == 0 && bytes[end + 1] == 0) {
                        end += 2;
                    }
                    int runLength = end - start;
                    if (runLength > longestRunLength && runLength >= 4) {
                        longestRunOffset = start;
                        longestRunLength = runLength;
                    }
                    // Skips past the run and the nonzero group that ended it.
                    start = end + 2;
                }
                StringBuilder buffer = new StringBuilder();
                int index = 0;
                while (index < bytes.length) {
                    // A compressed run prints one ':' here, and the next group's own separator
                    // supplies the second; a run that reaches the end adds the second explicitly.
                    // So ::1 prints ':' then ':1', and 1:: prints '1:' then ':'.
                    if (index == longestRunOffset) {
                        buffer.append(':');
                        index += longestRunLength;
                        if (index == 16) {
                            buffer.append(':');
                        }
                    } else {
                        if (index > 0) {
                            buffer.append(':');
                        }
                        int highByte = (bytes[index] & 255) << 8;
                        // Each group prints in lowercase hex without leading zeros, so 0x0db8
                        // becomes db8.
                        buffer.append(Integer.toHexString(highByte | (bytes[index + 1] & 255)));
                        index += 2;
                    }
                }
                return buffer.toString();
            } else if (bytes.length == 4) {
                return address.getHostAddress();
            } else {
                throw new AssertionError("Invalid IPv6 address: '" + host + "'");
            }
        } else {
            try {
                // A non-literal host is converted to ASCII, with punycode for international names.
                // It is lowercased with Locale.US, so the result does not depend on the device
                // locale. It is then rejected if empty or if any character is a control character,
                // non-ASCII, or one of space # % / : ? @ [ \ ].
                String domainName = IDN.toASCII(host);
                Intrinsics.checkNotNullExpressionValue(domainName, "toASCII(host)");
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "US");
                String asciiLowercase = domainName.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(asciiLowercase, "this as java.lang.String).toLowerCase(locale)");
                if (asciiLowercase.length() == 0) {
                    return null;
                }
                int length = asciiLowercase.length();
                for (int index = 0; index < length; index++) {
                    char charAt = asciiLowercase.charAt(index);
                    if (Intrinsics.compare(charAt, 31) <= 0 || Intrinsics.compare(charAt, 127) >= 0 || StringsKt.indexOf(" #%/:?@[\\]", charAt, 0, false) != -1) {
                        return null;
                    }
                }
                return asciiLowercase;
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op, and callers infer T as RuntimeException, so the
        // checked exception escapes without being declared. The declared return type lets callers
        // write throw sneakyThrow(e), though the method never returns.
        throw (T) thrown;
    }
}
