/*
 * Freehand drawing layer that turns touch gestures into smoothed path strokes (brush or eraser) or
 * scattered stamp bitmaps. Each finished gesture becomes a DrawAction on an undo stack that onDraw
 * replays every frame: touch down starts a path or places a first stamp, moves extend it, and
 * touch up commits one action and bumps strokeCount. strokeCount counts actions since the last
 * saveUndoGroup, which files that count on undoGroupCounts so undoGroup and redoGroup can move a
 * whole group between the stacks at once. The view starts hidden and ignores touches until a
 * setter calls setDrawingEnabled(true).
 */
package ja.burhanrashid52.photoeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import ja.burhanrashid52.data.BrushConfig;
import ja.burhanrashid52.data.BrushStamp;

public class BrushDrawingView extends View {

    public float brushSize = 25.0f;
    public float eraserSize = 50.0f;
    public int opacity = 255;
    /**
     * Used as stacks: push and pop work at the head, so index 0 is the newest action and the last
     * index the oldest.
     */
    protected final LinkedList<DrawAction> undoStack = new LinkedList<>();
    protected final LinkedList<DrawAction> redoStack = new LinkedList<>();
    /**
     * Each entry is the number of actions in one saved group, newest group first.
     */
    private final LinkedList<Integer> undoGroupCounts = new LinkedList<>();
    private final LinkedList<Integer> redoGroupCounts = new LinkedList<>();
    protected final Paint paint = new Paint();
    /**
     * Read by onDraw each frame to pick the transfer mode and marker flag for the live path, which
     * commitPath then stores with the action.
     */
    boolean eraseMode = false;
    boolean stampMode = false;
    /**
     * Position of the last placed stamp, the origin for the spacing check in addStampIfMoved.
     */
    float touchX = 0, touchY = 0;
    BrushConfig brushConfig;
    /**
     * Stamps placed during the current gesture, drawn live until touch up turns them into one
     * action.
     */
    private ArrayList<BrushStamp> stamps = new ArrayList<>();
    List<Bitmap> stampBitmaps = new ArrayList<>();
    /**
     * Random extra spacing from 0 to 149, drawn again each time a stamp is placed.
     */
    public int randomOffset = 0;
    public int stampIndex = 0;
    protected Canvas bitmapCanvas;
    protected Path drawPath;
    protected float lastX;
    protected float lastY;
    protected BrushDrawingListener listener;
    /**
     * Counts actions added since the last saveUndoGroup; it can dip below zero inside undoGroup,
     * which restores it afterwards.
     */
    protected Integer strokeCount = 0;
    private boolean drawingEnabled;

