/*
 * Provides bitmap and sharing helpers in the companion object of an abstract base class that
 * listens for ad events. The instance side turns ad callbacks into hooks: onAdShown forwards to
 * onReady, the other callbacks default to no-ops or zero, and subclasses must supply the abstract
 * hooks. The companion lazily builds two BitmapCompressorConfig instances under a lock on the
 * class object and keeps shared flags and reflection handles as static fields. Its image routines
 * need no set call order and share no state: they trim transparent edges, pad to a white-backed
 * square, turn drawables into bitmaps, and write PNG or size-capped WebP files.
 */
package app.util




import ad.slot.AdHolder
import ad.slot.AdLoadListener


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


import com.dorrelin.photoeditor.R.string as R_string

import app.bridge.ConfigStore
import app.bridge.StickerStorage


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



abstract class AppUtils : AdLoadListener {

    override fun onAdLoaded(ad: AdHolder?) {
    }

    /**
     * Forwarding here lets a subclass react to a shown ad by overriding onReady alone.
     */
    override fun onAdShown(ad: AdHolder?) {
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
        /**
         * Double-checked lazy creation: the volatile field lets a second thread see the finished
         * object, and the inner null check stops two threads from both building one. The first
         * read builds a config with minCount 3 and maxCount 10, and later reads return that same
         * instance. The setter is public, so assigning null makes the next read build a fresh one.
         */
        @Volatile
        @get:JvmStatic
        var primaryConfig: BitmapCompressorConfig? = null
            get() {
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

        /**
         * Built the same way as primaryConfig, but with minCount 5 and maxCount 10.
         */
        @Volatile
        @get:JvmStatic
        var secondaryConfig: BitmapCompressorConfig? = null
            get() {
                if (field == null) {
                    synchronized(AppUtils::class.java) {
                        if (field == null) {
                            val config = BitmapCompressorConfig()
                            config.minCount = 5
                            config.maxCount = 10
                            field = config
                        }
                    }
                }
                return field
            }

        /**
         * Has no lazy getter, so it stays null until some caller assigns it.
         */
        @Volatile
        @JvmField
        var tertiaryConfig: BitmapCompressorConfig? = null

        /**
         * Treats only the int value 0 as empty, so a transparent pixel with nonzero colour bits
         * counts as content. Each later scan is limited by the bounds already found. For example,
         * in a 10x10 bitmap whose only nonzero pixel is (3,4), left is 3, top is 4, right is 4 and
         * bottom is 5, which gives a 1x1 crop. In an all-zero bitmap the bounds keep their
         * starting values, so the whole bitmap is copied.
         */
        @JvmStatic
        fun cropTransparentBorders(bitmap: Bitmap): Bitmap {
            val width = bitmap.width
            val height = bitmap.height
            val pixels = IntArray(bitmap.width * bitmap.height)
            // Fills the array row by row, so pixel (x, y) is at index x + y * width.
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
                // Starts at leftBound because no column to its left holds content.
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
                        // The +1 makes right and bottom exclusive, as createBitmap expects a width
                        // and not a last index.
                        rightBound = x + 1
                        break@outer
                    }
                }
            }
            // Bottom
            outer@ for (y in bitmap.height - 1 downTo topBound) {
                for (x in bitmap.width - 1 downTo leftBound) {
                    if (pixels[x + y * bitmap.width] != 0) {
                        bottomBound = y + 1
                        break@outer
                    }
                }
            }
            if (rightBound - leftBound > 0 && bottomBound - topBound > 0) {
                return Bitmap.createBitmap(bitmap, leftBound, topBound, rightBound - leftBound, bottomBound - topBound)
            } else {
                return Bitmap.createBitmap(bitmap, leftBound, topBound, bitmap.width - leftBound, bitmap.height - topBound)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun saveShareImage(image: Bitmap, fileName: String): File {
            // The whole shareimage folder is deleted on every call, so only the newest shared
            // image remains. Delete errors are swallowed. mkdir creates one level only, so the
            // storage root must already exist.
            val fileDir = StickerStorage.getRootPath() + "/shareimage"
            var file = File(fileDir)
            try {
                StickerStorage.deleteDir(file)
            } catch (ignored: Exception) {
            }
            if (!file.exists()) {
                file.mkdir()
            }
            file = File(file, fileName)
            // Errors from opening the stream reach the caller as IOException. The finally block
            // closes the stream even if compress throws. PNG is lossless, so the quality value 100
            // has no effect.
            val bos = BufferedOutputStream(FileOutputStream(file))
            try {
                image.compress(Bitmap.CompressFormat.PNG, 100, bos)
                bos.flush()
            } finally {
                bos.close()
            }
            return file
        }

        @JvmStatic
        fun shareContent(context: Context, pkgName: String) {
            // Builds a plain-text send intent and shows it through a chooser titled by the
            // nav_share string.
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            val appName = context.resources.getString(R_string.app_name)
            intent.putExtra(Intent.EXTRA_SUBJECT, appName)
            try {
                // The target is pinned only when the named package is installed.
                // NameNotFoundException leaves the chooser open to every app that handles text.
                if (!pkgName.isNullOrEmpty()) {
                    val info = context.packageManager.getPackageInfo(pkgName, 0)
                    if (info != null && !TextUtils.isEmpty(pkgName)) {
                        intent.setPackage(pkgName)
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // Package not installed: share without a target package
            }
            // The default text formats the app name and a store listing link for this app's own
            // package, with a share referrer, into invite_friend_tips. A non-empty remote config
            // value under conf_invite_friend_content replaces that text.
            val url = "https://play.google.com/store/apps/details?id=" + context.packageName + "&referrer=utm_source%3Duser_share"
            val text = context.resources.getString(R_string.invite_friend_tips, appName, url)
            val sconf = ConfigStore.getString("conf_invite_friend_content")
            if (TextUtils.isEmpty(sconf)) {
                intent.putExtra(Intent.EXTRA_TEXT, text)
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, sconf)
            }
            // Starting an activity from a non-Activity context, such as the application context,
            // needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(Intent.createChooser(intent, context.resources.getText(R_string.nav_share)))
        }

        @JvmStatic
        fun resolveThemeResourceId(context: Context, attr: Int): Int {
            // Reads the attribute from the Animation_Activity style and returns -1 when it is not
            // set. The TypedArray is recycled once the id has been read.
            val a = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            val resId = a.getResourceId(0, -1)
            a.recycle()
            return resId
        }

        @JvmStatic
        fun makeSquare(bitmap: Bitmap?): Bitmap? {
            if (bitmap == null) return null

            val width = bitmap.width
            val height = bitmap.height
            // The longer side sets the square's size, and the source is drawn centred with
            // transparent padding on the shorter axis.
            val max = Math.max(width, height)

            val squaredBitmap = Bitmap.createBitmap(max, max, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(squaredBitmap)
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
                    // Composites each pixel over white as channel * alpha / 255 + 255 - alpha. For
                    // example, red 200 at alpha 128 gives 100 + 127 = 227, and fully transparent
                    // padding becomes 255, which is white. The result is therefore fully opaque.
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

        private const val TAG = "WavHeaderReader"

        /**
         * Shared static flags and reflection handles. Only enabled is volatile; the other fields
         * have no memory-visibility guarantee across threads.
         */
        @Volatile
        @JvmField
        var enabled: Boolean = true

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
            // A BitmapDrawable that holds a bitmap returns that bitmap directly, and nothing new
            // is drawn.
            if (drawable is BitmapDrawable) {
                val bitmapDrawable = drawable as? BitmapDrawable
                if (bitmapDrawable != null && bitmapDrawable.bitmap != null) {
                    return bitmapDrawable.bitmap
                }
            }

            var bitmap: Bitmap
            // Drawables without an intrinsic size, which report -1, are drawn into a 1x1 bitmap.
            // Opaque drawables use RGB_565, which takes half the memory of ARGB_8888 because it
            // needs no alpha.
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
            // The bounds must match the canvas, or the drawable would draw at its old size.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }

        @JvmStatic
        fun saveBitmapAsWebp(origin: Bitmap?, target: File?) {
            val sdk = Build.VERSION.SDK_INT
            // API 24 and 25 encode through WebpEncoder, and all other versions use the platform
            // WebP compressor.
            val canUseAdva = (sdk == 24) || (sdk == 25)
            var fos: FileOutputStream? = null
            var baos: ByteArrayOutputStream? = null

            try {
                // Opening with append false truncates the target before encoding. If encoding then
                // fails, for example when origin is null on the platform path, the exception is
                // printed and an empty file is left behind.
                fos = FileOutputStream(target, false)
                baos = ByteArrayOutputStream()
                var quality = 100

                if (canUseAdva) {
                    WebpEncoder.encode(origin, quality, baos)
                } else {
                    origin!!.compress(Bitmap.CompressFormat.WEBP, 100, baos)
                }

                // Re-encodes with 10 less quality while the output is over 99 KiB. Integer
                // division lets anything under 100 * 1024 bytes pass. For example, 150 KiB at
                // quality 100 followed by 95 KiB at quality 90 writes the 90 output. The pass at
                // quality 0 is written even if it is still too large.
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

    }

    /**
     * Every concrete subclass must implement all eight abstract hooks from here on, while the open
     * callbacks above may stay as no-ops.
     */
    abstract fun onStateChanged(state: Int)

    abstract fun onViewScrolled(view: View?, x: Int, y: Int)

    abstract fun onViewFlung(view: View?, xVelocity: Float, yVelocity: Float)





    abstract fun onKeyPressed(keyCode: Int, view: View?): Boolean

    abstract fun onSuppressedError(error: Throwable?, suppressed: Throwable?)







    abstract fun clampLeftOffset(child: Int, extendedLeft: View?): Int

    abstract fun clampTopOffset(child: Int, extendedTop: View?): Int

    abstract fun filterNamedItems(list: String?, curators: List<*>?): List<*>?



}
