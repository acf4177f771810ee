package com.steelkiwi.cropiwa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import com.steelkiwi.cropiwa.config.ConfigChangeListener;
import com.steelkiwi.cropiwa.config.CropIwaImageViewConfig;
import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;
import com.steelkiwi.cropiwa.config.CropIwaSaveConfig;
import com.steelkiwi.cropiwa.image.CropArea;
import com.steelkiwi.cropiwa.image.CropIwaResultReceiver;
import com.steelkiwi.cropiwa.shape.CropIwaShape;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for CropIwa's crop view (com.steelkiwi.cropiwa, not served here). It shows a bitmap
 * fitted into the view with the crop area over it: the outside is dimmed and the area takes the
 * overlay config's shape. The user moves and pinch-zooms the image under the area, or, with a
 * dynamic crop, drags the area's corners. crop() cuts the area out of the bitmap.
 */
public class CropIwaView extends View implements ConfigChangeListener {
    /** The longer side a loaded image is sampled down to. */
    private static final int MAX_IMAGE_SIDE = 2048;
    /** How far the image may be zoomed in beyond its fitted size. */
    private static final float MAX_ZOOM = 8.0f;

    public final CropIwaOverlayConfig overlayConfig = new CropIwaOverlayConfig();
    public final CropIwaImageViewConfig imageConfig = new CropIwaImageViewConfig();
    public Uri imageUri;
    /** The image shown and cropped. */
    public Bitmap bitmap;
    /** Kept by the app: how far the shown image is turned (degrees) and flipped from the loaded one. */
    public int rotation;
    public boolean flipHorizontal;
    public boolean flipVertical;

    private final Matrix imageMatrix = new Matrix();
    /** Where the bitmap lies in the view. */
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private boolean fitted;
    private float fitScale;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boundsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    /** The corner being dragged (0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left), or -1. */
    private int activeCorner = -1;

    public CropIwaView(Context context) {
        this(context, null);
    }