    public BrushDrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Gives the view its own layer, so CLEAR-mode eraser strokes clear pixels only within that
        // layer.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        paint.setColor(Color.BLACK);
        initDrawing();
        setVisibility(GONE);
    }

    /**
     * Disabling only stops touch handling and leaves the view visible. Enabling shows the view and
     * runs initDrawing, which discards any unfinished path and resets width to brushSize, alpha to
     * opacity and the mode to SRC_OVER.
     */
    public void setDrawingEnabled(boolean enabled) {
        drawingEnabled = enabled;
        if (enabled) {
            setVisibility(VISIBLE);
            drawingEnabled = true;
            initDrawing();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (drawingEnabled) {
            float eventX = event.getX();
            float eventY = event.getY();
            // getAction is compared directly, so pointer down and up of extra fingers match no
            // case and only trigger the redraw below.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (stampMode) {
                        // force places a stamp at the touch point whatever the spacing.
                        addStampIfMoved(eventX, eventY, true);
                        if (listener != null) {
                            listener.onStartDrawing();
                        }
                    } else {
                        // A new path stroke empties the redo stack, since the undone actions no
                        // longer follow the current history.
                        redoStack.clear();
                        drawPath.reset();
                        drawPath.moveTo(eventX, eventY);
                        lastX = eventX;
                        lastY = eventY;
                        if (listener != null) {
                            listener.onStartDrawing();
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (stampMode) {
                        addStampIfMoved(eventX, eventY, false);
                    } else {
                        float dx = Math.abs(eventX - lastX);
                        float dy = Math.abs(eventY - lastY);
                        // Moves under 4 pixels on both axes are dropped and the anchor stays put,
                        // so small jitters add up until they pass the threshold.
                        if (dx >= 4 || dy >= 4) {
                            // Uses the previous point as the control point and the midpoint to the
                            // new point as the end, which smooths the curve; last (0,0) and event
                            // (10,4) add a curve ending at (5,2).
                            drawPath.quadTo(lastX, lastY, (eventX + lastX) / 2, (eventY + lastY) / 2);
                            lastX = eventX;
                            lastY = eventY;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (stampMode) {
                        // All stamps from the gesture become one action, so a single undoStroke
                        // removes the whole gesture.
                        undoStack.push(new DrawAction(null, null, stamps));
                        strokeCount++;
                        stamps.clear();
                        if (listener != null) {
                            listener.onStopDrawing();
                        }
                    } else {
                        commitPath();
                    }
                    break;
            }
            // Every event handled while enabled, including unmatched actions, requests a redraw
            // and is consumed.
            invalidate();
            return true;
        } else
            return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap throws on a zero width or height, so the old canvas is kept until a
        // real size arrives.
        if (w != 0 && h != 0) {
            Bitmap mbitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(mbitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Walks from the last index down to 0, replaying the oldest action first so later strokes
        // and erasures land on top of earlier ones.
        for (int i = undoStack.size() - 1; i >= 0; i--) {
            DrawAction action = undoStack.get(i);
            final List<BrushStamp> undoStamps = action.stamps;
            if (undoStamps != null && undoStamps.size() > 0) {
                for (BrushStamp stamp : undoStamps) {
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                    canvas.drawBitmap(stamp.getBitmap(), stamp.getX(), stamp.getY(), paint);
                }
            } else {
                final Paint storedPaint = action.getPaint();
                if (storedPaint != null) {
                    // Stored paints carry flag 1 for brush strokes and flag 2 for erase strokes
                    if (storedPaint.getFlags() == 1) {
                        storedPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                    } else if (storedPaint.getFlags() == 2) {
                        storedPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    } else continue;
                    canvas.drawPath(action.path, storedPaint);
                }
            }
        }

        // Live content is the pending stamps, or the path in progress drawn in erase or brush
        // mode.
        if (stampMode) {
            for (BrushStamp stamp : stamps) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                canvas.drawBitmap(stamp.getBitmap(), stamp.getX(), stamp.getY(), paint);
            }
        } else {
            if (eraseMode) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                // setFlags replaces the whole flag set; the 2 here or the 1 below is what onDraw
                // later reads to replay the committed stroke.
                paint.setFlags(2);
                canvas.drawPath(drawPath, paint);
            } else {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                paint.setFlags(1);
                canvas.drawPath(drawPath, paint);
            }
        }
    }

    /**
     * Decodes every drawable id once, in list order, so addStamp can index stampBitmaps with the
     * same positions as getDrawableIds.
     */
    public void setBrushConfig(BrushConfig brushConfig) {
        this.brushConfig = brushConfig;
        List<Integer> resIds = brushConfig.getDrawableIds();
        stampBitmaps.clear();
        for (Integer resId : resIds) {
            stampBitmaps.add(BitmapFactory.decodeResource(getResources(), resId));
        }
    }

    public BrushDrawingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Unless forced, a stamp is added only when the finger is more than 100 pixels from the last
     * stamp and at least randomOffset away. With the last stamp at (0,0), a move to (60,80) is
     * exactly 100 and is skipped; (90,90) is about 127.3 and is placed when randomOffset is 127 or
     * less.
     */
    private void addStampIfMoved(float eventX, float eventY, boolean force) {
        if (!force) {
            float x = Math.abs(eventX - touchX);
            float y = Math.abs(eventY - touchY);
            float dist = (float) Math.abs(Math.sqrt((x * x) + (y * y)));
            if (dist <= 100) {
                return;
            }
            if (dist < randomOffset) {
                return;
            }
        }
        addStamp(eventX, eventY);
    }

    /**
     * Called from the constructor and from each setDrawingEnabled(true); setAlpha runs after any
     * earlier setColor, so opacity overrides the alpha of the chosen colour.
     */
    private void initDrawing() {
        drawPath = new Path();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(brushSize);
        paint.setAlpha(opacity);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    }

    /**
     * Math.random stays below 1, so the result runs from 0 to max-1, and max 0 gives 0.
     */
    public int randomIndex(int max) {
        return (int) (Math.random() * max);
    }

    public int randomInRange(int min, int max) {
        Random rand = new Random();
        // The bound is max-min+1, so min -30 and max 30 give -30..30. nextInt throws when max is
        // below min.
        return rand.nextInt(max - min + 1) + min;
    }

    /**
     * Sets width, marker flag 2 and CLEAR directly but leaves eraseMode unchanged; onDraw sets the
     * live path's mode and flag from eraseMode each frame.
     */
    public void enableEraser() {
        drawingEnabled = true;
        paint.setFlags(2);
        paint.setStrokeWidth(eraserSize);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setEraserSize(float eraserSize) {
        this.eraserSize = eraserSize;
        // Order matters: setDrawingEnabled runs initDrawing, which resets width and mode to brush
        // values, so enableEraser must come after it.
        setDrawingEnabled(true);
        enableEraser();
    }

    /**
     * Requires setBrushConfig with at least one drawable, since stampBitmaps.get fails on an empty
     * list. Sequential configs cycle through the bitmaps, so three ids give picks 0, 1, 2, 0;
     * otherwise the pick is random.
     */
    public void addStamp(float touchX, float touchY) {
        this.touchX = touchX;
        this.touchY = touchY;
        randomOffset = randomIndex(150);
        Bitmap bitmap;
        if (brushConfig.isSequential()) {
            if (stampIndex <= -1 || stampIndex >= brushConfig.getDrawableIds().size()) {
                stampIndex = 0;
            }
            bitmap = stampBitmaps.get(stampIndex);
            stampIndex++;
        } else {
            bitmap = stampBitmaps.get(randomIndex(stampBitmaps.size()));
        }
        if (bitmap != null) {
            BrushStamp stamp;
            // Centres the bitmap on the touch using integer division on its size, so a
            // 51-pixel-wide bitmap at x 100 starts at 75.
            float x = touchX - bitmap.getWidth() / 2;
            float y = touchY - bitmap.getHeight() / 2;
            Bitmap newBitmap = null;
            if (!brushConfig.isFixedAngle()) {
                Matrix matrix = new Matrix();
                // Rotates by a random whole number of degrees from getMinAngle to getMaxAngle
                // inclusive.
                matrix.postRotate(randomInRange(brushConfig.getMinAngle(), brushConfig.getMaxAngle()));
                newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            }
            if (newBitmap == null)
                newBitmap = bitmap.copy(bitmap.getConfig(), true);
            stamp = new BrushStamp(x, y, newBitmap);
            stamps.add(stamp);
        }
    }

    public void setListener(BrushDrawingListener listener) {
        this.listener = listener;
    }

    public void setBrushSize(float size) {
        this.brushSize = size;
        setDrawingEnabled(true);
    }

    public void setBrushColor(@ColorInt int color) {
        paint.setColor(color);
        setDrawingEnabled(true);
    }

    public void setStampMode(boolean stampMode) {
        this.stampMode = stampMode;
        setDrawingEnabled(true);
    }

    public boolean hasRedo() {
        return !redoStack.isEmpty();
    }

    /**
     * Only true changes anything; false is ignored.
     */
    public void setBrushEnabled(boolean enable) {
        if (enable)
            enableBrush(true);
    }

    /**
     * Also needs strokeCount above zero, so actions already filed into a saved group are not
     * undoable here.
     */
    public boolean hasUndo() {
        return strokeCount > 0 && !undoStack.isEmpty();
    }

    public void clearCanvas() {
        // clear undo, redo stacks
        undoStack.clear();
        redoStack.clear();
        undoGroupCounts.clear();
        redoGroupCounts.clear();
        strokeCount = 0;

        // clear canvas
        if (bitmapCanvas != null)
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        invalidate();
    }

    public void enableBrush(boolean enable) {
        setDrawingEnabled(enable);
        // Flag 1 marks brush strokes; width and mode are reset by initDrawing only when enable is
        // true.
        paint.setFlags(1);
    }

    /**
     * Moves the newest action to the redo stack; onDraw stops replaying it, so no pixels need
     * restoring.
     */
    public void undoStroke() {
        if (!undoStack.isEmpty()) {
            redoStack.push(undoStack.pop());
            strokeCount--;
            invalidate();
        }
    }

    public void setEraseMode(boolean eraseMode) {
        this.eraseMode = eraseMode;
        if (eraseMode) {
            enableEraser();
        } else {
            // Leaving erase mode restores only the width, because onDraw sets flag and mode from
            // eraseMode.
            paint.setStrokeWidth(brushSize);
        }
    }

    /*
     * Undo the next saved group of draw operations.
     * Draw operations are added to a group by calling saveUndoGroup.
     * Returns true if more groups remain to be undone.
     */
    public boolean undoGroup() {
        if (!undoGroupCounts.isEmpty()) {
            int count = undoGroupCounts.pop();
            redoGroupCounts.push(count);
            // Each undoStroke decrements strokeCount, so the value is saved and put back; with
            // strokeCount 0 and a group of 3 it would otherwise end at -3. The listener fires even
            // when no group existed.
            int groupStrokeCount = strokeCount;
            while (count > 0) {
                undoStroke();
                count--;
            }
            strokeCount = groupStrokeCount;

            invalidate();
        }

        // fire the undo listener
        if (listener != null) {
            listener.onUndoGroup(this);
        }

        return !undoGroupCounts.isEmpty();
    }

    /**
     * Drops earlier redo entries first, then undoes only while hasUndo holds, which covers the
     * current unsaved group; the actions undone here end on the redo stack. Always returns true.
     */
    public boolean undoAll() {
        redoStack.clear();
        while(hasUndo()) {
            undoIfPossible();
        }
        strokeCount = 0;
        if (listener != null) {
            listener.onHistoryChanged();
        }
        return true;
    }

    /*
     * Redo the last undone draw operation.
     * If there is no operation to redo, then this returns false.
     * Otherwise returns true.
     */
    public boolean redoStroke() {
        if (!redoStack.isEmpty()) {
            undoStack.push(redoStack.pop());
            strokeCount++;
            invalidate();
            return true;
        }
        return false;
    }

    public boolean redoGroup() {
        if (!redoGroupCounts.isEmpty()) {
            int count = redoGroupCounts.pop();
            undoGroupCounts.push(count);
            // strokeCount is saved and restored for the same reason as in undoGroup, since each
            // redoStroke increments it.
            int groupStrokeCount = strokeCount;
            while (count > 0) {
                redoStroke();
                count--;
            }
            strokeCount = groupStrokeCount;

            invalidate();
        }

        // fire the redo listener
        if (listener != null) {
            listener.onRedoGroup(this);
        }

        return !redoGroupCounts.isEmpty();
    }

    /*
     * Close the current group of draw operations so it can be undone as a whole.
     * Always returns true.
     */
    public boolean saveUndoGroup() {
        redoStack.clear();

        // Files the current count, so three strokes since the last save become one group of 3 and
        // the next group starts from 0.
        undoGroupCounts.push(strokeCount);
        strokeCount = 0;

        // fire the save listener
        if (listener != null) {
            listener.onHistoryChanged();
            listener.onSaveUndoGroup(this);
        }

        return true;
    }

    /**
     * Requires bitmapCanvas, which exists only after onSizeChanged with a non-zero size. It ends
     * the path at the last accepted point, draws it into the offscreen bitmap, and records it with
     * the paint as onDraw last configured it.
     */
    protected void commitPath() {

        drawPath.lineTo(lastX, lastY);
        bitmapCanvas.drawPath(drawPath, paint);
        undoStack.push(new DrawAction(drawPath, paint, null));

        drawPath = new Path();
        strokeCount++;

        if (listener != null) {
            listener.onStopDrawing();
        }
    }

    /**
     * Stays within the current group: once strokeCount reaches 0 it returns false even if older
     * actions remain.
     */
    public boolean undoIfPossible() {
        if (strokeCount > 0) {
            undoStroke();
            return true;
        }
        return false;
    }
}
