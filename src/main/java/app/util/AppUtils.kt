package app.util

import R.V_2
import R.W
import R.l_2

import T6.h_2
import T6.r_2

import X.w_2

import ad.slot.AdHolder
import ad.slot.AdLoadListener

import ads_mobile_sdk.tf3

import android.adservices.topics.TopicsManager
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window

import androidx.core.R.id as R_id

import com.dorrelin.photoeditor.R.string as R_string
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.ParsableByteArray
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.internal.consent_sdk.zzpm
import com.google.common.util.concurrent.AbstractFuture

import app.bridge.ConfigStore
import common.ExecutorHolder
import common.FileHelper

import i6.f_2

import image.WebpEncoder

import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import l0.g_2

import p2.e_2

abstract class AppUtils : AdLoadListener {

    override fun onAdLoaded(ad: AdHolder?) {
    }

    override fun onAdShown(ad: AdHolder?) {
        // Subclasses learn that an ad was shown through onReady.
        onReady()
    }

    open fun onAdShownView(view: View?): Int {
        return 0
    }

    override fun onError(message: String?) {
    }

    open fun onReset() {
    }

    open fun onResized(i: Int, i2: Int) {
    }

    open fun onReady() {
    }

    open fun onItemSelected(i: Int, view: View?) {
    }

    open fun getMaxCount(): Int {
        return 0
    }

    companion object {
        @JvmStatic
        fun loadDefaults() {
            G6.a_2.f
        }

        @Volatile
        @get:JvmStatic
        var primaryConfig: BitmapCompressorConfig? = null
            get() {
                // Double-checked locking. The volatile field lets the unlocked read see a fully
                // built config, and the second check inside the lock stops two threads from each
                // creating one. Setting the property to null makes the next read rebuild the
                // defaults.
                if (field == null) {
                    synchronized(AppUtils::class.java) {
                        if (field == null) {
                            val config = BitmapCompressorConfig()
                            config.minCount = 3
                            config.maxCount = 10
                            field = config
                        }
                    }
                }
                return field
            }

        @Volatile
        @get:JvmStatic
        var secondaryConfig: ConfigSecondary? = null
            get() {
                // Same pattern as primaryConfig. Both getters lock on the AppUtils class object,
                // so they block each other.
                if (field == null) {
                    synchronized(AppUtils::class.java) {
                        if (field == null) {
                            val config = ConfigSecondary()
                            config.minCount = 5
                            config.maxCount = 10
                            field = config
                        }
                    }
                }
                return field
            }

        @Volatile
        @JvmField
        var tertiaryConfig: ConfigTertiary? = null

        @JvmStatic
        fun getTopicsProvider(context: Context): g_2? {
            val apiLevel = Build.VERSION.SDK_INT
            val extensions = j0.b_2.a
            // Extension versions are only queried on API 33 and above, and lower levels count as
            // 0. Version 5 or above picks variant 2 and exactly 4 picks variant 1.
            if ((if (apiLevel >= 33) extensions.a() else 0) >= 5) {
                return l0.d_2(context.getSystemService(TopicsManager::class.java), 2)
            }
            if ((if (apiLevel >= 33) extensions.a() else 0) == 4) {
                return l0.d_2(context.getSystemService(TopicsManager::class.java), 1)
            }
            val legacyExtensions = j0.a_2.a
            // The fallback runs only on API 31 and 32 and needs extension version 9 or above.
            // Every other case returns null.
            val legacyStatus = if (apiLevel == 31 || apiLevel == 32) legacyExtensions.a() else 0
            var provider: g_2? = null
            if (legacyStatus >= 9) {
                var result: Any? = null
                try {
                    result = k0.b_2(context, 1).invoke(context)
                } catch (e: NoClassDefFoundError) {
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk == 31 || sdk == 32) {
                        legacyExtensions.a()
                    }
                }
                provider = result as g_2?
            }
            return provider
        }

