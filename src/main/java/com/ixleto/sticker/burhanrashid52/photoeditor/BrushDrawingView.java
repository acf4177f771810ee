package com.ixleto.sticker.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixleto.sticker.data.DrawImgData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import editor.BrushSettings;

/**
 * Freehand, stamp and eraser drawing layer. Each finished path or stamp gesture becomes one
 * BrushStroke on strokes (the undo stack), and onDraw replays the whole stack every frame.
 * Strokes of the open drawing session are counted in strokeCount; saving the session closes them
 * into one group (savedStrokeCounts) that the editor's undo and redo take back as a whole.
 */
public class BrushDrawingView extends View {

    public float brushSize = 25.0f;
    public float eraserSize = 50.0f;
    /** Undo stack: push adds at the head, so index 0 is the newest stroke. */
    public final LinkedList<BrushStroke> strokes = new LinkedList<>();
    public final LinkedList<BrushStroke> redoStack = new LinkedList<>();
    /** Stroke counts of the saved sessions, oldest first. */
    public final LinkedList<Integer> savedStrokeCounts = new LinkedList<>();
    /** Saved sessions taken back by undo, newest first, for redo. */
    private final LinkedList<List<BrushStroke>> undoneGroups = new LinkedList<>();
    public final Paint drawPaint = new Paint();
    public boolean eraseMode = false;
    public float touchX = 0, touchY = 0;
    public BrushSettings brushSettings;
    /** Rotation and order of the stamps; null draws them unrotated in random order. */
    public DrawImgData drawImgData;
    public final ArrayList<Bitmap> iconBitmaps = new ArrayList<>();
    private final ArrayList<Stamp> stamps = new ArrayList<>();
    public int randomOffset = 0;
    public int stampIndex = 0;
    public Canvas drawCanvas;
    public Path currentPath;
    public BrushViewChangeListener changeListener;
    public BrushViewListener viewChangeListener;
    /** Strokes added in the open session. */
    public Integer strokeCount = 0;
    public boolean brushDrawMode;

    /** One stamp image placed at x, y (its top left corner). */
    public static final class Stamp {
        public final float x;
        public final float y;
        public final Bitmap bitmap;

        public Stamp(float x, float y, Bitmap bitmap) {
            this.x = x;
            this.y = y;
            this.bitmap = bitmap;
        }
    }

