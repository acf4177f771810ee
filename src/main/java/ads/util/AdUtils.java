/*
 * Static helpers for an ads SDK fall into a few groups: a protocol buffer wire-format decoder that
 * works directly on byte arrays, parsers that turn ad response JSON into configuration objects,
 * Android device and file checks, and builders for traces, requests and a banner loader. Each
 * decoder method returns the position after what it read and leaves the value in a shared
 * registers object: registers.a for 32-bit values, registers.b for 64-bit values, registers.c for
 * objects. A caller must therefore read that field before the next decode call overwrites it.
 * Nested messages and groups raise registers.d on entry and lower it on exit, and each nesting
 * path throws before the depth reaches 100. parseAdConfiguration, parseOfflineAdConfig and
 * parseAdSize catch any exception, add its message (or its class name when the message is null) to
 * the list of an error report, and return null, so one malformed field drops the whole object.
 */
package ads.util;

import ads_mobile_sdk.a42;
import ads_mobile_sdk.ae1;
import ads_mobile_sdk.ah0;
import ads_mobile_sdk.ak2;
import ads_mobile_sdk.ao;
import ads_mobile_sdk.av0;
import ads_mobile_sdk.av2;
import ads_mobile_sdk.bj1;
import ads_mobile_sdk.bv0;
import ads_mobile_sdk.cv0;
import ads_mobile_sdk.cw2;
import ads_mobile_sdk.d9;
import ads_mobile_sdk.d91;
import ads_mobile_sdk.dh;
import ads_mobile_sdk.dr2;
import ads_mobile_sdk.dt2;
import ads_mobile_sdk.dv0;
import ads_mobile_sdk.dw;
import ads_mobile_sdk.eq2;
import ads_mobile_sdk.ev0;
import ads_mobile_sdk.fv0;
import ads_mobile_sdk.fw0;
import ads_mobile_sdk.fz2;
import ads_mobile_sdk.gn;
import ads_mobile_sdk.gv0;
import ads_mobile_sdk.hh3;
import ads_mobile_sdk.hr;
import ads_mobile_sdk.hv0;
import ads_mobile_sdk.i8;
import ads_mobile_sdk.i82;
import ads_mobile_sdk.i83;
import ads_mobile_sdk.ih1;
import ads_mobile_sdk.in0;
import ads_mobile_sdk.iu0;
import ads_mobile_sdk.iv0;
import ads_mobile_sdk.j71;
import ads_mobile_sdk.j82;
import ads_mobile_sdk.jv0;
import ads_mobile_sdk.k71;
import ads_mobile_sdk.kh3;
import ads_mobile_sdk.ku0;
import ads_mobile_sdk.kv0;
import ads_mobile_sdk.lf2;
import ads_mobile_sdk.lw0;
import ads_mobile_sdk.mv0;
import ads_mobile_sdk.nj0;
import ads_mobile_sdk.np;
import ads_mobile_sdk.o9;
import ads_mobile_sdk.ob1;
import ads_mobile_sdk.ob3;
import ads_mobile_sdk.ok;
import ads_mobile_sdk.op1;
import ads_mobile_sdk.ou0;
import ads_mobile_sdk.pm0;
import ads_mobile_sdk.qb1;
import ads_mobile_sdk.ql;
import ads_mobile_sdk.qr0;
import ads_mobile_sdk.rf1;
import ads_mobile_sdk.rg3;
import ads_mobile_sdk.ru0;
import ads_mobile_sdk.s61;
import ads_mobile_sdk.s8;
import ads_mobile_sdk.sb0;
import ads_mobile_sdk.sm3;
import ads_mobile_sdk.t22;
import ads_mobile_sdk.tu0;
import ads_mobile_sdk.tv0;
import ads_mobile_sdk.u22;
import ads_mobile_sdk.u8;
import ads_mobile_sdk.ub2;
import ads_mobile_sdk.uw0;
import ads_mobile_sdk.ux2;
import ads_mobile_sdk.vf3;
import ads_mobile_sdk.vv0;
import ads_mobile_sdk.vv1;
import ads_mobile_sdk.xi;
import ads_mobile_sdk.xu0;
import ads_mobile_sdk.yk3;
import ads_mobile_sdk.yo2;
import ads_mobile_sdk.z32;
import ads_mobile_sdk.z8;
import ads_mobile_sdk.z92;
import ads_mobile_sdk.zv1;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.common.util.IOUtils;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.TinkProtoKeysetFormat;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/** Utility class for ad-related operations, including parsing and building ad data structures. */
public abstract class AdUtils {

    /** Adds Firebase Analytics app IDs to the given URL, replacing the event id placeholder. */
    public static final URL appendFirebaseAnalyticsIds(URL url, in0 firebaseAnalyticsIds, qr0 flags)
            throws MalformedURLException {
        String urlString = url.toString();
        String placeholder;
        // The placeholder comes from flags.O() when flags is present and that call returns
        // non-null. Otherwise the URL-encoded literal is used, so the URL text must contain the
        // placeholder in that encoded form for the event id to land in it.
        if (flags == null || (placeholder = flags.O()) == null) {
            placeholder = "%5Bgw_fbsaeid%5D";
        }
        String eventId = firebaseAnalyticsIds.c;
        // The URL text, the placeholder and the event id go through F6.r_2.Y, and its result is
        // parsed and reopened as a builder. The query parameters are then appended to that result
        // rather than to the original URL.
        Uri.Builder builder = Uri.parse(F6.r_2.Y(urlString, placeholder, eventId)).buildUpon();
        // appendQueryParameter adds and never replaces. gmp_app_id and fbs_aiid are always
        // appended, even when the URL already carries them.
        builder.appendQueryParameter("gmp_app_id", firebaseAnalyticsIds.a);
        builder.appendQueryParameter("fbs_aiid", firebaseAnalyticsIds.b_4);
        // The check runs on a fresh build that already includes the two parameters added above. An
        // fbs_aeid already present in the URL is kept, and the event id is appended only when none
        // exists.
        if (builder.build().getQueryParameter("fbs_aeid") == null) {
            builder.appendQueryParameter("fbs_aeid", eventId);
        }
        // Uri output is converted back to java.net.URL. A result that URL cannot parse surfaces as
        // the declared MalformedURLException.
        return new URL(builder.build().toString());
    }

    /** Applies all properties from a kh3 object to the vv0 trace builder. */
    public static final void applyTraceMetaSet(vv0 traceBuilder, kh3 traceMetaSet) {
        eq2 flowIds = traceMetaSet.a;
        String loadFlow = flowIds.a;
        iu0 builder = traceBuilder.a;
        // Every write below follows the same two steps: call builder.b$1(), then cast builder.b_4
        // again and set one field on it. builder.b_4 is re-read after each b$1() call, so the
        // pairs must stay together and in this order.
        builder.b$1();
        ((tv0) builder.b_4).s(loadFlow);
        String adFlow = flowIds.b_4;
        builder.b$1();
        ((tv0) builder.b_4).c(adFlow);
        String session = flowIds.g;
        builder.b$1();
        ((tv0) builder.b_4).r(session);
        String sessionInfo = traceMetaSet.b.b_4;
        builder.b$1();
        ((tv0) builder.b_4).l(sessionInfo);
        String requestType = traceMetaSet.c.d;
        builder.b$1();
        ((tv0) builder.b_4).m(requestType);
        String placement = traceMetaSet.c.e;
        builder.b$1();
        ((tv0) builder.b_4).n(placement);
        int requestConfig = traceMetaSet.b.e;
        builder.b$1();
        // This field is set through the static tv0.y with the trace passed explicitly, unlike the
        // instance setters around it.
        tv0.y((tv0) builder.b_4, requestConfig);
        String adFormat = traceMetaSet.d.c;
        builder.b$1();
        ((tv0) builder.b_4).h(adFormat);
        String apiVersion = traceMetaSet.d.b_4;
        builder.b$1();
        ((tv0) builder.b_4).b(apiVersion);
        // The execution value is not copied directly. It is converted by q3.b, then mapped again
        // by Q1_2._getNumber$3 before tv0.v stores it.
        int executionInfo = q3.b(flowIds.c);
        builder.b$1();
        tv0 trace = (tv0) builder.b_4;
        tv0.v(trace, Q1_2._getNumber$3(executionInfo));
    }

    /** Stores a duration in milliseconds under the numeric key of the given lw0. */
    public static void putDurationMillis(JsonObject jsonObject, lw0 key, i83 duration) {
        // The JSON key is the decimal text of the key's number, so a key numbered 7 is stored
        // under "7". The value is the Long that G6.a_2.e returns for duration.a, so repeated calls
        // with the same key overwrite the earlier entry.
        jsonObject.addProperty(String.valueOf(key.getNumber()), Long.valueOf(G6.a_2.e(duration.a)));
    }

    /** Creates the directory, optionally deleting a plain file that occupies its path first. */
    public static void ensureDirectory(File file, boolean replaceFile) {
        // A plain file is removed only when replaceFile is true. With replaceFile false, a file at
        // this path makes exists() true, so the mkdirs below is skipped and the path stays a file.
        if (replaceFile && file.exists() && !file.isDirectory()) {
            file.delete();
        }
        if (!file.exists()) {
            // mkdirs also creates any missing parents. Neither delete nor mkdirs reports back
            // through this method, so a caller that needs the directory has to check the path
            // afterwards.
            file.mkdirs();
        }
    }

