/*
 * Shows a translucent mask over a zoomable image and keeps brush strokes in the image's own pixel
 * coordinates, so they stay in place when the image is panned or zoomed. finishStroke maps the
 * finished view-space path through the inverse of changeMatrix and stores it with its width
 * divided by the scale. onDraw maps each stored stroke back to the view and redraws both a
 * view-size overlay and a bitmap the size of the source image. imageView must be set before this
 * view draws or finishes a stroke, because both methods call it directly.
 */
package com.ixleto.sticker.view.adjust;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PointF;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.dorrelin.photoeditor.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ixleto.sticker.burhanrashid52.photoeditor.BrushDrawingView;
import com.ixleto.sticker.burhanrashid52.photoeditor.BrushStroke;

import java.util.Stack;

public class AdjustBrushDrawingView extends BrushDrawingView {
    /**
     * View-sized overlay that is copied to the screen; created on the first ready frame with a
     * nonzero measured size and kept after that.
     */
    public Bitmap bitmap;
    public Canvas bitmapCanvas;
    /**
     * Strokes drawn as filled areas under everything else; nothing in this class adds to it.
     */
    public final Stack<BrushStroke> strokeHistory = new Stack<>();
    /**
     * The same mask at the source image's full resolution, drawn in image pixels with unscaled
     * widths.
     */
    public Bitmap scaledBitmap;
    public Canvas scaledCanvas;
    public SubsamplingScaleImageView imageView;

    public final Paint fallbackPaint = new Paint();
    public final Paint brushPaint = new Paint();

    public final Paint strokePaint = new Paint();

    public final Paint overlayPaint = new Paint();

    /**
     * Chooses eraser mode and eraserSize for the stroke still being drawn; finished strokes use
     * their own paint's flags instead.
     */
    public boolean eraseMode = false;

    public AdjustBrushDrawingView(Context context) {
        this(context, null);
    }