    public BrushDrawingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrushDrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view gets its own layer so that CLEAR-mode erase strokes remove only this view's
        // pixels.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        drawPaint.setColor(Color.BLACK);
        initDrawing();
        // Hidden until drawing is first enabled.
        setVisibility(GONE);
    }

    private boolean stampMode() {
        return brushSettings != null && brushSettings.useIcons && !eraseMode && !iconBitmaps.isEmpty();
    }

    /**
     * Enabling shows the view and resets the paint (width and mode of the brush or the eraser);
     * disabling lets touches fall through to the views beneath.
     */
    public void setBrushDrawingMode(boolean enabled) {
        brushDrawMode = enabled;
        if (enabled) {
            setVisibility(VISIBLE);
            initDrawing();
        }
    }

    public void refreshBrush(boolean enabled) {
        setBrushDrawingMode(enabled);
    }

    /** Brush strokes (paint flag 1). */
    public void setBrushEnabled(boolean enable) {
        if (enable) {
            eraseMode = false;
            setBrushDrawingMode(true);
            drawPaint.setFlags(1);
        }
    }

    /** Eraser strokes (paint flag 2, replayed with CLEAR) at eraserSize. */
    public void activate() {
        brushDrawMode = true;
        eraseMode = true;
        drawPaint.setFlags(2);
        drawPaint.setStrokeWidth(eraserSize);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    private void initDrawing() {
        currentPath = new Path();
        drawPaint.setAntiAlias(true);
        drawPaint.setDither(true);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        drawPaint.setStrokeWidth(eraseMode ? eraserSize : brushSize);
        drawPaint.setXfermode(new PorterDuffXfermode(eraseMode ? PorterDuff.Mode.CLEAR : PorterDuff.Mode.SRC_OVER));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled lets touches fall through to views beneath.
        if (!brushDrawMode) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Starting a new stroke discards the redo history of the session.
                redoStack.clear();
                if (stampMode()) {
                    // A touch-down always places a stamp, whatever the distance.
                    addStamp(x, y);
                } else {
                    currentPath.reset();
                    currentPath.moveTo(x, y);
                    touchX = x;
                    touchY = y;
                }
                if (viewChangeListener != null) {
                    viewChangeListener.onStartDrawing();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (stampMode()) {
                    addStampIfMoved(x, y);
                } else if (Math.abs(x - touchX) >= 4 || Math.abs(y - touchY) >= 4) {
                    // quadTo uses the previous point as control and the midpoint as end.
                    currentPath.quadTo(touchX, touchY, (x + touchX) / 2, (y + touchY) / 2);
                    touchX = x;
                    touchY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (stampMode()) {
                    // All stamps placed during one gesture form a single undo step.
                    strokes.push(new BrushStroke(null, null, stamps));
                    strokeCount++;
                    stamps.clear();
                    if (changeListener != null) {
                        changeListener.onRequestRedraw();
                    }
                } else {
                    finishStroke();
                }
                if (viewChangeListener != null) {
                    viewChangeListener.onStopDrawing();
                }
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap throws on a zero size, so the offscreen canvas is made only once the
        // view has real dimensions.
        if (w != 0 && h != 0) {
            drawCanvas = new Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The highest index is the oldest stroke, so walking down draws in order and later erases
        // clear earlier strokes.
        for (int i = strokes.size() - 1; i >= 0; i--) {
            BrushStroke stroke = strokes.get(i);
            if (stroke.paint == null) {
                drawStamps(canvas, stroke.points);
                continue;
            }
            // Stored paints carry flag 1 for brush strokes and flag 2 for erase strokes.
            if (stroke.paint.getFlags() == 1) {
                stroke.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            } else if (stroke.paint.getFlags() == 2) {
                stroke.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            } else {
                continue;
            }
            canvas.drawPath(stroke.path, stroke.paint);
        }
        // The stroke in progress or the pending stamps are drawn last, on top of history.
        if (stampMode()) {
            drawStamps(canvas, stamps);
        } else {
            // The flag goes into the paint so the committed stroke replays as brush or erase.
            drawPaint.setXfermode(new PorterDuffXfermode(eraseMode ? PorterDuff.Mode.CLEAR : PorterDuff.Mode.SRC_OVER));
            drawPaint.setFlags(eraseMode ? 2 : 1);
            canvas.drawPath(currentPath, drawPaint);
        }
    }

    private void drawStamps(Canvas canvas, List<?> list) {
        Paint stampPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        for (Object item : list) {
            Stamp stamp = (Stamp) item;
            canvas.drawBitmap(stamp.bitmap, stamp.x, stamp.y, stampPaint);
        }
    }

    /**
     * A stamp needs a distance over 100px and at least randomOffset (0..149) from the last one.
     */
    private void addStampIfMoved(float x, float y) {
        float dx = Math.abs(x - touchX);
        float dy = Math.abs(y - touchY);
        float dist = (float) Math.sqrt(dx * dx + dy * dy);
        if (dist > 100 && dist >= randomOffset) {
            addStamp(x, y);
        }
    }

    /**
     * The touch point becomes the reference for the next distance check. In sequential mode the
     * images are taken in turn, else at random; each is rotated within the data's angle range
     * unless its rotation is fixed.
     */
    private void addStamp(float x, float y) {
        touchX = x;
        touchY = y;
        Random random = new Random();
        randomOffset = random.nextInt(150);
        Bitmap bitmap;
        if (drawImgData != null && drawImgData.isSort()) {
            if (stampIndex < 0 || stampIndex >= iconBitmaps.size()) {
                stampIndex = 0;
            }
            bitmap = iconBitmaps.get(stampIndex++);
        } else {
            bitmap = iconBitmaps.get(random.nextInt(iconBitmaps.size()));
        }
        if (bitmap == null) {
            return;
        }
        Bitmap placed = bitmap;
        if (drawImgData != null && !drawImgData.isNotRotate()) {
            int min = drawImgData.getMinRotate();
            int max = drawImgData.getMaxRotate();
            Matrix matrix = new Matrix();
            matrix.postRotate(min + random.nextInt(Math.max(1, max - min)));
            placed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // Centred on the touch point.
        stamps.add(new Stamp(x - placed.getWidth() / 2f, y - placed.getHeight() / 2f, placed));
    }

    /** Commits the path in progress as one stroke. */
    public void finishStroke() {
        // quadTo stopped at a midpoint, so this reaches the last sampled point.
        currentPath.lineTo(touchX, touchY);
        drawPaint.setFlags(eraseMode ? 2 : 1);
        drawCanvas.drawPath(currentPath, drawPaint);
        strokes.push(new BrushStroke(currentPath, drawPaint));
        // A fresh Path keeps the committed stroke's path from being reset by the next one.
        currentPath = new Path();
        strokeCount++;
        if (changeListener != null) {
            changeListener.onRequestRedraw();
        }
    }

    public boolean canUndo() {
        // Only strokes of the open session count.
        return strokeCount > 0 && !strokes.isEmpty();
    }

    public boolean canRedo() {
        return !redoStack.isEmpty();
    }

    /**
     * While drawing, takes back the newest stroke of the session; otherwise the newest saved
     * session as a whole.
     */
    public void undo() {
        if (brushDrawMode) {
            if (canUndo()) {
                redoStack.push(strokes.pop());
                strokeCount--;
            }
        } else if (!savedStrokeCounts.isEmpty()) {
            int count = savedStrokeCounts.removeLast();
            List<BrushStroke> group = new ArrayList<>();
            for (int i = 0; i < count && !strokes.isEmpty(); i++) {
                group.add(strokes.pop());
            }
            undoneGroups.push(group);
        }
        invalidate();
    }

    /** The reverse of undo: a stroke while drawing, else the newest session taken back. */
    public void redo() {
        if (brushDrawMode) {
            if (canRedo()) {
                strokes.push(redoStack.pop());
                strokeCount++;
            }
        } else if (!undoneGroups.isEmpty()) {
            List<BrushStroke> group = undoneGroups.pop();
            for (int i = group.size() - 1; i >= 0; i--) {
                strokes.push(group.get(i));
            }
            savedStrokeCounts.add(group.size());
        }
        invalidate();
    }
}
