package app.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.steelkiwi.cropiwa.shape.CropIwaShapeMask;

/**
 * A ShapeIcon's outline and fitting values, copied so a crop can be masked off the UI thread. The
 * outline is fitted into the bitmap the way ShapeIcon.draw fits it into the crop rectangle.
 */
public final class ShapeData implements CropIwaShapeMask {
    public Path shapePath;
    public Path drawPath;
    public Matrix matrix;
    public float baseWidth;
    public float baseHeight;
    public float offsetX;
    public float offsetY;
    public float padding;

    /** A copy of bitmap that keeps only the pixels inside the outline; the rest is transparent. */
    @Override
    public Bitmap applyMaskTo(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = Math.max((width - 2.0f * padding) / baseWidth, (height - 2.0f * padding) / baseHeight);
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(width * (offsetX / 240.0f) + padding, height * (offsetY / 240.0f) + padding);
        shapePath.transform(matrix, drawPath);
        Bitmap masked = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(masked);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawPath(drawPath, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return masked;
    }
}