    public AdjustBrushDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Paint();
        initPaints();
    }


    public AdjustBrushDrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Paint();
        initPaints();
    }

    @Override
    public final void finishStroke() {
        // Ends the path at the last touch point and draws it into drawCanvas before it is stored.
        currentPath.lineTo(touchX, touchY);
        drawCanvas.drawPath(currentPath, drawPaint);
        Path pathIdentity = new Path();
        Matrix matrix = new Matrix();
        // The inverse maps view pixels back to image pixels, so the stored path stays tied to the
        // image.
        changeMatrix().invert(matrix);
        currentPath.transform(matrix, pathIdentity);
        // Width in image pixels: a 40px brush at scale 2 stores 20, and onDraw multiplies by the
        // scale at that moment to get view pixels again.
        float w = 1.0f * drawPaint.getStrokeWidth() / imageView.getScale();
        BrushStroke brushStroke = new BrushStroke(pathIdentity, drawPaint);
        brushStroke.width = w;
        strokes.push(brushStroke);

        strokeCount++;
        // A fresh path, so the next stroke does not extend this one.
        currentPath = new Path();
        if (viewChangeListener != null) {
            viewChangeListener.onRequestRedraw();
        }
    }

    /** Maps the image's pixels to this view, as the image view shows them now. */
    public final Matrix changeMatrix() {
        Matrix matrix = new Matrix();
        // For example, scale 0.5 with the image origin shown at (10,20) maps image point (100,40)
        // to view point (60,40).
        PointF origin = imageView.sourceToViewCoord(0.0f, 0.0f);
        matrix.setScale(imageView.getScale(), imageView.getScale());
        matrix.postTranslate(origin.x, origin.y);
        return matrix;
    }

    public final void initPaints() {

        brushPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_008080));
        brushPaint.setAntiAlias(true);
        brushPaint.setDither(true);
        brushPaint.setStrokeWidth(brushSize);
        // DST_OVER paints only where the target is still empty, so overlapping areas are not
        // painted twice.
        brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        brushPaint.setStyle(Paint.Style.FILL);

        // 配置 strokePaint
        strokePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_008080));
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE); // 设置为描边模式
        strokePaint.setStrokeJoin(Paint.Join.ROUND); // 设置描边连接为圆形
        strokePaint.setStrokeCap(Paint.Cap.ROUND);   // 设置描边顶端为圆形
        strokePaint.setStrokeWidth(brushSize); // 描边宽度
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));

        // 配置 overlayPaint
        overlayPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_008080));
        overlayPaint.setAntiAlias(true);
        overlayPaint.setDither(true);
        overlayPaint.setStrokeWidth(brushSize);
        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        // Alpha 138 of 255 makes the whole overlay partly see-through when it is copied to the
        // screen.
        overlayPaint.setAlpha(138);
        overlayPaint.setStyle(Paint.Style.FILL); // 叠加模式，填充图形
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Strokes are placed by the image's current scale and position, known once it is ready.
        if (!imageView.isReady()) {
            return;
        }
        // Each bitmap is created once, when its size is first known; a later change of view or
        // image size does not resize it.
        if (bitmap == null || scaledBitmap == null) {
            if (bitmap == null && getMeasuredWidth() != 0 && getMeasuredHeight() != 0) {
                bitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                bitmapCanvas = new Canvas(bitmap);
            }
            if (scaledBitmap == null && imageView.getSWidth() != 0 && imageView.getSHeight() != 0) {
                scaledBitmap = Bitmap.createBitmap(imageView.getSWidth(), imageView.getSHeight(), Bitmap.Config.ARGB_8888);
                scaledCanvas = new Canvas(scaledBitmap);
            }
        }
        if (bitmap != null && scaledBitmap != null) {
            Paint clearPaint = new Paint();
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            Rect rect = new Rect(0, 0, bitmapCanvas.getWidth(), bitmapCanvas.getHeight());
            // The overlay and the mask are cleared and rebuilt from the stored strokes on every
            // frame, so an undone stroke leaves no trace.
            bitmapCanvas.drawRect(rect, clearPaint); // 清除画布上的所有内容
            scaledBitmap.eraseColor(Color.TRANSPARENT);

            // 遍历历史笔画，绘制每个路径
            for (BrushStroke stroke : strokeHistory) {
                // tempPath receives the mapped copy, while path keeps the image-pixel version for
                // the full-size mask.
                stroke.path.transform(changeMatrix(), stroke.tempPath);
                bitmapCanvas.drawPath(stroke.tempPath, brushPaint);
                scaledCanvas.drawPath(stroke.path, brushPaint);
            }
            // push adds at the front, so walking down from the last index goes from the oldest
            // stroke to the newest. A restore (DST_OVER) fills only where the mask is empty, and an
            // erase (CLEAR) takes it away.
            for (int i = strokes.size() - 1; i >= 0; i--) {
                BrushStroke brushStroke = strokes.get(i);
                // A flags value of 1 restores and 2 erases; any other value keeps the mode left by
                // the previous stroke.
                if (brushStroke.paint.getFlags() == 1) {
                    strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                } else if (brushStroke.paint.getFlags() == 2) {
                    strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }
                // The width is converted back to view pixels for the overlay, then reset below to
                // the stored image-pixel width for the full-size mask.
                strokePaint.setStrokeWidth(brushStroke.width * imageView.getScale());
                brushStroke.path.transform(changeMatrix(), brushStroke.tempPath);
                bitmapCanvas.drawPath(brushStroke.tempPath, strokePaint);

                strokePaint.setStrokeWidth(brushStroke.width);
                scaledCanvas.drawPath(brushStroke.path, strokePaint);
            }

            // The stroke in progress is drawn only into the overlay; it reaches the full-size mask
            // only after finishStroke stores it.
            if (eraseMode) {
                strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                strokePaint.setStrokeWidth(eraserSize);

            } else {
                strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                // Unlike stored strokes, the live path is already in view pixels, so brushSize and
                // eraserSize apply unchanged.
                strokePaint.setStrokeWidth(brushSize);
            }

            bitmapCanvas.drawPath(currentPath, strokePaint);

            // overlayPaint's alpha applies to the bitmap as a whole here.
            canvas.drawBitmap(bitmap, 0, 0, overlayPaint);
        }
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