        @JvmStatic
        fun parseCacheControl(headers: r_2): h_2 {
            val len = headers.size()
            var noCache = false
            var noStore = false
            // -1 marks a numeric directive that was not present.
            var maxAgeSeconds = -1
            var sMaxAgeSeconds = -1
            var isPrivate = false
            var isPublic = false
            var mustRevalidate = false
            var maxStaleSeconds = -1
            var minFreshSeconds = -1
            var onlyIfCached = false
            var noTransform = false
            var isImmutable = false
            var headerValue: String? = null
            var cacheResponseHeader = true
            for (i in 0 until len) {
                val name = headers.b(i)
                val value = headers.e(i)
                if (name.equals("Cache-Control", ignoreCase = true)) {
                    if (headerValue == null) {
                        headerValue = value
                    } else {
                        cacheResponseHeader = false
                    }
                } else if (name.equals("Pragma", ignoreCase = true)) {
                    cacheResponseHeader = false
                } else {
                    continue
                }
                // Directive names are matched case-insensitively and unknown ones are ignored.
                // Numeric directives pass -1 to U6.b_2.w, except max-stale, which passes
                // Int.MAX_VALUE, so a bare max-stale is treated differently from one that is
                // absent.
                var pos = 0
                while (pos < value.length) {
                    var tokenEnd = pos
                    // Scan to the first '=', ',' or ';'. The trimmed text before it is the
                    // directive name.
                    while (tokenEnd < value.length && value[tokenEnd] !in "=,;") {
                        tokenEnd++
                    }
                    val directive = value.substring(pos, tokenEnd).trim()
                    val parameter: String?
                    if (tokenEnd == value.length || value[tokenEnd] == ',' || value[tokenEnd] == ';') {
                        pos = tokenEnd + 1
                        parameter = null
                    } else {
                        var tokenStart = tokenEnd + 1
                        // Skip spaces and tabs after '='
                        while (tokenStart < value.length && (value[tokenStart] == ' ' || value[tokenStart] == '\t')) {
                            tokenStart++
                        }
                        // A quoted parameter is taken verbatim up to the next quote, commas and
                        // semicolons included: private="a,b" gives "a,b".
                        if (tokenStart < value.length && value[tokenStart] == '"') {
                            tokenStart++
                            val closingQuote = value.indexOf('"', tokenStart)
                            parameter = value.substring(tokenStart, closingQuote)
                            pos = closingQuote + 1
                        } else {
                            pos = tokenStart
                            // An unquoted parameter stops at ',' or ';' and is trimmed.
                            while (pos < value.length && value[pos] !in ",;") {
                                pos++
                            }
                            parameter = value.substring(tokenStart, pos).trim()
                        }
                    }
                    when {
                        "no-cache".equals(directive, ignoreCase = true) -> noCache = true
                        "no-store".equals(directive, ignoreCase = true) -> noStore = true
                        "max-age".equals(directive, ignoreCase = true) -> maxAgeSeconds = U6.b_2.w(-1, parameter)
                        "s-maxage".equals(directive, ignoreCase = true) -> sMaxAgeSeconds = U6.b_2.w(-1, parameter)
                        "private".equals(directive, ignoreCase = true) -> isPrivate = true
                        "public".equals(directive, ignoreCase = true) -> isPublic = true
                        "must-revalidate".equals(directive, ignoreCase = true) -> mustRevalidate = true
                        "max-stale".equals(directive, ignoreCase = true) -> maxStaleSeconds = U6.b_2.w(Int.MAX_VALUE, parameter)
                        "min-fresh".equals(directive, ignoreCase = true) -> minFreshSeconds = U6.b_2.w(-1, parameter)
                        "only-if-cached".equals(directive, ignoreCase = true) -> onlyIfCached = true
                        "no-transform".equals(directive, ignoreCase = true) -> noTransform = true
                        "immutable".equals(directive, ignoreCase = true) -> isImmutable = true
                    }
                }
            }
            if (!cacheResponseHeader) {
                headerValue = null
            }
            return h_2(noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic, mustRevalidate, maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, isImmutable, headerValue)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readWavHeader(input: ExtractorInput): p2.d_2? {
            Assertions.checkNotNull(input)
            val scratch = ParsableByteArray(16)
            // The first chunk header must carry the expected identifier. Otherwise null is
            // returned without logging.
            var chunkHeader = e_2.a(input, scratch)
            if (chunkHeader.a != 0x52494646) {
                return null
            }
            // Only peek calls are used, so the input's read position never moves. Every step here
            // advances the peek position.
            input.peekFully(scratch.data, 0, 4)
            scratch.setPosition(0)
            val fourCC = scratch.readInt()
            if (fourCC != 0x57415645) {
                Log.e(TAG, "Unsupported RIFF format: $fourCC")
                return null
            }
            chunkHeader = e_2.a(input, scratch)
            // Chunks other than the wanted one are skipped by their declared size.
            while (chunkHeader.a != 0x666d7420) {
                input.advancePeekPosition(chunkHeader.b.toInt())
                chunkHeader = e_2.a(input, scratch)
            }
            // The chunk must hold at least the 16 bytes of fixed fields read below. A shorter one
            // fails checkState with IllegalStateException.
            Assertions.checkState(chunkHeader.b >= 16L)
            input.peekFully(scratch.data, 0, 16)
            scratch.setPosition(0)
            val formatTag = scratch.readLittleEndianUnsignedShort()
            val channelCount = scratch.readLittleEndianUnsignedShort()
            val sampleRate = scratch.readLittleEndianUnsignedIntToInt()
            // Average bytes per second, not used
            scratch.readLittleEndianUnsignedIntToInt()
            val blockAlignment = scratch.readLittleEndianUnsignedShort()
            val bitsPerSample = scratch.readLittleEndianUnsignedShort()
            // Bytes past the 16 fixed ones become extra data, so a size of 18 gives 2 extra bytes.
            // Exactly 16 gives the shared empty array.
            val remainingBytes = chunkHeader.b.toInt() - 16
            val extraData: ByteArray
            if (remainingBytes > 0) {
                extraData = ByteArray(remainingBytes)
                input.peekFully(extraData, 0, remainingBytes)
            } else {
                extraData = Util.EMPTY_BYTE_ARRAY
            }
            return p2.d_2(formatTag, channelCount, sampleRate, blockAlignment, bitsPerSample, extraData)
        }

        @JvmStatic
        fun cropTransparentBorders(bitmap: Bitmap): Bitmap {
            // Only pixels equal to 0 (all four ARGB channels zero) count as empty. A transparent
            // pixel with colour bits set counts as content.
            val width = bitmap.width
            val height = bitmap.height
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            var leftBound = 0
            var topBound = 0
            var rightBound = width
            var bottomBound = height
            // Left
            outer@ for (x in 0 until bitmap.width) {
                for (y in 0 until bitmap.height) {
                    if (pixels[x + y * bitmap.width] != 0) {
                        leftBound = x
                        break@outer
                    }
                }
            }
            // Top
            outer@ for (y in 0 until bitmap.height) {
                // Later scans start from bounds already found, so they skip columns and rows known
                // to be empty.
                for (x in leftBound until bitmap.width) {
                    if (pixels[x + y * bitmap.width] != 0) {
                        topBound = y
                        break@outer
                    }
                }
            }
            // Right
            outer@ for (x in bitmap.width - 1 downTo leftBound) {
                for (y in bitmap.height - 1 downTo topBound) {
                    if (pixels[x + y * bitmap.width] != 0) {
                        rightBound = x
                        break@outer
                    }
                }
            }
            // Bottom
            outer@ for (y in bitmap.height - 1 downTo topBound) {
                for (x in bitmap.width - 1 downTo leftBound) {
                    if (pixels[x + y * bitmap.width] != 0) {
                        bottomBound = y
                        break@outer
                    }
                }
            }
            // In an all-zero bitmap no scan moves a bound, so the initial bounds cover the whole
            // image and it comes back at full size.
            if (rightBound - leftBound > 0 && bottomBound - topBound > 0) {
                return Bitmap.createBitmap(bitmap, leftBound, topBound, rightBound - leftBound, bottomBound - topBound)
            } else {
                // When right equals left or bottom equals top, the crop runs from the found corner
                // to the bitmap's edge instead.
                return Bitmap.createBitmap(bitmap, leftBound, topBound, bitmap.width - leftBound, bitmap.height - topBound)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun saveShareImage(image: Bitmap, fileName: String): File {
            val fileDir = FileHelper.getStorageDir() + "/shareimage"
            var file = File(fileDir)
            try {
                // The whole shareimage directory is removed first, so only the latest shared image
                // is kept. Delete failures are ignored.
                FileHelper.delete(file)
            } catch (ignored: Exception) {
            }
            if (!file.exists()) {
                // mkdir creates only the last directory level, so the storage directory itself
                // must already exist.
                file.mkdir()
            }
            file = File(file, fileName)
            val bos = BufferedOutputStream(FileOutputStream(file))
            // PNG is lossless, so the quality argument has no effect.
            image.compress(Bitmap.CompressFormat.PNG, 100, bos)
            bos.flush()
            bos.close()
            return file
        }

        @JvmStatic
        fun shareContent(context: Context, pkgName: String) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            val appName = context.resources.getString(R_string.app_name)
            intent.putExtra(Intent.EXTRA_SUBJECT, appName)
            try {
                // Target the given package only when it is installed. Otherwise the chooser lists
                // every app that accepts plain text.
                if (!pkgName.isNullOrEmpty()) {
                    val info = context.packageManager.getPackageInfo(pkgName, 0)
                    if (info != null && !TextUtils.isEmpty(pkgName)) {
                        intent.setPackage(pkgName)
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // Package not installed: share without a target package
            }
            val url = "https://play.google.com/store/apps/details?id=" + context.packageName + "&referrer=utm_source%3Duser_share"
            val text = context.resources.getString(R_string.invite_friend_tips, appName, url)
            // A non-empty configured string replaces the built-in invite text, store link
            // included.
            val sconf = ConfigStore.getString("conf_invite_friend_content")
            if (TextUtils.isEmpty(sconf)) {
                intent.putExtra(Intent.EXTRA_TEXT, text)
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, sconf)
            }
            // A non-Activity context has no task to launch into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(Intent.createChooser(intent, context.resources.getText(R_string.nav_share)))
        }

        @JvmStatic
        fun throwOnFailure(result: Any?) {
            // Any other value, null included, passes through without effect.
            if (result is f_2) {
                throw result.c
            }
        }

        @JvmStatic
        fun resolveThemeResourceId(context: Context, attr: Int): Int {
            // The attribute is read from the given style resource, not from the context's theme.
            // The result is -1 when the style leaves it unset.
            val a = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            val resId = a.getResourceId(0, -1)
            // The TypedArray must be recycled after use.
            a.recycle()
            return resId
        }

        @JvmStatic
        fun escapeBytes(bytes: zzpm): String {
            // Printable ASCII is copied as is, and the listed control bytes, quotes and backslash
            // become C escapes. All other bytes become a backslash and three octal digits: 0x80
            // (-128 as Byte) gives "\200", and 0x00 gives "\000".
            val builder = StringBuilder(bytes.zzd())
            for (i in 0 until bytes.zzd()) {
                val byte = bytes.zza(i)
                when (byte.toInt()) {
                    0x07 -> builder.append("\\a")
                    0x08 -> builder.append("\\b")
                    0x09 -> builder.append("\\t")
                    0x0a -> builder.append("\\n")
                    0x0b -> builder.append("\\v")
                    0x0c -> builder.append("\\f")
                    0x0d -> builder.append("\\r")
                    0x22 -> builder.append("\\\"")
                    0x27 -> builder.append("\\'")
                    0x5c -> builder.append("\\\\")
                    else -> {
                        if (byte in 0x20..0x7e) {
                            builder.append(byte.toInt().toChar())
                        } else {
                            builder.append('\\')
                            // toInt sign-extends negative bytes, so the masks keep only the low 8
                            // bits, split into 2+3+3 octal digits.
                            builder.append('0' + ((byte.toInt() ushr 6) and 0x03))
                            builder.append('0' + ((byte.toInt() ushr 3) and 0x07))
                            builder.append('0' + (byte.toInt() and 0x07))
                        }
                    }
                }
            }
            return builder.toString()
        }

        @JvmStatic
        suspend fun invokeAllSuspend(entries: List<*>, api: w_2) {
            val cleanUps = ArrayList<suspend () -> Unit>()
            // Clean-ups run only if this call returns normally. If it throws, none of them run.
            api.a(X.e_2(entries, cleanUps, null))

            // Run every collected clean-up; keep the first failure and suppress the rest
            var firstException: Throwable? = null
            // Every clean-up runs in the order added, even after one fails.
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    if (firstException == null) {
                        firstException = e
                    } else {
                        firstException.addSuppressed(e)
                    }
                }
            }

            firstException?.let { throw it }
        }

        @JvmStatic
        fun makeSquare(bitmap: Bitmap?): Bitmap? {
            if (bitmap == null) return null

            val width = bitmap.width
            val height = bitmap.height
            val max = Math.max(width, height)

            val squaredBitmap = Bitmap.createBitmap(max, max, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(squaredBitmap)
            // The source is centred, and the padding stays transparent. With an odd size
            // difference the float offset lands on a half pixel.
            canvas.drawBitmap(bitmap, (max - width) / 2.0f, (max - height) / 2.0f, null)
            canvas.save()
            canvas.restore()

            val copiedWidth = squaredBitmap.width
            val copiedHeight = squaredBitmap.height
            val colors = IntArray(copiedWidth * copiedHeight)

            var index = 0
            for (i in 0 until copiedHeight) {
                for (j in 0 until copiedWidth) {
                    var curColor = squaredBitmap.getPixel(j, i)
                    val gray = Color.alpha(curColor)
                    // Composites the pixel onto white: channel*alpha/255 + (255-alpha). With alpha
                    // 128 and red 0 the result is 127, alpha 0 gives 255 (white), and alpha 255
                    // leaves the channel unchanged. The result is fully opaque, and the padding
                    // turns white.
                    var red = Color.red(curColor) * gray / 255 + 255 - gray
                    var green = Color.green(curColor) * gray / 255 + 255 - gray
                    var blue = Color.blue(curColor) * gray / 255 + 255 - gray

                    if (red > 255) red = 255
                    if (green > 255) green = 255
                    if (blue > 255) blue = 255

                    colors[index] = Color.rgb(red, green, blue)
                    index++
                }
            }

            return Bitmap.createBitmap(colors, copiedWidth, copiedHeight, Bitmap.Config.ARGB_8888)
        }

        @JvmStatic
        fun clamp(value: Float, min: Float, max: Float): Float {
            // The min check runs first, so min wins when min > max.
            if (value < min) return min
            if (value > max) return max
            return value
        }

        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int {
            if (value < min) return min
            if (value > max) return max
            return value
        }

        @JvmStatic
        fun toFailure(exception: Throwable): f_2 {
            // A value made here makes throwOnFailure throw this exception.
            return f_2(exception)
        }

        private const val TAG = "WavHeaderReader"

        @Volatile
        @JvmField
        var enabled: Boolean = true

        @JvmStatic
        fun preDispatchUnhandledKey(view: View?, event: KeyEvent?): Boolean {
            // On API 28 and above nothing is done and false is returned.
            if (Build.VERSION.SDK_INT < 28) {
                // Below API 28, both view and event must be non-null, or !! throws.
                var tag = view!!.getTag(R_id.tag_unhandled_key_event_manager)
                if (tag == null) {
                    tag = V_2()
                    view.setTag(R_id.tag_unhandled_key_event_manager, tag)
                }

                val tagUnhandledKeyEventManager = tag as V_2

                // Each event object is handled once. The stored WeakReference is compared by
                // identity, so a repeat call for the same event returns false.
                if (tagUnhandledKeyEventManager.c?.get() !== event) {
                    tagUnhandledKeyEventManager.c = WeakReference(event)

                    if (tagUnhandledKeyEventManager.b == null) {
                        tagUnhandledKeyEventManager.b = SparseArray<WeakReference<View?>>()
                    }
                    val sparseArray = tagUnhandledKeyEventManager.b!!

                    var target: WeakReference<View?>? = null
                    // On key up, take and release the view captured for this key
                    if (event!!.action == KeyEvent.ACTION_UP) {
                        val idx = sparseArray.indexOfKey(event.keyCode)
                        if (idx >= 0) {
                            @Suppress("UNCHECKED_CAST")
                            target = sparseArray.valueAt(idx) as WeakReference<View?>
                            sparseArray.removeAt(idx)
                        }
                    }

                    // For other actions, or when nothing was removed, the entry is looked up and
                    // left in place.
                    if (target == null) {
                        @Suppress("UNCHECKED_CAST")
                        target = sparseArray.get(event.keyCode) as WeakReference<View?>?
                    }

                    if (target != null) {
                        val receiver: View? = target.get()
                        // A collected or detached view is skipped, but true is still returned
                        // because an entry existed.
                        if (receiver != null && receiver.isAttachedToWindow) {
                            val unhandledKeyListeners = receiver.getTag(R_id.tag_unhandled_key_listeners) as ArrayList<*>?
                            if (unhandledKeyListeners != null) {
                                val last = unhandledKeyListeners.size - 1
                                if (last >= 0) {
                                    // Any registered listener fails the cast to the listener type
                                    unhandledKeyListeners[last]!!
                                    throw ClassCastException()
                                }
                            }
                        }
                        return true
                    }
                }
            }

            return false
        }

        @JvmStatic
        fun dispatchKeyEventCompat(
            keyEventInterface: l_2?,
            receiver: View?,
            window: Window.Callback?,
            event: KeyEvent
        ): Boolean {
            if (keyEventInterface == null) {
                return false
            }
            // From API 28 the reflective paths below are bypassed entirely.
            if (Build.VERSION.SDK_INT >= 28) {
                // API 28+
                return keyEventInterface.superDispatchKeyEvent(event)
            }

            // For an Activity the order is: user-interaction notice, action-bar menu key, window,
            // decor view through W.c, then KeyEvent.dispatch with the activity as receiver.
            if (window is Activity) {
                window.onUserInteraction()
                val win = window.window
                if (win.hasFeature(Window.FEATURE_ACTION_BAR)) {
                    val actionBar = window.actionBar
                    if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                        // The reflective lookup runs once per process. A missing method leaves
                        // menuKeyMethod null and is never retried. These flags are plain static
                        // fields with no locking.
                        if (!menuKeyReflectionDone) {
                            try {
                                menuKeyMethod = actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                            } catch (e: NoSuchMethodException) {}
                            menuKeyReflectionDone = true
                        }
                        var handled = false
                        val method = menuKeyMethod
                        if (method != null) {
                            try {
                                val result = method.invoke(actionBar, event)
                                if (result != null) {
                                    // A failed invocation or a null result counts as not handled.
                                    handled = result as Boolean
                                }
                            } catch (e: IllegalAccessException) {
                            } catch (e: InvocationTargetException) {
                            }
                        }
                        if (handled) {
                            return true
                        }
                    }
                }
                if (win.superDispatchKeyEvent(event)) {
                    return true
                }
                val decor = win.decorView
                return W.c(decor, event) ||
                        event.dispatch(window, decor?.keyDispatcherState ?: null, window)
            }

            if (window is Dialog) {
                // mOnKeyListener is a private Dialog field read by reflection and looked up once.
                // A missing field leaves onKeyField null, so dialogs go straight to the window.
                if (!keyReflectionDone) {
                    try {
                        onKeyField = Dialog::class.java.getDeclaredField("mOnKeyListener")
                        onKeyField!!.setAccessible(true)
                    } catch (e: NoSuchFieldException) {
                    }
                    keyReflectionDone = true
                }
                var dialogListener: DialogInterface.OnKeyListener? = null
                if (onKeyField != null) {
                    try {
                        dialogListener = onKeyField!!.get(window) as DialogInterface.OnKeyListener?
                    } catch (e: IllegalAccessException) {
                    }
                }
                if (dialogListener != null && dialogListener.onKey(window, event.keyCode, event)) {
                    return true
                }
                // A Dialog whose window is null throws here.
                val win = (window as Dialog).window!!
                if (win.superDispatchKeyEvent(event)) {
                    return true
                }
                val decor = win.decorView
                if (W.c(decor, event)) {
                    return true
                }
                return event.dispatch(window, decor?.keyDispatcherState ?: null, window)
            }

            // For other callbacks the receiver view gets the event before the key-event interface.
            if (receiver != null && W.c(receiver, event)) {
                return true
            }

            return keyEventInterface.superDispatchKeyEvent(event)
        }

        @JvmField
        var menuKeyReflectionDone: Boolean = false
        @JvmField
        var menuKeyMethod: Method? = null

        // Reflection for dialog key
        @JvmField
        var keyReflectionDone: Boolean = false
        @JvmField
        var onKeyField: Field? = null

        @JvmStatic
        fun drawableToBitmap(drawable: Drawable): Bitmap {
            if (drawable is BitmapDrawable) {
                val bitmapDrawable = drawable as? BitmapDrawable
                if (bitmapDrawable != null && bitmapDrawable.bitmap != null) {
                    // The drawable's own bitmap is returned as is, not copied.
                    return bitmapDrawable.bitmap
                }
            }

            var bitmap: Bitmap
            // Without an intrinsic size the drawable is drawn into a 1x1 bitmap.
            if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
                bitmap = Bitmap.createBitmap(
                    1, 1,
                    if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
                )
            } else {
                bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth, drawable.intrinsicHeight,
                    if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
                )
            }