    public CropIwaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropIwaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(dp(1.5f));
        boundsPaint.setStyle(Paint.Style.STROKE);
        boundsPaint.setColor(Color.LTGRAY);
        boundsPaint.setStrokeWidth(dp(1.0f));
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(dp(3.0f));
        overlayConfig.configListeners.add(this);
        imageConfig.listeners.add(this);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                return zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            }
        });
    }

    /** Loads the image at uri, turned upright by its EXIF orientation, and shows it. */
    public void setImageUri(Uri uri) {
        this.imageUri = uri;
        setImage(decode(uri));
    }

    /** Shows bitmap. A bitmap of another size is fitted anew, with a new crop area. */
    public void setImage(Bitmap bitmap) {
        Bitmap old = this.bitmap;
        this.bitmap = bitmap;
        if (old == null || bitmap == null || old.getWidth() != bitmap.getWidth() || old.getHeight() != bitmap.getHeight()) {
            fitted = false;
        }
        fitImage();
        invalidate();
    }

    public boolean hasImage() {
        return bitmap != null;
    }

    /**
     * Cuts the crop area out of the image, masks it with the shape, scales it to the save config's
     * size and writes it to its Uri. Announces the saved file (or the failure) by broadcast.
     */
    public Bitmap crop(CropIwaSaveConfig saveConfig) throws IOException {
        Bitmap source = this.bitmap;
        if (source == null || !fitted) {
            throw new IllegalStateException("No image to crop");
        }
        Bitmap region = new CropArea(imageRect, cropRect).applyCropTo(source);
        Bitmap result = saveConfig.scaleToFit(overlayConfig.cropShape.getConstantState().applyMaskTo(region));
        try {
            saveConfig.save(getContext(), result);
        } catch (IOException e) {
            CropIwaResultReceiver.onCropFailed(getContext(), e);
            throw e;
        }
        CropIwaResultReceiver.onCropCompleted(getContext(), saveConfig.dstUri);
        return result;
    }

    @Override
    public void onConfigChanged() {
        fitImage();
        if (fitted) {
            fitCropArea();
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitted = false;
        fitImage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!fitted) {
            return;
        }
        canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
        CropIwaShape shape = overlayConfig.cropShape;
        // Dims the view, then clears the dimming inside the shape.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(0x99000000);
        shape.draw(canvas, cropRect, clearPaint);
        canvas.restoreToCount(layer);
        if (overlayConfig.drawBorder) {
            shape.drawWithDebug(canvas, cropRect, boundsPaint, borderPaint);
        }
        shape.drawOverlay(canvas, cropRect, borderPaint);
        if (overlayConfig.drawCorners) {
            drawCorners(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!fitted) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                activeCorner = overlayConfig.dynamicCrop ? cornerAt(lastX, lastY) : -1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                activeCorner = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Goes on from the finger that stays down.
                int other = index == 0 ? 1 : 0;
                lastX = event.getX(other);
                lastY = event.getY(other);
                break;
            case MotionEvent.ACTION_MOVE:
                if (activeCorner >= 0) {
                    moveCorner(event.getX(), event.getY());
                } else if (imageConfig.enabled && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepCropAreaOnImage();
                }
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activeCorner = -1;
                break;
            default:
                break;
        }
        return true;
    }

    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_IMAGE_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap decoded;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(in, null, options);
            }
            if (decoded == null) {
                return null;
            }
            int degrees = exifRotation(uri);
            if (degrees == 0) {
                return decoded;
            }
            Matrix matrix = new Matrix();
            matrix.setRotate(degrees);
            return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** How far the image at uri is to be turned to stand upright; 0 when it has no EXIF data. */
    private int exifRotation(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return new ExifInterface(in).getRotationDegrees();
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /** Fits the image inside the view, once per image and view size, and places the crop area. */
    private void fitImage() {
        if (fitted || bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF area = contentArea();
        fitScale = Math.min(area.width() / bitmap.getWidth(), area.height() / bitmap.getHeight());
        imageMatrix.setScale(fitScale, fitScale);
        imageMatrix.postTranslate(area.centerX() - bitmap.getWidth() * fitScale / 2.0f,
                area.centerY() - bitmap.getHeight() * fitScale / 2.0f);
        updateImageRect();
        fitted = true;
        fitCropArea();
    }

    private RectF contentArea() {
        float inset = dp(16.0f);
        return new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
    }

    /** The largest area of the shape's aspect ratio on the visible image, centred on it. */
    private void fitCropArea() {
        RectF bounds = new RectF(imageRect);
        if (!bounds.intersect(contentArea())) {
            bounds.set(imageRect);
        }
        float aspect = overlayConfig.cropShape.getAspectRatio();
        float width = bounds.width();
        float height = aspect > 0 ? width / aspect : bounds.height();
        if (height > bounds.height()) {
            height = bounds.height();
            width = height * aspect;
        }
        cropRect.set(bounds.centerX() - width / 2.0f, bounds.centerY() - height / 2.0f,
                bounds.centerX() + width / 2.0f, bounds.centerY() + height / 2.0f);
    }

    private void updateImageRect() {
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(imageRect);
    }

    private boolean zoom(float factor, float focusX, float focusY) {
        if (!imageConfig.enabled || !fitted) {
            return false;
        }
        float scale = imageRect.width() / bitmap.getWidth();
        float target = Math.max(fitScale / 4.0f, Math.min(fitScale * MAX_ZOOM, scale * factor));
        imageMatrix.postScale(target / scale, target / scale, focusX, focusY);
        keepCropAreaOnImage();
        invalidate();
        return true;
    }

    /** Scales the image up if it is smaller than the crop area and moves it to cover the area. */
    private void keepCropAreaOnImage() {
        updateImageRect();
        float grow = Math.max(cropRect.width() / imageRect.width(), cropRect.height() / imageRect.height());
        if (grow > 1.0f) {
            imageMatrix.postScale(grow, grow, cropRect.centerX(), cropRect.centerY());
            updateImageRect();
        }
        float dx = 0;
        float dy = 0;
        if (imageRect.left > cropRect.left) {
            dx = cropRect.left - imageRect.left;
        } else if (imageRect.right < cropRect.right) {
            dx = cropRect.right - imageRect.right;
        }
        if (imageRect.top > cropRect.top) {
            dy = cropRect.top - imageRect.top;
        } else if (imageRect.bottom < cropRect.bottom) {
            dy = cropRect.bottom - imageRect.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
        updateImageRect();
    }

    private int cornerAt(float x, float y) {
        float reach = dp(24.0f);
        float[] xs = {cropRect.left, cropRect.right, cropRect.right, cropRect.left};
        float[] ys = {cropRect.top, cropRect.top, cropRect.bottom, cropRect.bottom};
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - xs[i]) <= reach && Math.abs(y - ys[i]) <= reach) {
                return i;
            }
        }
        return -1;
    }

    /** Moves the dragged corner, keeping the area on the image and at least 48dp wide and high. */
    private void moveCorner(float x, float y) {
        float min = dp(48.0f);
        RectF area = new RectF(cropRect);
        if (activeCorner == 0 || activeCorner == 3) {
            area.left = Math.max(imageRect.left, Math.min(x, area.right - min));
        } else {
            area.right = Math.min(imageRect.right, Math.max(x, area.left + min));
        }
        if (activeCorner == 0 || activeCorner == 1) {
            area.top = Math.max(imageRect.top, Math.min(y, area.bottom - min));
        } else {
            area.bottom = Math.min(imageRect.bottom, Math.max(y, area.top + min));
        }
        cropRect.set(area);
    }

    private void drawCorners(Canvas canvas) {
        float length = Math.min(dp(16.0f), Math.min(cropRect.width(), cropRect.height()) / 2.0f);
        float l = cropRect.left;
        float t = cropRect.top;
        float r = cropRect.right;
        float b = cropRect.bottom;
        canvas.drawLines(new float[]{
                l, t, l + length, t, l, t, l, t + length,
                r, t, r - length, t, r, t, r, t + length,
                r, b, r - length, b, r, b, r, b - length,
                l, b, l + length, b, l, b, l, b - length}, cornerPaint);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
