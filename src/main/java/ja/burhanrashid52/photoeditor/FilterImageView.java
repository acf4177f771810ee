/*
 * Image view that shows the photo and, when PhotoEditorView.showGuideLines is set and an image is
 * present, overlays dashed vertical and horizontal centre lines across it. Each setImage* override
 * first lets the platform update the view. Then, if the registered listener also implements
 * BitmapLoadedHandler, it passes the current content as a Bitmap, or null when no drawable is set.
 * Every constructor calls initPaint, so the guide paint is ready before the first draw.
 */
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

public class FilterImageView extends AppCompatImageView {

    /**
     * Dashed stroke for the guides, with colour, width, dash and gap taken from resources in
     * initPaint.
     */
    private Paint guidePaint = new Paint();
    private BitmapChangeListener bitmapListener;
    /**
     * Pixels trimmed from each end of both guide lines.
     */
    private int lineInset;

    public FilterImageView(Context context) {
        super(context);
        initPaint(context);
    }

    public FilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public FilterImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        int guideColor = ContextCompat.getColor(context, R.color.color_87D5DEE5);
        int lineSize = context.getResources().getDimensionPixelOffset(R.dimen.size_2dp);
        // Dash length and gap read the same dimension as the stroke width, giving equal on and off
        // segments.
        int dashWidth = context.getResources().getDimensionPixelOffset(R.dimen.size_2dp);
        int dashSpace = context.getResources().getDimensionPixelOffset(R.dimen.size_2dp);
        lineInset = context.getResources().getDimensionPixelOffset(R.dimen.size_18dp);

        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setAntiAlias(true);
        guidePaint.setStrokeWidth(lineSize);
        guidePaint.setColor(guideColor);
        guidePaint.setPathEffect(new DashPathEffect(new float[]{dashWidth, dashSpace}, 0));
    }

    /**
     * Replaces any earlier listener, and passing null stops notifications.
     */
    public void setBitmapListener(BitmapChangeListener bitmapListener) {
        this.bitmapListener = bitmapListener;
    }

    /**
     * Converts the current drawable through DrawableBitmapUtils on every call and returns null
     * when none is set.
     */
    Bitmap getBitmap() {
        if (getDrawable() != null)
            return DrawableBitmapUtils.drawableToBitmap(getDrawable());
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn over an empty view or while the shared flag is off.
        if (getBitmap() == null || !PhotoEditorView.showGuideLines)
            return;

        // Integer division happens before the float conversion, so an odd width of 1081 gives 540.
        float startX = canvas.getWidth() / 2;
        float startY = canvas.getHeight() / 2;
        // Assumes the bitmap sits centred at its own pixel size. A 1080-wide canvas and an
        // 800-wide bitmap give a left edge of 140, so the horizontal guide runs from 140 plus
        // lineInset to 940 minus lineInset at half the canvas height.
        float startYG = (canvas.getHeight() - getBitmap().getHeight()) / 2;
        float startXG = (canvas.getWidth() - getBitmap().getWidth()) / 2;
        canvas.drawLine(startX, startYG + lineInset, startX, startYG + getBitmap().getHeight() - lineInset, guidePaint);
        canvas.drawLine(startXG + lineInset, startY, startXG + getBitmap().getWidth() - lineInset, startY, guidePaint);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Only a listener that also implements BitmapLoadedHandler is notified.
        if (bitmapListener instanceof BitmapLoadedHandler) {
            // A null listener fails the instanceof test, so calls made before setBitmapListener,
            // including any from the superclass constructor, notify nobody.
            Bitmap bitmap = getBitmap();
            ((BitmapLoadedHandler) bitmapListener).onBitmapLoaded(bitmap);
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        if (bitmapListener instanceof BitmapLoadedHandler) {
            Bitmap bitmap = getBitmap();
            ((BitmapLoadedHandler) bitmapListener).onBitmapLoaded(bitmap);
        }
    }

    @Override
    public void setImageIcon(@Nullable Icon icon) {
        super.setImageIcon(icon);
        if (bitmapListener instanceof BitmapLoadedHandler) {
            Bitmap bitmap = getBitmap();
            ((BitmapLoadedHandler) bitmapListener).onBitmapLoaded(bitmap);
        }
    }

    @Override
    public void setImageLevel(int level) {
        // Level, matrix, state and tint changes notify too, even when the image itself is
        // unchanged.
        super.setImageLevel(level);
        if (bitmapListener instanceof BitmapLoadedHandler) {
            Bitmap bitmap = getBitmap();
            ((BitmapLoadedHandler) bitmapListener).onBitmapLoaded(bitmap);
        }
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        if (bitmapListener instanceof BitmapLoadedHandler) {
            Bitmap bitmap = getBitmap();
            ((BitmapLoadedHandler) bitmapListener).onBitmapLoaded(bitmap);
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (bitmapListener instanceof BitmapLoadedHandler) {
            Bitmap bitmap = getBitmap();
            ((BitmapLoadedHandler) bitmapListener).onBitmapLoaded(bitmap);
        }
    }

    @Override
    public void setImageState(int[] state, boolean merge) {
        super.setImageState(state, merge);
        if (bitmapListener instanceof BitmapLoadedHandler) {
            Bitmap bitmap = getBitmap();
            ((BitmapLoadedHandler) bitmapListener).onBitmapLoaded(bitmap);
        }
    }

    @Override
    public void setImageTintList(@Nullable ColorStateList tint) {
        super.setImageTintList(tint);
        if (bitmapListener instanceof BitmapLoadedHandler) {
            Bitmap bitmap = getBitmap();
            ((BitmapLoadedHandler) bitmapListener).onBitmapLoaded(bitmap);
        }
    }

    @Override
    public void setImageTintMode(@Nullable PorterDuff.Mode tintMode) {
        super.setImageTintMode(tintMode);
        if (bitmapListener instanceof BitmapLoadedHandler) {
            Bitmap bitmap = getBitmap();
            ((BitmapLoadedHandler) bitmapListener).onBitmapLoaded(bitmap);
        }
    }

    @Override
    public void setImageURI(@Nullable Uri uri) {
        super.setImageURI(uri);
        if (bitmapListener instanceof BitmapLoadedHandler) {
            Bitmap bitmap = getBitmap();
            ((BitmapLoadedHandler) bitmapListener).onBitmapLoaded(bitmap);
        }
    }

    /**
     * Declares no methods, so a listener receives calls only by also implementing
     * BitmapLoadedHandler.
     */
    public interface BitmapChangeListener {
    }
}