            val canvas = Canvas(bitmap)
            // The drawable's bounds are overwritten to match the bitmap.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }

        @JvmStatic
        fun saveBitmapAsWebp(origin: Bitmap?, target: File?) {
            val sdk = Build.VERSION.SDK_INT
            // API 24 and 25 encode through WebpEncoder. Other levels use Bitmap.compress.
            val canUseAdva = (sdk == 24) || (sdk == 25)
            var fos: FileOutputStream? = null
            var baos: ByteArrayOutputStream? = null

            try {
                // The target is truncated on open, before encoding, so a failure later leaves it
                // empty or partial.
                fos = FileOutputStream(target, false)
                baos = ByteArrayOutputStream()
                var quality = 100

                if (canUseAdva) {
                    WebpEncoder.encode(origin, quality, baos)
                } else {
                    origin!!.compress(Bitmap.CompressFormat.WEBP, 100, baos)
                }

                // Re-encodes 10 quality points lower while the output is 102400 bytes or more.
                // Integer division lets 102399 bytes pass. There are at most ten retries, and the
                // quality-0 result is written even if still too large.
                while ((baos.toByteArray().size / 1024) > 99 && quality > 0) {
                    quality -= 10
                    baos.reset()
                    if (canUseAdva) {
                        WebpEncoder.encode(origin, quality, baos)
                    } else {
                        origin!!.compress(Bitmap.CompressFormat.WEBP, quality, baos)
                    }
                }

                fos.write(baos.toByteArray())
                fos.flush()
            } catch (ex: Exception) {
                // Errors are only printed. Callers get no signal that the write failed.
                ex.printStackTrace()
            } finally {
                try {
                    baos?.close()
                } catch (ignored: Exception) {}
                try {
                    fos?.close()
                } catch (ignored: Exception) {}
            }
        }