    /** Throws IllegalStateException if value is null, signaling a required property is not set. */
    public static void checkRequired(Class clazz, Object value) {
        if (value == null) {
            // getCanonicalName is null for local and anonymous classes, and then the message reads
            // "null must be set".
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }

    /** Logs the given message with a "4: " prefix. */
    public static void logMessage(String message) {
        // Every message gets the same prefix and is passed to xu0.b with a null second argument.
        xu0.b("4: ".concat(message), null);
    }

    /** Sets the keep-alive time from flags and resizes the pool to the given size. */
    public static void configureThreadPool(ThreadPoolExecutor executor, int poolSize, qr0 flags) {
        // Keep-alive comes from the flag "gad:thread_keep_alive_time", with a 10-second fallback
        // built by durationFlag. The value that G6.a_2.e returns for the flag's c field is applied
        // as milliseconds, and this happens before the resize so it holds whichever branch runs.
        executor.setKeepAliveTime(G6.a_2.e(((G6.a_2) flags.a("gad:thread_keep_alive_time",
                durationFlag(10, G6.c_2.SECONDS, "gad:thread_keep_alive_time"), ao.a$23)).c), TimeUnit.MILLISECONDS);
        // The order avoids a core size larger than the maximum size.
        if (poolSize > executor.getMaximumPoolSize()) {
            // ThreadPoolExecutor rejects a maximum below the core size, so growth raises the
            // maximum first. Example: core 4, max 4, poolSize 8: max becomes 8, then core 8.
            executor.setMaximumPoolSize(poolSize);
            executor.setCorePoolSize(poolSize);
            return;
        }
        // Shrinking or equal sizes lower the core first, for the same reason. Example: core 4, max
        // 4, poolSize 2: core becomes 2, then max 2. Both orders end with core equal to max equal
        // to poolSize.
        executor.setCorePoolSize(poolSize);
        executor.setMaximumPoolSize(poolSize);
    }

    /** Returns whether the device looks like an emulator. */
    public static boolean isEmulator() {
        // From API 31 the check uses case-sensitive substrings of the build fingerprint and the
        // hardware name. Older versions only test whether the device name starts with "generic".
        if (Build.VERSION.SDK_INT >= 31) {
            String fingerprint = Build.FINGERPRINT;
            return fingerprint.contains("generic") || fingerprint.contains("emulator") || Build.HARDWARE.contains("ranchu");
        }
        return Build.DEVICE.startsWith("generic");
    }

    /**
     * Returns false when the system services are unavailable or when this process is in the foreground on an
     * interactive, unlocked device; otherwise true.
     */
    public static boolean isInBackground(Context context) {
        KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
        // A missing system service makes the method answer false, the same as a foreground
        // process, so callers never treat an unknown state as background.
        if (keyguardManager == null) {
            return false;
        }
        PowerManager powerManager = context.getSystemService(PowerManager.class);
        if (powerManager == null) {
            return false;
        }
        ActivityManager activityManager = context.getSystemService(ActivityManager.class);
        if (activityManager == null) {
            return false;
        }
        // getRunningAppProcesses may return null, and that case also answers false.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            // Only the entry for this process matters, found by matching its pid. Other processes'
            // entries are skipped.
            if (android.os.Process.myPid() != info.pid) {
                continue;
            }
            // Foreground needs all three: screen interactive, keyguard not locked, and importance
            // exactly IMPORTANCE_FOREGROUND. A foreground process behind a locked screen therefore
            // counts as background and returns true.
            if (powerManager.isInteractive() && !keyguardManager.isKeyguardLocked()
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return false;
            }
            // The loop stops at this process's entry, so any later entries are never examined.
            break;
        }
        // Reached when this process is missing from the list or when its entry failed the
        // foreground test. Example: screen off with importance FOREGROUND gives true.
        return true;
    }