        @JvmStatic
        fun createExecutor(threadCount: Int, threadName: String, keepAlive: Long): ExecutorHolder {
            val threadFactory = tf3(threadName)
            val keepAliveSeconds = G6.a_2.k(keepAlive, G6.c_2.SECONDS)
            // Core and maximum sizes are equal, so the pool is fixed-size. The unbounded queue
            // makes extra tasks wait instead of being rejected. Keep-alive only matters if core
            // threads are allowed to time out.
            val executor = ThreadPoolExecutor(
                threadCount, threadCount, keepAliveSeconds, TimeUnit.SECONDS,
                LinkedBlockingQueue<Runnable>(), threadFactory
            )
            return ExecutorHolder(executor, threadFactory)
        }
    }

    abstract fun onStateChanged(state: Int)

    abstract fun onViewScrolled(view: View?, x: Int, y: Int)

    abstract fun onViewFlung(view: View?, xVelocity: Float, yVelocity: Float)

    abstract fun setWaiterNext(waiter: A4.r_2?, next: A4.r_2?)

    abstract fun setListenerNext(listener: v.f_2?, next: v.f_2?)

    abstract fun setWaiterThread(waiter: A4.r_2?, thread: Thread?)

    abstract fun setListenerThread(listener: v.f_2?, thread: Thread?)

    abstract fun onKeyPressed(keyCode: Int, view: View?): Boolean

    abstract fun onSuppressedError(error: Throwable?, suppressed: Throwable?)

    abstract fun casListeners(future: AbstractFuture<*>?, expect: A4.g_2?, update: A4.g_2?): Boolean

    abstract fun casWaiterNext(future: v.g_2?, expect: v.c_2?, update: v.c_2?): Boolean

    abstract fun casValue(abstractFuture: AbstractFuture<*>?, expect: Any?, update: Any?): Boolean

    abstract fun casWaiterThread(future: v.g_2?, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: AbstractFuture<*>?, expect: A4.r_2?, update: A4.r_2?): Boolean

    abstract fun casListenerNext(future: v.g_2?, expect: v.f_2?, update: v.f_2?): Boolean

    abstract fun clampLeftOffset(child: Int, extendedLeft: View?): Int

    abstract fun clampTopOffset(child: Int, extendedTop: View?): Int

    abstract fun filterNamedItems(list: String?, curators: List<*>?): List<*>?

    abstract fun getListenersHead(afuture: AbstractFuture<*>?): A4.g_2?

    abstract fun getWaitersHead(afuture: AbstractFuture<*>?): A4.r_2?

}