    /** Deletes a file or directory tree; returns true if everything was deleted or nothing existed. */
    public static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return true;
        }
        // listFiles returns null for a plain file or an unreadable directory, and then only the
        // delete at the end is attempted.
        File[] children = file.listFiles();
        boolean childrenDeleted = true;
        if (children != null) {
            for (File child : children) {
                // The recursive call is evaluated before the running flag, so every child is still
                // attempted after an earlier failure. A null entry marks the result as failed
                // without stopping the loop.
                childrenDeleted = child != null && deleteRecursively(child) && childrenDeleted;
            }
        }
        // The delete of this path runs even when a child failed. For a directory it then fails
        // because the directory is not empty, so both parts of the result agree.
        return file.delete() && childrenDeleted;
    }

    /** Writes the bytes to the file; returns false on an I/O error. */
    public static boolean writeBytes(byte[] bytes, File file) {
        FileOutputStream stream = null;
        try {
            // FileOutputStream creates the file or truncates an existing one. Failing to open it
            // lands in the IOException branch.
            stream = new FileOutputStream(file);
            if (Build.VERSION.SDK_INT >= 34) {
                // On API 34 and later the file is marked read-only after the stream is opened. The
                // write below goes through that already open stream.
                file.setReadOnly();
            }
            stream.write(bytes);
            stream.flush();
            return true;
        } catch (IOException e) {
            // Only IOException is turned into false. A SecurityException or another runtime
            // exception still propagates after the finally block runs.
            return false;
        } finally {
            // The stream is closed on the success and failure paths alike. The return value was
            // decided above, so a failure while closing does not change it.
            IOUtils.closeQuietly(stream);
        }
    }

    /** Reads a little-endian 32-bit value at the given offset. */
    public static int readFixed32(int offset, byte[] bytes) {
        // Each byte is masked with 0xff so its sign does not spread into the upper bits. Example:
        // bytes 01 02 03 04 give 0x04030201. offset through offset+3 must lie inside the array, or
        // an ArrayIndexOutOfBoundsException is thrown.
        int low = bytes[offset] & 0xff | (bytes[offset + 1] & 0xff) << 8 | (bytes[offset + 2] & 0xff) << 16;
        // A top byte of 0x80 or more sets the sign bit, so the result can be negative. Example: FF
        // FF FF FF gives -1.
        return (bytes[offset + 3] & 0xff) << 24 | low;
    }

    /** Decodes consecutive length-delimited messages with the same tag into the list. */
    public static int decodeMessageList(a_2 schema, int tag, byte[] bytes, int position, int limit, k6_2 list,
            ok registers) throws bj1 {
        // The first message is decoded from position, which must point just after the first tag.
        // Each message is made by schema.a(), merged, passed to schema.c, stored in registers.c
        // and added to the list, and that sequence repeats for every element.
        ku0 message = schema.a();
        int offset = mergeMessageField(message, schema, bytes, position, limit, registers);
        schema.c(message);
        registers.c = message;
        list.add(message);
        // Each round reads the next tag into registers.a, decoding it inline when it fits in one
        // byte and through decodeVarint32Tail otherwise.
        while (offset < limit) {
            int next = offset + 1;
            byte first = bytes[offset];
            if (first >= 0) {
                registers.a = first;
            } else {
                next = decodeVarint32Tail(first, bytes, next, registers);
            }
            // A different tag ends the list. offset still points at that tag, not past it, so the
            // caller decodes it again as the next field.
            if (tag != registers.a) {
                break;
            }
            ku0 nextMessage = schema.a();
            // The element body starts after the tag just read, and offset moves past the element
            // only after a matching tag.
            offset = mergeMessageField(nextMessage, schema, bytes, next, limit, registers);
            schema.c(nextMessage);
            registers.c = nextMessage;
            list.add(nextMessage);
        }
        return offset;
    }

    /** Throws NullPointerException if value is null, indicating a programmatic error. */
    public static void checkProvidedNotNull(Object value) {
        // Throws NullPointerException with a fixed message instead of letting null pass on.
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non- @Provides method");
        }
    }

    /** Decodes a length-delimited UTF-8 string into registers.c. */
    public static int decodeString(byte[] bytes, int position, ok registers) throws bj1 {
        // The length prefix is a 32-bit varint, so values of 2^31 or more arrive as negative ints
        // and are caught by the check below.
        int offset = decodeVarint32(bytes, position, registers);
        int length = registers.a;
        if (length < 0) {
            throw new bj1("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        // An empty string returns at once with "" and consumes only the length prefix.
        if (length == 0) {
            registers.c = "";
            return offset;
        }
        // Decoding is done by sm3.a.a over exactly length bytes, and the returned position skips
        // those bytes.
        registers.c = sm3.a.a(bytes, offset, length);
        return offset + length;
    }

    /** Reads a little-endian 64-bit value at the given offset. */
    public static long readFixed64(int offset, byte[] bytes) {
        // The 0xffL masks keep every shift in long arithmetic. With int masks, the shifts by 32 or
        // more would wrap around and corrupt the upper half.
        long low = bytes[offset] & 0xffL | (bytes[offset + 1] & 0xffL) << 8 | (bytes[offset + 2] & 0xffL) << 16
                | (bytes[offset + 3] & 0xffL) << 24 | (bytes[offset + 4] & 0xffL) << 32
                | (bytes[offset + 5] & 0xffL) << 40 | (bytes[offset + 6] & 0xffL) << 48;
        // Example: bytes 01 00 00 00 00 00 00 80 give 0x8000000000000001, which is negative as a
        // signed long.
        return (bytes[offset + 7] & 0xffL) << 56 | low;
    }

    /** Decodes a 32-bit varint into registers.a and returns the next position. */
    public static int decodeVarint32(byte[] bytes, int position, ok registers) {
        // A byte whose high bit is clear is non-negative as a Java byte and is a complete one-byte
        // varint. Example: 0x08 gives 8 and the next position is position + 1.
        int offset = position + 1;
        byte first = bytes[position];
        if (first >= 0) {
            registers.a = first;
            return offset;
        }
        // For longer varints the first byte goes on to decodeVarint32Tail, which reads from the
        // position after it.
        return decodeVarint32Tail(first, bytes, offset, registers);
    }

    /** Decodes a 64-bit varint into registers.b and returns the next position. */
    public static int decodeVarint64(byte[] bytes, int position, ok registers) {
        int offset = position + 1;
        // The first byte is widened to long with its sign, so a set continuation bit shows up as a
        // negative value.
        long first = bytes[position];
        if (first >= 0L) {
            registers.b = first;
            return offset;
        }
        int next = position + 2;
        byte current = bytes[offset];
        // The low 7 bits of the first two bytes are combined. Example: AC 02 gives 0x2C | 2 << 7 =
        // 300, and because 02 has no continuation bit the loop does not run.
        long result = first & 0x7fL | (long) (current & 0x7f) << 7;
        int shift = 7;
        // Each further byte adds 7 more bits, and the loop ends at the first byte with its high
        // bit clear. next then points just past that byte.
        while (current < 0) {
            current = bytes[next];
            shift += 7;
            result |= (long) (current & 0x7f) << shift;
            next++;
        }
        // Only registers.b is written. registers.a keeps whatever an earlier call left in it.
        registers.b = result;
        return next;
    }

    /** Decodes a packed list of 32-bit varints into the list. */
    public static int decodePackedVarint32List(byte[] bytes, int position, k6_2 list, ok registers) throws bj1 {
        // Packed values arrive as one length-delimited block, and the list is cast to qb1 to
        // append int values with b.
        qb1 intList = (qb1) list;
        int offset = decodeVarint32(bytes, position, registers);
        int length = registers.a;
        if (length < 0) {
            throw new bj1("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        // The length is checked against the whole array, not against an enclosing limit.
        if (length > bytes.length - offset) {
            throw new bj1("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
        }
        // end marks the byte after the block. Example: length 3 with bytes 01 96 01 yields the
        // values 1 and 150.
        int end = length + offset;
        while (offset < end) {
            int next = offset + 1;
            byte first = bytes[offset];
            if (first >= 0) {
                registers.a = first;
                offset = next;
            } else {
                offset = decodeVarint32Tail(first, bytes, next, registers);
            }
            intList.b(registers.a);
        }
        // A varint that runs past end would leave offset beyond it, and that is reported as
        // truncated input instead of silently accepted.
        if (offset != end) {
            throw new bj1("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
        }
        return offset;
    }

    /** Decodes consecutive 32-bit varint fields with the same tag into the list. */
    public static int decodeVarint32List(int tag, byte[] bytes, int position, int limit, k6_2 list, ok registers) {
        qb1 intList = (qb1) list;
        // The first value is read at position, which must already be past its tag. Each later
        // value is read after a tag that matches.
        int offset = decodeVarint32(bytes, position, registers);
        intList.b(registers.a);
        while (offset < limit) {
            int next = offset + 1;
            byte first = bytes[offset];
            if (first >= 0) {
                registers.a = first;
            } else {
                next = decodeVarint32Tail(first, bytes, next, registers);
            }
            // A different tag stops the loop with offset still on that tag, so the caller can
            // decode it again. The same rule holds for decodeMessageList.
            if (tag != registers.a) {
                break;
            }
            // The value byte sits at next, just past the matched tag. A one-byte value moves
            // offset to next + 1, and a longer one has its end found by decodeVarint32Tail.
            offset = next + 1;
            byte valueByte = bytes[next];
            if (valueByte >= 0) {
                registers.a = valueByte;
            } else {
                offset = decodeVarint32Tail(valueByte, bytes, offset, registers);
            }
            intList.b(registers.a);
        }
        return offset;
    }

    /** Maps the value through Q1_2 with the codes 3, 2, 1 and 10. */
    public static int mapToCode(int value) {
        return Q1_2.f(value, 3, 2, 1, 10);
    }

    /** Skips the field with the given tag and returns the position after it. */
    public static int skipField(int tag, byte[] bytes, int position, int limit, ok registers) throws bj1 {
        // Dropping the low three bits leaves the field number, and field number 0 is rejected.
        if (tag >>> 3 == 0) {
            throw new bj1("Protocol message contained an invalid tag (zero).");
        }
        // The low three bits give the wire type: 0 varint, 1 fixed 64-bit, 2 length-delimited, 3
        // group start, 5 fixed 32-bit.
        int wireType = tag & 7;
        if (wireType == 0) {
            // The varint is decoded only to find where it ends. The value in registers.b is
            // overwritten and unused.
            return decodeVarint64(bytes, position, registers);
        }
        if (wireType == 1) {
            return position + 8;
        }
        if (wireType == 2) {
            // The length prefix is decoded into registers.a and added to the position after the
            // prefix.
            return decodeVarint32(bytes, position, registers) + registers.a;
        }
        if (wireType == 3) {
            // The matching end tag has the same field number with wire type 4. Example: start tag
            // 0x0B (field 1, type 3) needs end tag 0x0C.
            int endTag = tag & ~7 | 4;
            // Depth is shared through registers.d with the message merge methods, so groups and
            // nested messages count toward the same limit of 100.
            if (++registers.d >= 100) {
                throw new bj1("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
            }
            int currentTag = 0;
            while (position < limit) {
                position = decodeVarint32(bytes, position, registers);
                currentTag = registers.a;
                if (currentTag == endTag) {
                    break;
                }
                // Fields inside the group are skipped recursively, so nested groups raise the
                // depth again.
                position = skipField(currentTag, bytes, position, limit, registers);
            }
            // The depth is lowered before the check, so a group that completes leaves registers.d
            // as it found it.
            registers.d--;
            // Running out of input before the end tag, or reading past limit, rejects the message.
            if (position > limit || currentTag != endTag) {
                throw new bj1("Failed to parse the message.");
            }
            return position;
        }
        if (wireType == 5) {
            return position + 4;
        }
        // Wire types 4, 6 and 7 reach this throw, which uses the same message as a zero field
        // number.
        throw new bj1("Protocol message contained an invalid tag (zero).");
    }

    /** Decodes the field with the given tag into the unknown field set. */
    public static int decodeUnknownField(int tag, byte[] bytes, int position, int limit, yk3 unknownFields,
            ok registers) throws bj1 {
        if (tag >>> 3 == 0) {
            throw new bj1("Protocol message contained an invalid tag (zero).");
        }
        int wireType = tag & 7;
        if (wireType == 0) {
            int offset = decodeVarint64(bytes, position, registers);
            // Every unknown field is stored under its full tag, wire type included, with the value
            // boxed as Long or Integer, as a byte value, or as a nested set.
            unknownFields.a(tag, Long.valueOf(registers.b));
            return offset;
        }
        if (wireType == 1) {
            unknownFields.a(tag, Long.valueOf(readFixed64(position, bytes)));
            return position + 8;
        }
        if (wireType == 2) {
            int offset = decodeVarint32(bytes, position, registers);
            int length = registers.a;
            if (length < 0) {
                throw new bj1("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
            }
            // Unlike skipField, this path checks the length against the remaining bytes before
            // copying.
            if (length > bytes.length - offset) {
                throw new bj1("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
            }
            if (length == 0) {
                // An empty field stores the shared hr.b_4 value instead of copying zero bytes.
                unknownFields.a(tag, hr.b_4);
            } else {
                unknownFields.a(tag, hr.a(bytes, offset, length));
            }
            return offset + length;
        }
        if (wireType == 3) {
            // Group contents are collected into a fresh set from yk3.b(), and the recursive call
            // below fills that set rather than the outer one.
            yk3 group = yk3.b();
            int endTag = tag & ~7 | 4;
            if (++registers.d >= 100) {
                throw new bj1("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
            }
            int currentTag = 0;
            while (position < limit) {
                position = decodeVarint32(bytes, position, registers);
                currentTag = registers.a;
                if (currentTag == endTag) {
                    break;
                }
                position = decodeUnknownField(currentTag, bytes, position, limit, group, registers);
            }
            registers.d--;
            if (position > limit || currentTag != endTag) {
                throw new bj1("Failed to parse the message.");
            }
            // The group is added to the outer set only after its end tag was found. A group that
            // fails throws before this point, so the outer set never receives a partial group.
            unknownFields.a(tag, group);
            return position;
        }
        if (wireType == 5) {
            // A fixed 32-bit value is read little-endian by readFixed32 and stored as Integer. The
            // position then moves 4 bytes.
            unknownFields.a(tag, Integer.valueOf(readFixed32(position, bytes)));
            return position + 4;
        }
        throw new bj1("Protocol message contained an invalid tag (zero).");
    }

    /** Continues decoding a 32-bit varint whose first byte had the continuation bit set. */
    public static int decodeVarint32Tail(int firstByte, byte[] bytes, int position, ok registers) {
        // firstByte is the byte already read at position - 1, and only its low 7 bits count.
        int result = firstByte & 0x7f;
        int offset1 = position + 1;
        byte byte1 = bytes[position];
        if (byte1 >= 0) {
            // When a byte has no continuation bit, it is shifted in unmasked, because its high bit
            // is already clear. Example: 96 01 gives 0x16 | 1 << 7 = 150, and the returned
            // position is just past the 01.
            registers.a = result | byte1 << 7;
            return offset1;
        }
        result |= (byte1 & 0x7f) << 7;
        int offset2 = position + 2;
        byte byte2 = bytes[offset1];
        if (byte2 >= 0) {
            registers.a = result | byte2 << 14;
            return offset2;
        }
        result |= (byte2 & 0x7f) << 14;
        int offset3 = position + 3;
        byte byte3 = bytes[offset2];
        if (byte3 >= 0) {
            registers.a = result | byte3 << 21;
            return offset3;
        }
        result |= (byte3 & 0x7f) << 21;
        int offset4 = position + 4;
        byte byte4 = bytes[offset3];
        if (byte4 >= 0) {
            // At a shift of 28 only the low 4 bits of byte4 fit in an int, and the higher bits
            // fall off.
            registers.a = result | byte4 << 28;
            return offset4;
        }
        result |= (byte4 & 0x7f) << 28;
        // Remaining bytes of an over-long varint are skipped.
        int next;
        // A negative int32 is written as a 10-byte varint, so this loop is the normal path for
        // such values. registers.a keeps the low 32 bits already built up.
        while (true) {
            next = offset4 + 1;
            if (bytes[offset4] >= 0) {
                break;
            }
            offset4 = next;
        }
        registers.a = result;
        return next;
    }

    /** Merges a group field into the message. */
    public static int mergeGroupField(Object message, a_2 schema, byte[] bytes, int position, int limit,
            int endGroup, ok registers) throws bj1 {
        // Groups have no length prefix. op1's parse runs until endGroup, and its return value
        // becomes the position after the group.
        op1 messageSchema = (op1) schema;
        if (++registers.d >= 100) {
            throw new bj1("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        }
        // The depth is raised before parsing and lowered after it, as the other nesting paths do.
        int offset = messageSchema.a(message, bytes, position, limit, endGroup, registers);
        registers.d--;
        // registers.c is set to the merged message so callers can pick up the result the same way
        // they do for other decoded values.
        registers.c = message;
        return offset;
    }

    /** Merges a length-delimited message field into the message. */
    public static int mergeMessageField(Object message, a_2 schema, byte[] bytes, int position, int limit,
            ok registers) throws bj1 {
        int offset = position + 1;
        // The length prefix is decoded inline, and only multi-byte lengths go through
        // decodeVarint32Tail.
        int length = bytes[position];
        if (length < 0) {
            offset = decodeVarint32Tail(length, bytes, offset, registers);
            length = registers.a;
        }
        // The length is checked against limit rather than the array size, so a nested message
        // cannot extend past its enclosing message.
        if (length < 0 || length > limit - offset) {
            throw new bj1("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
        }
        if (++registers.d >= 100) {
            throw new bj1("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        }
        int end = offset + length;
        // The schema parses exactly offset up to end, and the returned position is end whatever
        // the schema consumed.
        schema.a(message, bytes, offset, end, registers);
        registers.d--;
        registers.c = message;
        return end;
    }

    /**
     * Converts string representations of orientation to their corresponding integer values.
     *
     */
    public static int orientationToInt(String str) {
        // The match is exact and case-sensitive, so "Landscape" or any other text gives -1. A null
        // argument throws NullPointerException.
        if (str.equals("landscape")) {
            return 6;
        }
        return str.equals("portrait") ? 7 : -1;
    }

    /** Decodes a length-delimited byte string into registers.c. */
    public static int decodeBytes(byte[] bytes, int position, ok registers) throws bj1 {
        int offset = decodeVarint32(bytes, position, registers);
        int length = registers.a;
        if (length < 0) {
            throw new bj1("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        // The length is checked against the array size before any bytes are copied.
        if (length > bytes.length - offset) {
            throw new bj1("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
        }
        if (length == 0) {
            // Empty fields share hr.b_4, and non-empty ones are copied out by hr.a from offset for
            // length bytes.
            registers.c = hr.b_4;
            return offset;
        }
        registers.c = hr.a(bytes, offset, length);
        return offset + length;
    }

    /** Creates the default duration value of a duration flag. */
    public static G6.a_2 durationFlag(int amount, G6.c_2 unit, String name) {
        // The amount and unit are turned into a long by X0.a_2.P, and that long is wrapped as the
        // G6.a_2 value. The name argument plays no part in the result.
        long duration = X0.a_2.P(amount, unit);
        return new G6.a_2(duration);
    }

    /** Builds the banner ad loader graph and starts loading with the callback. */
    public static J6.j_2 loadBannerAd(String adUnitId, AdLoadCallback callback) {
        R4_2.a.getClass();
        // The coroutine scope and the object graph both come from the component returned by
        // ru0.a(), and the scope is taken from its T2 provider.
        rf1 scope = (rf1) ((sb0) ru0.a()).T2.get();
        sb0 component = (sb0) ru0.a();
        av2 format = av2.BANNER;
        Boolean disabled = Boolean.FALSE;
        ob1 adUnitIdInstance = ob1.a(adUnitId);
        // The one value c0_2.a fills all three slots of the triple and is also passed to the
        // request factory.
        ob1 absent = c0_2.a;
        ads_mobile_sdk.a3_2 absentTriple = new ads_mobile_sdk.a3_2(absent, absent, absent);
        nj0 absentTripleProvider = new nj0(absentTriple);
        sb0 graph = component.c;
        p0_2 baseProvider = graph.v0;
        ads_mobile_sdk.b_2 derived = new ads_mobile_sdk.b_2(baseProvider, 29);
        nj0 derivedProvider = new nj0(derived);
        // The format is fixed to BANNER and the disabled flag to false, and each is wrapped with
        // ob1.a so it can be passed as a dependency.
        ob1 formatInstance = ob1.a(format);
        ob1 disabledInstance = ob1.a(disabled);
        ah0 firstDependency = graph.g1;
        p0_2 secondDependency = graph.h;
        np requestFactory = new np(firstDependency, formatInstance, absent, derivedProvider, disabledInstance,
                secondDependency);
        nj0 requestProvider = new nj0(requestFactory);
        c_2 jobFactory = C1.x;
        // jobProvider is handed to the dw binding the loader uses, and it is also the provider
        // whose value the method returns.
        p0_2 jobProvider = new nj0(jobFactory);
        ah0 sharedDependency = graph.u;
        dw jobBinding = new dw(sharedDependency, jobProvider, 1);
        nj0 jobBindingProvider = new nj0(jobBinding);
        // The loader factory combines graph dependencies with the per-call values built above: the
        // ad unit id, the absent triple, the derived provider, the format, the request provider
        // and the job binding.
        dh loaderFactory = new dh(graph.D3, graph.h3, graph.v1, adUnitIdInstance, graph.a3, sharedDependency,
                absentTripleProvider, graph.t, graph.G, derivedProvider, formatInstance, graph.d, requestProvider,
                graph.I, graph.S0, jobBindingProvider, 9);
        yo2 loader = (yo2) new nj0(loaderFactory).get();
        // Loading is started by passing the loader and callback, wrapped in ql, to the scope. The
        // method then returns jobProvider's value without waiting for the load.
        scope.a((v6.l_2) new ql(loader, callback, null, 0));
        return (J6.j_2) jobProvider.get();
    }

    /** Parses an ad configuration from a JSON object; returns null if parsing fails. */
    public static ads_mobile_sdk.a2_2 parseAdConfiguration(JsonObject json, int index, H6.J_2 scope) {
        ArrayList clickUrls;
        ArrayList impUrls;
        ArrayList adLoadUrls;
        ArrayList videoStartUrls;
        ArrayList videoRewardUrls;
        ArrayList videoCompleteUrls;
        ArrayList containerSizes;
        w6.r_2 data;
        JsonObject extras;
        JsonObject debugSignals;
        ArrayList adSizes;
        ArrayList nofillUrls;
        ArrayList presentationUrls;
        ArrayList manualTrackingUrls;
        ArrayList presentationErrorUrls;
        ArrayList renderers;
        ArrayList adapters;
        ArrayList fillUrls;
        ads_mobile_sdk.w1_2 impressionType;
        u8 adType;
        try {
            // The default values are built inside their own try, so even a failure while setting
            // them up yields null rather than an exception.
            renderers = new ArrayList<>();
            adType = u8.UNKNOWN;
            clickUrls = new ArrayList<>();
            impUrls = new ArrayList<>();
            adLoadUrls = new ArrayList<>();
            impressionType = ads_mobile_sdk.w1_2.FORMAT_DEFAULT;
            videoStartUrls = new ArrayList<>();
            videoRewardUrls = new ArrayList<>();
            videoCompleteUrls = new ArrayList<>();
            fillUrls = new ArrayList<>();
            nofillUrls = new ArrayList<>();
            presentationUrls = new ArrayList<>();
            presentationErrorUrls = new ArrayList<>();
            manualTrackingUrls = new ArrayList<>();
            containerSizes = new ArrayList<>();
            adapters = new ArrayList<>();
            adSizes = new ArrayList<>();
            data = new w6.r_2();
            data.c = new JsonObject();
            debugSignals = new JsonObject();
            extras = new JsonObject();
            U5.d_2.A();
        } catch (Exception e) {
            // A failure is recorded by adding the exception message, or the class name when the
            // message is null, to the s list of the error report.
            ArrayList messages = errorReport(e, e).s;
            String message = e.getMessage();
            messages.add(message == null ? e.getClass().getName() : message);
            return null;
        }
        // The media type and OMID type defaults are kept in locals because the omid_settings case
        // below also uses them as fallbacks.
        i82 unknownMediaType = i82.UNKNOWN;
        z92 noOmidType = z92.NONE;
        try {
            // The default OMID settings use UNKNOWN media, no OMID type, false and two empty
            // strings. They stay in effect unless omid_settings is present.
            j82 omidSettings = new j82(unknownMediaType, noOmidType, false, "", "");
            ads_mobile_sdk.z1_2 showableImpressionType = ads_mobile_sdk.z1_2.FORMAT_DEFAULT;
            U5.d_2.A();
            JsonObject rtbNativeRequiredAssets = new JsonObject();
            ArrayList cacheHitUrls = new ArrayList<>();
            Bundle analyticsEventParameters = Bundle.EMPTY;
            fz2 safeBrowsing = new fz2();
            ak2 preloadSortType = ak2.FIFO;
            JsonObject recursiveRequestParameters = new JsonObject();
            U5.d_2.A();
            JsonObject responseInfoExtrasOverride = new JsonObject();
            boolean nativeRequiredAssetViewability = false;
            boolean forceDisableHardwareAcceleration = false;
            boolean closableAreaDisabled = false;
            boolean collapsible = false;
            boolean customCloseBlocked = false;
            boolean enableOmid = false;
            boolean scrollAware = false;
            boolean renderSerially = false;
            boolean renderTestLabel = false;
            boolean analyticsLoggingEnabled = false;
            boolean testModeEnabled = false;
            boolean useThirdPartyContainerHeight = false;
            boolean hasSlots = false;
            boolean flowControl = false;
            boolean adapterOnlyThirdPartyImpression = false;
            String debugDialogString = "";
            String id = "";
            String requestId = "";
            String qdata = "";
            String backendQueryId = "";
            String transactionId = "";
            String validFromTimestamp = "";
            String ruleLineExternalId = "";
            String watermark = "";
            long presentationErrorTimeout = 0L;
            long renderTimeout = 0L;
            long postClickMonitoringDuration = 0L;
            double preloadSortValue = 0.0;
            o9 adEventValue = null;
            String contentUrl = null;
            s61 ad = null;
            String parallelKey = null;
            JsonArray recursiveSignalCollection = null;
            cw2 rewards = null;
            a42 offlineAdConfig = null;
            ob3 swipeableInterstitialAdConfig = null;
            lf2 playPrewarmOptions = null;
            t22 networkPingConfig = null;
            int orientation = -1;
            boolean bufferClickUrlAsReadyToPing = false;
            boolean enableLockScreenAd = false;
            boolean allowPubRenderedAttribution = false;
            String activeView = "";
            String adapterResponseInfoKey = "";
            String adNetworkClassName = "";
            String adSourceName = "";
            String adSourceInstanceName = "";
            String adSourceInstanceId = "";
            String allocationId = "";
            String bidResponse = "";
            boolean allowPubOwnedAdView = false;
            String adSourceId = "";
            // Keys are handled in the JSON object's own order, and each known key overwrites its
            // local. The settings that depend on several keys are therefore worked out only after
            // the loop.
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                String key = entry.getKey();
                JsonElement value = entry.getValue();
                // A null key skips the switch and goes straight to the report of unrecognized
                // keys.
                if (key != null) {
                    switch (key) {
                        case "ad_source_instance_name":
                            adSourceInstanceName = value.getAsString();
                            continue;
                        case "debug_signals":
                            debugSignals = value.getAsJsonObject();
                            continue;
                        case "omid_settings": {
                            JsonObject omidObject = value.getAsJsonObject();
                            // Code 0 gives DISPLAY, 1 gives VIDEO, and anything else, including a
                            // missing field read as -1, gives UNKNOWN.
                            int mediaTypeCode = gn.a(omidObject, "media_type", -1);
                            i82 mediaType;
                            if (mediaTypeCode != 0) {
                                if (mediaTypeCode != 1) {
                                    mediaType = unknownMediaType;
                                } else {
                                    mediaType = i82.VIDEO;
                                }
                            } else {
                                mediaType = i82.DISPLAY;
                            }
                            z92 omidType;
                            // The OMID type follows the media type. The media type mapped to case
                            // 1 gets NONE, and every other one gets JAVASCRIPT.
                            switch (G1.$SwitchMap$ads_mobile_sdk$i82[mediaType.ordinal()]) {
                                case 1:
                                    omidType = noOmidType;
                                    break;
                                default:
                                    omidType = z92.JAVASCRIPT;
                                    break;
                            }
                            boolean sessionServiceEnabled = gn.a(omidObject, "javascript_session_service_enabled", true);
                            String partnerName = gn.a(omidObject, "omid_partner_name", "");
                            String omidHtml = gn.a(omidObject, "omid_html", "");
                            omidSettings = new j82(mediaType, omidType, sessionServiceEnabled, partnerName, omidHtml);
                            continue;
                        }
                        case "offline_ad_config":
                            offlineAdConfig = parseOfflineAdConfig(value.getAsJsonObject());
                            continue;
                        case "swipeable_interstitial_ad_config":
                            swipeableInterstitialAdConfig = q3.g(value.getAsJsonObject());
                            continue;
                        case "presentation_urls":
                            // A JSON null or non-string element makes getAsString throw. That
                            // exception reaches the outer catch, so the whole configuration
                            // becomes null and not just this list. The same holds for every URL
                            // list below.
                            for (JsonElement element : value.getAsJsonArray()) {
                                Uri uri = Uri.parse(element.getAsString());
                                if (uri != null) {
                                    presentationUrls.add(uri);
                                }
                            }
                            continue;
                        case "network_ping_config":
                            // A ping config is built only when the value is an object whose
                            // ping_strategy is also an object. Anything else resets
                            // networkPingConfig to null, even if an earlier value was set.
                            if (value.isJsonObject() && value.getAsJsonObject().has("ping_strategy")) {
                                JsonElement strategy = value.getAsJsonObject().get("ping_strategy");
                                if (strategy.isJsonObject()) {
                                    JsonObject strategyObject = strategy.getAsJsonObject();
                                    int maxAttempts = gn.a(strategyObject, "max_attempts", 1);
                                    int initialBackoffMs = gn.a(strategyObject, "initial_backoff_ms", 0);
                                    boolean bufferAfterMaxAttempts = gn.a(strategyObject, "buffer_after_max_attempts", false);
                                    double backoffMultiplier = 1.0;
                                    try {
                                        // A missing key makes get return null, and the
                                        // NullPointerException is caught, so the multiplier stays
                                        // 1.0. A present but non-numeric value also stays 1.0.
                                        backoffMultiplier = strategyObject.get("backoff_multiplier").getAsDouble();
                                    } catch (Exception e) {
                                        // A missing or invalid multiplier keeps the default of 1.
                                    }
                                    u22 pingStrategy = new u22(maxAttempts, initialBackoffMs, bufferAfterMaxAttempts,
                                            backoffMultiplier);
                                    networkPingConfig = new t22(pingStrategy);
                                    continue;
                                }
                            }
                            networkPingConfig = null;
                            continue;
                        case "play_prewarm_options":
                            playPrewarmOptions = parsePlayPrewarmOptions(value.getAsJsonObject());
                            continue;
                        case "parallel_key":
                            parallelKey = value.getAsString();
                            continue;
                        case "ad_source_name":
                            adSourceName = value.getAsString();
                            continue;
                        case "preload_sort_type":
                            preloadSortType = o4.J_2.j(value.getAsInt());
                            continue;
                        case "backend_query_id":
                            backendQueryId = value.getAsString();
                            continue;
                        case "nofill_urls":
                            for (JsonElement element : value.getAsJsonArray()) {
                                Uri uri = Uri.parse(element.getAsString());
                                if (uri != null) {
                                    nofillUrls.add(uri);
                                }
                            }
                            continue;
                        case "enable_lock_screen_ad":
                            enableLockScreenAd = value.getAsBoolean();
                            continue;
                        case "is_custom_close_blocked":
                            customCloseBlocked = value.getAsBoolean();
                            continue;
                        case "orientation":
                            // Only "landscape" and "portrait" change the value. Other strings give
                            // -1, the same as leaving the key out.
                            orientation = orientationToInt(value.getAsString());
                            continue;
                        case "enable_omid":
                            enableOmid = value.getAsBoolean();
                            continue;
                        case "buffer_click_url_as_ready_to_ping":
                            bufferClickUrlAsReadyToPing = value.getAsBoolean();
                            continue;
                        case "showable_impression_type":
                            showableImpressionType = u6.h(value.getAsInt());
                            continue;
                        case "ad_sizes":
                            for (JsonElement element : value.getAsJsonArray()) {
                                ads_mobile_sdk.h2_2 size = parseAdSize(element.getAsJsonObject());
                                if (size != null) {
                                    adSizes.add(size);
                                }
                            }
                            continue;
                        case "adapters":
                            for (JsonElement element : value.getAsJsonArray()) {
                                String adapter = element.getAsString();
                                if (adapter != null) {
                                    adapters.add(adapter);
                                }
                            }
                            continue;
                        case "test_mode_enabled":
                            testModeEnabled = value.getAsBoolean();
                            continue;
                        case "extras":
                            extras = value.getAsJsonObject();
                            continue;
                        case "ad_event_value":
                            adEventValue = u3.k(value.getAsJsonObject());
                            continue;
                        case "allow_pub_rendered_attribution":
                            allowPubRenderedAttribution = value.getAsBoolean();
                            continue;
                        case "presentation_error_urls":
                            for (JsonElement element : value.getAsJsonArray()) {
                                Uri uri = Uri.parse(element.getAsString());
                                if (uri != null) {
                                    presentationErrorUrls.add(uri);
                                }
                            }
                            continue;
                        case "ad_type": {
                            // Upper-casing with Locale.ROOT keeps the conversion the same on every
                            // device locale, so "native" and "NATIVE" reach u6.d as the same
                            // string.
                            String upperCaseType = value.getAsString().toUpperCase(Locale.ROOT);
                            adType = u6.d(upperCaseType);
                            continue;
                        }
                        case "is_scroll_aware":
                            scrollAware = value.getAsBoolean();
                            continue;
                        case "fill_urls":
                            for (JsonElement element : value.getAsJsonArray()) {
                                Uri uri = Uri.parse(element.getAsString());
                                if (uri != null) {
                                    fillUrls.add(uri);
                                }
                            }
                            continue;
                        case "allocation_id":
                            allocationId = value.getAsString();
                            continue;
                        case "video_complete_urls":
                            for (JsonElement element : value.getAsJsonArray()) {
                                Uri uri = Uri.parse(element.getAsString());
                                if (uri != null) {
                                    videoCompleteUrls.add(uri);
                                }
                            }
                            continue;
                        case "active_view":
                            // The element's JSON text is kept, so a string value keeps its
                            // surrounding quotes and an object is stored as serialized text.
                            activeView = value.toString();
                            continue;
                        case "valid_from_timestamp":
                            validFromTimestamp = value.getAsString();
                            continue;
                        case "ad_source_instance_id":
                            adSourceInstanceId = value.getAsString();
                            continue;
                        case "click_urls":
                            for (JsonElement element : value.getAsJsonArray()) {
                                Uri uri = Uri.parse(element.getAsString());
                                if (uri != null) {
                                    clickUrls.add(uri);
                                }
                            }
                            continue;
                        case "safe_browsing":
                            safeBrowsing = q3.f(value.getAsJsonObject());
                            continue;
                        case "imp_urls":
                            for (JsonElement element : value.getAsJsonArray()) {
                                Uri uri = Uri.parse(element.getAsString());
                                if (uri != null) {
                                    impUrls.add(uri);
                                }
                            }
                            continue;
                        case "rtb_native_required_assets":
                            rtbNativeRequiredAssets = value.getAsJsonObject();
                            continue;
                        case "render_timeout_ms":
                            // The int milliseconds are turned into the long duration form by
                            // X0.a_2.P. The two other millisecond fields below use the same
                            // conversion.
                            renderTimeout = X0.a_2.P(value.getAsInt(), G6.c_2.MILLISECONDS);
                            continue;
                        case "content_url":
                            contentUrl = value.getAsString();
                            continue;
                        case "force_disable_hardware_acceleration":
                            forceDisableHardwareAcceleration = value.getAsBoolean();
                            continue;
                        case "watermark":
                            watermark = value.getAsString();
                            continue;
                        case "native_required_asset_viewability":
                            nativeRequiredAssetViewability = value.getAsBoolean();
                            continue;
                        case "ad": {
                            // hasSlots is true only when the parsed ad has a non-null d object
                            // whose "slots" array, as gn.e returns it, holds at least one element.
                            // Otherwise it is reset to false.
                            ad = u3.m(value.getAsJsonObject(), scope);
                            JsonObject adData = ad.d;
                            JsonArray slots;
                            if (adData != null && (slots = gn.e(adData, "slots")) != null && slots.size() > 0) {
                                hasSlots = true;
                            } else {
                                hasSlots = false;
                            }
                            continue;
                        }
                        case "id":
                            id = value.getAsString();
                            continue;
                        case "data":
                            // The JSON object replaces data.c. Because the adapter rewrite happens
                            // after the loop, it sees this value wherever the key appears.
                            data.c = value.getAsJsonObject();
                            continue;
                        case "request_id":
                            requestId = value.getAsString();
                            continue;
                        case "render_test_label":
                            renderTestLabel = value.getAsBoolean();
                            continue;
                        case "qdata":
                            qdata = value.getAsString();
                            continue;
                        case "ad_load_urls":
                            for (JsonElement element : value.getAsJsonArray()) {
                                Uri uri = Uri.parse(element.getAsString());
                                if (uri != null) {
                                    adLoadUrls.add(uri);
                                }
                            }
                            continue;
                        case "is_closable_area_disabled":
                            closableAreaDisabled = value.getAsBoolean();
                            continue;
                        case "presentation_error_timeout_ms":
                            presentationErrorTimeout = X0.a_2.P(value.getAsInt(), G6.c_2.MILLISECONDS);
                            continue;
                        case "debug_dialog_string":
                            debugDialogString = value.getAsString();
                            continue;
                        case "response_info_extras_override":
                            // A null result from gn.a is replaced by an empty object, so the
                            // override passed on is never null.
                            responseInfoExtrasOverride = gn.a(value);
                            if (responseInfoExtrasOverride == null) {
                                responseInfoExtrasOverride = new JsonObject();
                            }
                            continue;
                        case "container_sizes":
                            for (JsonElement element : value.getAsJsonArray()) {
                                ads_mobile_sdk.h2_2 size = parseAdSize(element.getAsJsonObject());
                                if (size != null) {
                                    containerSizes.add(size);
                                }
                            }
                            continue;
                        case "impression_type":
                            impressionType = F5_2.t(value.getAsInt());
                            continue;
                        case "analytics_event_name_to_parameters_map":
                            analyticsEventParameters = gn.b(value.getAsJsonObject());
                            continue;
                        case "transaction_id":
                            transactionId = value.getAsString();
                            continue;
                        case "rewards":
                            // The raw element is passed to q3.e, not an object, so rewards of any
                            // JSON shape reach that call.
                            rewards = q3.e(value);
                            continue;
                        case "adapter_response_info_key":
                            adapterResponseInfoKey = value.getAsString();
                            continue;
                        case "cache_hit_urls":
                            for (JsonElement element : value.getAsJsonArray()) {
                                Uri uri = Uri.parse(element.getAsString());
                                if (uri != null) {
                                    cacheHitUrls.add(uri);
                                }
                            }
                            continue;
                        case "preload_sort_value":
                            preloadSortValue = value.getAsDouble();
                            continue;
                        case "allow_pub_owned_ad_view":
                            allowPubOwnedAdView = value.getAsBoolean();
                            continue;
                        case "recursive_request_parameters":
                            recursiveRequestParameters = value.getAsJsonObject();
                            continue;
                        case "is_collapsible":
                            collapsible = value.getAsBoolean();
                            continue;
                        case "ad_source_id":
                            adSourceId = value.getAsString();
                            continue;
                        case "post_click_lifecycle_monitoring_duration_ms":
                            postClickMonitoringDuration = X0.a_2.P(value.getAsInt(), G6.c_2.MILLISECONDS);
                            continue;
                        case "adapter_only_third_party_impression":
                            adapterOnlyThirdPartyImpression = value.getAsBoolean();
                            continue;
                        case "bid_response":
                            bidResponse = value.getAsString();
                            continue;
                        case "video_start_urls":
                            for (JsonElement element : value.getAsJsonArray()) {
                                Uri uri = Uri.parse(element.getAsString());
                                if (uri != null) {
                                    videoStartUrls.add(uri);
                                }
                            }
                            continue;
                        case "ad_network_class_name":
                            adNetworkClassName = value.getAsString();
                            continue;
                        case "video_reward_urls":
                            for (JsonElement element : value.getAsJsonArray()) {
                                Uri uri = Uri.parse(element.getAsString());
                                if (uri != null) {
                                    videoRewardUrls.add(uri);
                                }
                            }
                            continue;
                        case "use_third_party_container_height":
                            useThirdPartyContainerHeight = value.getAsBoolean();
                            continue;
                        case "renderers":
                            for (JsonElement element : value.getAsJsonArray()) {
                                String renderer = element.getAsString();
                                if (renderer != null) {
                                    renderers.add(renderer);
                                }
                            }
                            continue;
                        case "is_analytics_logging_enabled":
                            analyticsLoggingEnabled = value.getAsBoolean();
                            continue;
                        case "recursive_signal_collection":
                            recursiveSignalCollection = value.getAsJsonArray();
                            continue;
                        case "rule_line_external_id":
                            ruleLineExternalId = value.getAsString();
                            continue;
                        case "manual_tracking_urls":
                            for (JsonElement element : value.getAsJsonArray()) {
                                Uri uri = Uri.parse(element.getAsString());
                                if (uri != null) {
                                    manualTrackingUrls.add(uri);
                                }
                            }
                            continue;
                        case "render_serially":
                            renderSerially = value.getAsBoolean();
                            continue;
                        case "flow_control":
                            flowControl = value.getAsBoolean();
                            continue;
                        default:
                            break;
                    }
                }
                // Reports keys that are not recognized.
                xu0.a(new ads_mobile_sdk.t1_2(key, 0));
            }
            // This runs after the loop so the result does not depend on key order. && binds
            // tighter than ||, so the native case needs both the NATIVE type and the adapter-only
            // flag. Example: impression type THIRD_PARTY_SDK_CALLBACK alone is enough.
            if (impressionType == ads_mobile_sdk.w1_2.THIRD_PARTY_SDK_CALLBACK
                    || adType == u8.NATIVE && adapterOnlyThirdPartyImpression) {
                showableImpressionType = ads_mobile_sdk.z1_2.THIRD_PARTY_SDK_CALLBACK;
            }
            // Adapter names are rewritten in place by a j5_2 built around data. This has to follow
            // the loop so it sees the final data object.
            adapters.replaceAll(new j5_2(data));
            JsonObject dataObject = (JsonObject) data.c;
            // The caller's index goes into the result unchanged, alongside every parsed or default
            // value.
            return new ads_mobile_sdk.a2_2(activeView, adapters, dataObject, adapterResponseInfoKey, adLoadUrls,
                    adNetworkClassName, adSizes, adSourceName, adSourceId, adSourceInstanceName, adSourceInstanceId,
                    adType, adEventValue, allocationId, allowPubOwnedAdView, allowPubRenderedAttribution,
                    analyticsEventParameters, bidResponse, bufferClickUrlAsReadyToPing, cacheHitUrls,
                    nativeRequiredAssetViewability, clickUrls, index, contentUrl, containerSizes, debugDialogString,
                    debugSignals, enableLockScreenAd, extras, fillUrls, forceDisableHardwareAcceleration, id,
                    impressionType, impUrls, ad, requestId, orientation, closableAreaDisabled, collapsible,
                    customCloseBlocked, enableOmid, scrollAware, manualTrackingUrls, nofillUrls, omidSettings,
                    parallelKey, presentationUrls, presentationErrorTimeout, presentationErrorUrls, qdata,
                    recursiveRequestParameters, recursiveSignalCollection, renderers, renderSerially,
                    renderTestLabel, renderTimeout, backendQueryId, videoRewardUrls, transactionId,
                    validFromTimestamp, videoCompleteUrls, videoStartUrls, rewards, rtbNativeRequiredAssets,
                    ruleLineExternalId, safeBrowsing, analyticsLoggingEnabled, showableImpressionType,
                    testModeEnabled, useThirdPartyContainerHeight, watermark, offlineAdConfig,
                    swipeableInterstitialAdConfig, playPrewarmOptions, networkPingConfig, preloadSortValue,
                    preloadSortType, hasSlots, flowControl, postClickMonitoringDuration,
                    responseInfoExtrasOverride);
        } catch (Exception e) {
            // Any exception thrown while reading a field lands here, for example a wrong JSON type
            // or a null ad. It discards the whole configuration.
            ArrayList messages = errorReport(e, e).s;
            String message = e.getMessage();
            messages.add(message == null ? e.getClass().getName() : message);
            return null;
        }
    }

    /** Parses an offline ad config from a JSON object. */
    public static a42 parseOfflineAdConfig(JsonObject jsonObject) {
        try {
            int impressionPrerequisite = gn.a(jsonObject, "impression_prerequisite", 0);
            // Code 1 gives CLICK, 2 gives NOTIFICATION_CLICK, and 0 or any other value gives
            // UNDEFINED. The click prerequisite below uses the same mapping. Example: impression 2
            // and click 5 give NOTIFICATION_CLICK and UNDEFINED.
            z32 impression =
                    impressionPrerequisite != 0
                            ? impressionPrerequisite != 1
                                    ? impressionPrerequisite != 2 ? z32.UNDEFINED : z32.NOTIFICATION_CLICK
                                    : z32.CLICK
                            : z32.UNDEFINED;
            int clickPrerequisite = gn.a(jsonObject, "click_prerequisite", 0);
            return new a42(
                    impression,
                    clickPrerequisite != 0
                            ? clickPrerequisite != 1
                                    ? clickPrerequisite != 2 ? z32.UNDEFINED : z32.NOTIFICATION_CLICK
                                    : z32.CLICK
                            : z32.UNDEFINED,
                    gn.a(jsonObject, "notification_flow_enabled", false));
        } catch (Exception e) {
            // Failures are recorded in the s list of the report from d_2.f, and null is returned
            // in place of a config.
            ArrayList messages = d_2.f(e).s;
            String message = e.getMessage();
            messages.add(message == null ? e.getClass().getName() : message);
            return null;
        }
    }

    /** Parses an ad size from a JSON object; returns null if parsing fails. */
    public static ads_mobile_sdk.h2_2 parseAdSize(JsonObject jsonObject) {
        try {
            JsonElement fluidHeight;
            // width and height are required: a missing key makes get return null and the
            // NullPointerException yields null. is_fluid_height is optional and defaults to false.
            // Example: {"width":320,"height":50} gives 320, 50, false.
            return new ads_mobile_sdk.h2_2(jsonObject.get("width").getAsInt(), jsonObject.get("height").getAsInt(),
                    (fluidHeight = jsonObject.get("is_fluid_height")) != null ? fluidHeight.getAsBoolean() : false);
        } catch (Exception e) {
            ArrayList messages = d_2.f(e).s;
            String message = e.getMessage();
            messages.add(message == null ? e.getClass().getName() : message);
            return null;
        }
    }

    /** Parses a URL-safe Base64 encoded Tink keyset. */
    public static hv0 parseKeyset(String keyset) throws GeneralSecurityException {
        // InsecureSecretKeyAccess lets Tink parse a keyset that contains secret key material.
        // Invalid keyset bytes surface as the declared GeneralSecurityException.
        return new hv0(TinkProtoKeysetFormat.parseKeyset(Base64.decode(keyset, 11), InsecureSecretKeyAccess.get()));
    }

    /** Factory function to create a new kh3 instance. */
    public static kh3 newTraceMetaSet() {
        // Every call builds four fresh parts, so no state is shared between trace meta sets.
        return new kh3(new eq2(), new ih1(), new dt2(), new s8());
    }

    /** Parses play prewarm options from a JSON object. */
    public static lf2 parsePlayPrewarmOptions(JsonObject jsonObject) {
        // The query parameters arrive as JSON text inside a string field, and "{}" is the fallback
        // passed to gn.a.
        String extraQueryParams = gn.a(jsonObject, "extra_query_params", "{}");
        Map queryParams;
        try {
            JsonObject parsed = new Gson().fromJson(extraQueryParams, JsonObject.class);
            // A LinkedHashMap keeps the parameters in the order they appear in the JSON.
            queryParams = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : parsed.entrySet()) {
                String key = entry.getKey();
                JsonElement value = entry.getValue();
                // getAsString turns numbers and booleans into text, so {"a":"1","b":2} gives a=1
                // and b=2. A nested object or array throws and drops the whole map, not just that
                // entry.
                queryParams.put(key, value.getAsString());
            }
        } catch (Exception e) {
            ArrayList messages = d_2.f(e).s;
            String message = e.getMessage();
            messages.add(message == null ? e.getClass().getName() : message);
            queryParams = null;
        }
        // After any parse failure the options still get built, with j6.s_2.c in place of the
        // parameter map.
        Map params = queryParams == null ? j6.s_2.c : queryParams;
        return new lf2(
                gn.a(jsonObject, "enable_prewarming", false),
                gn.a(jsonObject, "prefetch_url", ""),
                gn.a(jsonObject, "skip_offline_notification_flow", false),
                gn.a(jsonObject, "enable_hsdp_service", false),
                gn.a(jsonObject, "target_package", ""),
                gn.a(jsonObject, "hsdp_invocation_callback_bitmask", 0),
                gn.a(jsonObject, "referrer", ""),
                params);
    }

    /** Returns the error report for the exception. */
    public static ub2 errorReport(Exception exception, Exception cause) {
        // Only the cause is passed to d_2.f, and the report it returns is the one callers add
        // messages to.
        return d_2.f(cause);
    }

    /** Parses a fill configuration; returns null if absent or its fill definition is invalid. */
    public static vf3 parseFillConfig(JsonObject jsonObject) {
        if (jsonObject != null) {
            JsonElement fillDefinitionElement = jsonObject.get("fill_definition");
            // A missing fill_definition is read as code 0, and the matching pm0 is found by a
            // linear search over its a values.
            int fillDefinitionCode = fillDefinitionElement != null ? fillDefinitionElement.getAsInt() : 0;
            pm0 fillDefinition = null;
            for (pm0 candidate : pm0.values()) {
                if (candidate.a == fillDefinitionCode) {
                    fillDefinition = candidate;
                    break;
                }
            }
            pm0 invalid = pm0.INVALID;
            if (fillDefinition == null) {
                fillDefinition = invalid;
            }
            // An unknown code and an explicit INVALID code both give null, just like a null
            // object.
            if (fillDefinition == invalid) {
                return null;
            }
            JsonElement retentionElement = jsonObject.get("nofill_retention_time_ms");
            // Missing fields take fixed defaults: retention 0 ms, callback delay 50 ms, nofills 0,
            // and a null post-throttle count. Values of the wrong type throw here, because this
            // method catches nothing.
            long retentionMs = retentionElement != null ? retentionElement.getAsLong() : 0L;
            JsonElement callbackDelayElement = jsonObject.get("callback_delay_ms");
            long callbackDelayMs = callbackDelayElement != null ? callbackDelayElement.getAsLong() : 50L;
            JsonElement nofillsElement = jsonObject.get("nofills_before_throttle");
            int nofillsBeforeThrottle = nofillsElement != null ? nofillsElement.getAsInt() : 0;
            JsonElement postThrottleElement = jsonObject.get("post_throttle_nofills_before_throttle");
            Integer postThrottleNofills = postThrottleElement != null ? Integer.valueOf(postThrottleElement.getAsInt()) : null;
            G6.c_2 unit = G6.c_2.MILLISECONDS;
            // Both millisecond values are converted by X0.a_2.Q before going into the config.
            long retention = X0.a_2.Q(retentionMs, unit);
            long callbackDelay = X0.a_2.Q(callbackDelayMs, unit);
            return new vf3(nofillsBeforeThrottle, postThrottleNofills, retention, callbackDelay, fillDefinition);
        }
        return null;
    }

    /** Collects the native ad signals inside a trace. */
    public static vv1 collectNativeAdSignals(
            ux2 rootTraceCreator,
            kh3 traceMetaSet,
            zv1 nativeAdUtil,
            FrameLayout layout,
            Map assetViews,
            ImageView.ScaleType mediaviewScaleType) {
        try {
            fw0 traceName = fw0.CUI_NAME_NATIVE_AD_SIGNAL;
            j6.r_2 attributes = j6.r_2.c;
            // When hh3.b() has a non-null a, the trace comes from hh3.a. Otherwise it is created
            // from the root trace creator with traceMetaSet. Both branches collect the signals the
            // same way.
            if (hh3.b().a != null) {
                rg3 trace = hh3.a(traceName, attributes, true);
                vv1 signals;
                try {
                    // The five nativeAdUtil calls run left to right, and any one failing skips the
                    // rest.
                    signals = new vv1(
                            nativeAdUtil.a(layout, mediaviewScaleType, assetViews),
                            nativeAdUtil.c(layout),
                            nativeAdUtil.b(layout),
                            nativeAdUtil.a(layout),
                            nativeAdUtil.a());
                } catch (Throwable e) {
                    try {
                        // trace.b runs first for every failure. a1_2 is rethrown unchanged without
                        // trace.a. Other failures go to trace.a and are then rethrown: H6.A0_2
                        // wrapped in uw0, CancellationException in ou0, mv0 unchanged, and
                        // anything else in tu0.
                        trace.b(e);
                        if (e instanceof a1_2) {
                            throw e;
                        }
                        trace.a(e);
                        if (e instanceof H6.A0_2) {
                            throw new uw0((H6.A0_2) e);
                        }
                        if (e instanceof CancellationException) {
                            throw new ou0((CancellationException) e);
                        }
                        if (e instanceof mv0) {
                            throw e;
                        }
                        throw new tu0(e);
                    } catch (Throwable closing) {
                        try {
                            // The block above always throws, so this path runs for each failure.
                            // a.a_2.e receives the trace and the outgoing throwable before it
                            // propagates.
                            throw closing;
                        } finally {
                            a.a_2.e(trace, closing);
                        }
                    }
                }
                // Only a successful collection closes the trace here. Failures close it through
                // a.a_2.e instead.
                trace.close();
                return signals;
            }
            rg3 trace = ux2.a(rootTraceCreator, traceName, attributes, traceMetaSet);
            vv1 signals;
            try {
                signals = new vv1(
                        nativeAdUtil.a(layout, mediaviewScaleType, assetViews),
                        nativeAdUtil.c(layout),
                        nativeAdUtil.b(layout),
                        nativeAdUtil.a(layout),
                        nativeAdUtil.a());
            } catch (Throwable e) {
                try {
                    trace.b(e);
                    if (e instanceof a1_2) {
                        throw e;
                    }
                    trace.a(e);
                    if (e instanceof H6.A0_2) {
                        throw new uw0((H6.A0_2) e);
                    }
                    if (e instanceof CancellationException) {
                        throw new ou0((CancellationException) e);
                    }
                    if (e instanceof mv0) {
                        throw e;
                    }
                    throw new tu0(e);
                } catch (Throwable closing) {
                    try {
                        throw closing;
                    } finally {
                        a.a_2.e(trace, closing);
                    }
                }
            }
            trace.close();
            return signals;
        } catch (Throwable undeclared) {
            // Checked throwables from any part of the method, trace creation included, are
            // rethrown unchanged without a throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Finds the ZIP end of central directory record; returns the record and its file offset, or null if none
     * is found.
     */
    public static Pair findEndOfCentralDirectory(RandomAccessFile file, int maxCommentSize) throws IOException {
        // The ZIP comment length field is 16 bits, so any bound outside 0 to 65535 is rejected.
        if (maxCommentSize < 0 || maxCommentSize > 65535) {
            throw new IllegalArgumentException(C1.c(maxCommentSize, "maxCommentSize: "));
        }
        long fileSize = file.length();
        // 22 bytes is the size of the record without a comment, and a shorter file returns null.
        if (fileSize >= 22L) {
            // The buffer holds the last 22 bytes plus room for the longest allowed comment, capped
            // by the file size. Example: a 1000-byte file with bound 65535 reads all 1000 bytes,
            // while a 100000-byte file reads the last 65557.
            ByteBuffer buffer = ByteBuffer.allocate((int) Math.min(maxCommentSize, fileSize - 22L) + 22);
            ByteOrder order = ByteOrder.LITTLE_ENDIAN;
            buffer.order(order);
            // bufferOffset is the file position of the buffer's first byte, and it is used later
            // to turn a buffer index into a file offset.
            long bufferOffset = fileSize - buffer.capacity();
            file.seek(bufferOffset);
            file.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());
            if (buffer.order() != order) {
                throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
            }
            int capacity = buffer.capacity();
            int recordOffset = -1;
            if (capacity >= 22) {
                int lastOffset = capacity - 22;
                int maxLength = Math.min(lastOffset, 65535);
                // The scan starts where a record with an empty comment would sit and moves back
                // one byte at a time. A candidate is accepted only when its comment-length field
                // at +20 equals its distance from the end, so a matching signature inside a
                // comment is rejected.
                for (int commentLength = 0; commentLength <= maxLength; commentLength++) {
                    int candidate = lastOffset - commentLength;
                    // 101010256 is the end of central directory signature.
                    if (buffer.getInt(candidate) == 101010256 && (buffer.getShort(candidate + 20) & 0xffff) == commentLength) {
                        recordOffset = candidate;
                        break;
                    }
                }
            }
            if (recordOffset != -1) {
                ((Buffer) buffer).position(recordOffset);
                // The slice starts at the record. Slices start out big-endian, which is why the
                // byte order is set again.
                ByteBuffer record = buffer.slice();
                record.order(ByteOrder.LITTLE_ENDIAN);
                // The offset returned is absolute. Example: a 1000-byte file with no comment gives
                // a record at file offset 978.
                return Pair.create(record, bufferOffset + recordOffset);
            }
        }
        return null;
    }

    /** Configures the request builder with the request, format and an inspector lifecycle monitor. */
    public static final j4_2 configureAdRequestBuilder(j4_2 builder, AdRequest adRequest, av2 format, String requestId,
            k71 inspectorAdLifecycleMonitorFactory, qr0 flags) {
        // Optional.of throws NullPointerException for a null request before the builder is
        // touched.
        Optional optional = Optional.of(adRequest);
        Gson gson = inspectorAdLifecycleMonitorFactory.c;
        d91 monitorDependency = inspectorAdLifecycleMonitorFactory.a;
        d5_2 monitorHelper = inspectorAdLifecycleMonitorFactory.b;
        // The lifecycle monitor is built from the factory's three fields together with this call's
        // format, request, request id and false.
        j71 monitor = new j71(monitorDependency, format, optional, requestId, false, monitorHelper, gson);
        // The setters run in a fixed chain on one builder, with fresh eq2, ih1 and dr2 instances
        // and an i8 wrapping the flags. Each step's result is cast back to j4_2 before the next
        // call.
        return (j4_2) ((j4_2) ((j4_2) ((j4_2) ((j4_2) ((j4_2) ((j4_2) ((j4_2) ((j4_2) ((j4_2) builder.a(adRequest)).a(format))
                .a(new eq2())).a(new ih1())).a(monitor)).a(false)).a(new dr2())).b()).c(true)).a(new i8(flags));
    }

    /** Returns a copy of the list with twice its size as capacity. */
    public static k6_2 growList(k6_2 list) {
        // The new capacity is double the current size, so an empty list gets capacity 0.
        return list.a(list.size() * 2);
    }

    /** Resolves a file inside a subdirectory, creating the subdirectory; returns null if a name is empty. */
    public static File resolveFile(File parent, String directoryName, String fileName) {
        boolean emptyDirectory = TextUtils.isEmpty(directoryName);
        File directory = null;
        // Both names must be non-empty, or null comes back and nothing is created.
        if (!emptyDirectory && !TextUtils.isEmpty(fileName)) {
            if (!TextUtils.isEmpty(directoryName)) {
                directory = new File(parent, directoryName);
                // The subdirectory, and any missing parents, are created under parent, but the
                // file itself is not. Example: "cache" and "a.bin" give parent/cache/a.bin.
                ensureDirectory(directory, false);
            }
            return new File(directory, fileName);
        }
        return null;
    }

    /** Returns a readable message for the error. */
    public static String errorMessage(av0 error) {
        // The INTERNAL_ERROR check comes first, so such an error gets the generic text whatever
        // its subtype.
        if (error.a() == ae1.INTERNAL_ERROR) {
            return "Internal error.";
        }
        if (error instanceof jv0) {
            jv0 httpError = (jv0) error;
            // The text joins fields c, d and e of the HTTP error into one message.
            return "WebView HTTP error " + httpError.c + ": " + httpError.d + " on url: " + httpError.e;
        }
        if (error instanceof kv0) {
            return "The system WebView required for this operation was terminated.";
        }
        if (error instanceof ev0) {
            return ((ev0) error).c;
        }
        if (error instanceof bv0) {
            bv0 described = (bv0) error;
            String description = described.e;
            // When there is no description, the text of field c is used instead.
            if (description == null) {
                return described.c.toString();
            }
            return description;
        }
        if (error instanceof dv0) {
            return ((dv0) error).c.toString();
        }
        if (error instanceof cv0) {
            return error.toString();
        }
        if (error instanceof gv0) {
            return ((gv0) error).c;
        }
        if (error instanceof fv0) {
            return ((fv0) error).c;
        }
        if (!(error instanceof iv0)) {
            // An error of any other type ends in this throw, so every new av0 subtype needs its
            // own branch above.
            throw new H6.w_2(0, 0);
        }
        return ((iv0) error).c;
    }

    /**
     * Returns the lowercase effective ad unit id of the first mapping whose including regexes match the ad unit
     * id and whose excluding regexes do not, or an empty string.
     */
    public static String resolveEffectiveAdUnitId(xi config, String adUnitId, String format) {
        Map formats = config.r();
        // The format key is lower-cased for the lookup, and an unknown format gives "".
        d9 formatConfig = (d9) formats.get(format.toLowerCase(Locale.ROOT));
        if (formatConfig != null) {
            candidates:
            for (z8 mapping : (Iterable<z8>) formatConfig.o()) {
                k6_2 includingRegexes = mapping.q$1();
                // Mappings without including patterns are skipped, so they never match.
                if (includingRegexes.isEmpty()) {
                    continue;
                }
                for (String including : (Iterable<String>) includingRegexes) {
                    Pattern pattern = Pattern.compile(including);
                    // matches() must cover the whole lower-cased id, so patterns are effectively
                    // compared against lower-case text. Patterns are compiled on every call, and
                    // an invalid one throws PatternSyntaxException to the caller.
                    if (pattern.matcher(adUnitId.toLowerCase(Locale.ROOT)).matches()) {
                        k6_2 excludingRegexes = mapping.p$1();
                        if (!excludingRegexes.isEmpty()) {
                            for (String excluding : (Iterable<String>) excludingRegexes) {
                                Pattern excludingPattern = Pattern.compile(excluding);
                                if (excludingPattern.matcher(adUnitId.toLowerCase(Locale.ROOT)).matches()) {
                                    // One excluding match drops the whole mapping, its other
                                    // including patterns included, and moves on to the next.
                                    // Example: id "Home/Banner" with include ".*banner" and
                                    // exclude "home/.*" is skipped.
                                    continue candidates;
                                }
                            }
                        }
                        // The first mapping that passes wins, so the order of the mappings decides
                        // the result.
                        String effectiveAdUnitId = mapping.o();
                        return effectiveAdUnitId.toLowerCase(Locale.ROOT);
                    }
                }
            }
        }
        return "";
    }

    /** Returns the class name from the adapter data for listed class names, else the given class name. */
    public static String resolveAdapterClassName(JsonObject adapterData, String className) {
        // Only class names listed in D0 are replaced. If class_name is missing or not a primitive,
        // the given name is kept.
        if (ads_mobile_sdk.a2_2.D0.contains(className)) {
            try {
                return adapterData.get("class_name").getAsString();
            } catch (Exception e) {
                return className;
            }
        }
        return className;
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure turns the cast into a no-op, so any throwable leaves without the caller
        // declaring it. The method never returns, and its return type lets callers write "throw
        // sneakyThrow(x)".
        throw (T) thrown;
    }
}
