/*
 * Lets the user trace a freehand cut line with one finger over a zoomable image and hands the
 * finished outline to a CutPathCallback. onTouchEvent keeps single-finger input for drawing: it
 * stores touch positions as image (source) coordinates in points, tracks the start and latest
 * touch in view coordinates, and picks which top corner shows a magnifier. onDraw maps the stored
 * points back to view coordinates on every frame, draws a dashed smoothed line, and paints a
 * circular magnifier from an offscreen bitmap that onReady creates. Touches with two or more
 * fingers go to the base image view for pan and pinch zoom. clearDrawing resets all stroke state.
 */
package com.ixleto.sticker.zalvotor;

import ads.util.AdHelper;

import zalvotor.ui.CutPathCallback;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorrelin.photoeditor.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FreehandView extends SubsamplingScaleImageView implements View.OnTouchListener {
    /**
     * A stroke is handed on only if it has more than this many points; with exactly 3 it is
     * discarded on release.
     */
    public final int minPoints = 3;
    public CutPathCallback pathCallback;
    /**
     * Shape selector: 3 is freehand; createShapePath turns 1 into an oval and 2 into a rectangle.
     */
    public final int tool = 3;
    public final Paint linePaint = new Paint();
    public final Paint borderPaint = new Paint();
    /**
     * Line width in pixels, derived from screen density in the constructor; it also sets the point
     * spacing threshold and the minimum shape size.
     */
    public final int strokeWidth;
    /**
     * Stroke points in source (image) coordinates, so they stay attached to the image when the
     * view pans or zooms; null until the first move of a stroke.
     */
    public ArrayList<PointF> points;
    public final Path path = new Path();
    /**
     * Last accepted touch position, in view coordinates; movement is measured against it before a
     * new point is added.
     */
    public PointF lastPoint;
    /**
     * Position of the last ACTION_DOWN, in view coordinates.
     */
    public PointF startPoint;
    /**
     * Finger position in view coordinates; the magnifier centers its enlarged view on this point.
     */
    public final PointF touchPoint = new PointF();
    /**
     * Canvas over the offscreen bitmap that feeds zoomPaint's shader; it stays null until onReady
     * runs.
     */
    public Canvas bitmapCanvas;
    public final Paint zoomPaint = new Paint();
    public final Matrix shaderMatrix;
    public final Paint shadowPaint = new Paint();
    public final Paint pointerPaint = new Paint();
    /**
     * tempPoint and previousPoint are reused by onDraw on every frame.
     */
    public final PointF tempPoint = new PointF();
    public PointF previousPoint = new PointF();
    public float zoomScale = 1.5f;
    public float zoomRadius = 140.0f;
    public float zoomOutlineWidth = 10.0f;
    public float zoomMargin = 15.0f;
    public float cornerSize = 330.0f;
    /**
     * zoomRight draws the magnifier in the top-left corner and zoomLeft draws it in the top-right
     * corner, which keeps the lens on the side away from the finger.
     */
    public boolean zoomRight;
    public boolean zoomLeft;
    public boolean zooming;

    public FreehandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        setOnTouchListener(this);
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // Example: densityDpi 480 gives 480 / 60 = 8, then 8 / 5 = 1.6, then 1.6 * 3 = 4.8, which
        // is truncated to 4 px. At densityDpi 160 the result is 1 px.
        this.strokeWidth = (int) (((resources.getDisplayMetrics().densityDpi / 60.0f) / 5.0f) * 3);
        this.zoomScale = 1.5f;
        this.zoomRadius = context.getResources().getDimension(R.dimen.zoom_radius);
        this.zoomOutlineWidth = context.getResources().getDimension(R.dimen.zoom_outline_width);
        this.zoomMargin = context.getResources().getDimension(R.dimen.zoom_margin);
        context.getResources().getDimension(R.dimen.zoom_pointer_size);
        // Corner zone that flips the magnifier to the other side, equal to the lens diameter plus
        // margins on both sides. Example: radius 140, outline 10 and margin 15 give (15 + 10 +
        // 140) * 2 = 330.
        this.cornerSize = (this.zoomMargin + this.zoomOutlineWidth + this.zoomRadius) * 2.0f;
        this.shaderMatrix = new Matrix();
        // Dashes 10 px long with 20 px gaps, shared by both stroke paints so the border dashes
        // line up under the line dashes.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10.0f, 20.0f}, 0.0f);
        int lineColor = ContextCompat.getColor(context, R.color.color_80FFFF);
        int borderColor = ContextCompat.getColor(context, R.color.color_80FFFF);
        this.linePaint.setAntiAlias(true);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeCap(Paint.Cap.ROUND);
        this.linePaint.setStrokeWidth(this.strokeWidth);
        this.linePaint.setColor(lineColor);
        this.linePaint.setPathEffect(dashPathEffect);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeCap(Paint.Cap.ROUND);
        // The border is 1.4 times wider than the line and is drawn first, so it shows as an edge
        // around the thinner line.
        this.borderPaint.setStrokeWidth(this.strokeWidth * 1.4f);
        this.borderPaint.setColor(borderColor);
        this.borderPaint.setPathEffect(dashPathEffect);
        this.shadowPaint.setAntiAlias(true);
        this.shadowPaint.setStyle(Paint.Style.FILL);
        // Translucent black (alpha 50) for the ring behind the lens; pointerPaint's color is
        // switched between black and white while the crosshair dot is drawn.
        this.shadowPaint.setColor(-16777216);
        this.shadowPaint.setAlpha(50);
        this.pointerPaint.setAntiAlias(true);
        this.pointerPaint.setStyle(Paint.Style.FILL);
        this.pointerPaint.setColor(-1);
        this.zoomPaint.setAntiAlias(true);
    }

    /**
     * Builds an oval (shape 1) or rectangle (shape 2) spanning startPoint and lastPoint; any other
     * shape gives an empty path. With sourceCoords true, both corners are first mapped into image
     * coordinates. Both points must be set, or it throws.
     */
    public final Path createShapePath(int shape, boolean sourceCoords) {
        Path path = new Path();
        PointF startPoint = this.startPoint;
        if (startPoint == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        PointF start = sourceCoords ? viewToSourceCoord(new PointF(startPoint.x, startPoint.y)) : new PointF(startPoint.x, startPoint.y);
        PointF lastPoint = this.lastPoint;
        if (lastPoint == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        PointF end = sourceCoords ? viewToSourceCoord(new PointF(lastPoint.x, lastPoint.y)) : new PointF(lastPoint.x, lastPoint.y);
        if (start == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        if (end == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Puts the corners in left/top/right/bottom order. Example: start (50,80) and end (20,30)
        // match none of the first three cases, so the last case gives RectF(20,30,50,80).
        RectF bounds = start.x < end.x && start.y < end.y ? new RectF(start.x, start.y, end.x, end.y) : start.x < end.x && start.y > end.y ? new RectF(start.x, end.y, end.x, start.y) : !(start.x <= end.x) && !(start.y >= end.y) ? new RectF(end.x, start.y, start.x, end.y) : new RectF(end.x, end.y, start.x, start.y);
        if (shape == 1) {
            path.addOval(bounds, Path.Direction.CW);
        }
        if (shape == 2) {
            path.addRect(bounds, Path.Direction.CW);
        }
        return path;
    }

    /**
     * Drops the points and both anchors so that the next stroke starts fresh, then wipes the
     * magnifier bitmap.
     */
    public final void clearDrawing() {
        this.points = null;
        this.path.reset();
        this.lastPoint = null;
        this.startPoint = null;
        try {
            // Any exception is swallowed; for example, bitmapCanvas is still null if this runs
            // before onReady.
            this.bitmapCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        } catch (Exception unused) {
        }
        invalidate();
    }

    @Override // com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The base class draws the image first, so the stroke is painted over it.
        super.onDraw(canvas);
        if (isReady()) {
            int tool = this.tool;
            Paint linePaint = this.linePaint;
            Paint borderPaint = this.borderPaint;
            if (tool == 3) {
                ArrayList<PointF> points = this.points;
                // At least two points are needed to form a segment; otherwise only the image is
                // shown.
                if (points == null || points.size() < 2) {
                    return;
                }
                // The path is rebuilt on every frame from source coordinates, so the line follows
                // the current pan and zoom.
                this.path.reset();
                ArrayList<PointF> pointsForX = this.points;
                if (pointsForX == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                float firstX = pointsForX.get(0).x;
                ArrayList<PointF> pointsForY = this.points;
                if (pointsForY == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                sourceToViewCoord(firstX, pointsForY.get(0).y, this.previousPoint);
                this.path.moveTo(this.previousPoint.x, this.previousPoint.y);
                ArrayList<PointF> pointsForSize = this.points;
                if (pointsForSize == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                int size = pointsForSize.size();
                for (int index = 1; index < size; index++) {
                    ArrayList<PointF> segmentPointsX = this.points;
                    if (segmentPointsX == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    float pointX = segmentPointsX.get(index).x;
                    ArrayList<PointF> segmentPointsY = this.points;
                    if (segmentPointsY == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    float pointY = segmentPointsY.get(index).y;
                    PointF current = this.tempPoint;
                    sourceToViewCoord(pointX, pointY, current);
                    Path path = this.path;
                    PointF previous = this.previousPoint;
                    float previousX = previous.x;
                    float previousY = previous.y;
                    // Each segment uses the previous point as control and the midpoint to the
                    // current point as end, which gives a smooth curve through the midpoints.
                    // Example: previous (0,0), current (10,4) gives control (0,0) and end (5,2).
                    path.quadTo(previousX, previousY, (current.x + previousX) / 2.0f, (current.y + previousY) / 2.0f);
                    this.previousPoint.set(current);
                }
                canvas.drawPath(this.path, borderPaint);
                canvas.drawPath(this.path, linePaint);
                // The magnifier is only drawn during freehand drawing and only while a side flag
                // is set; a second finger clears both flags.
                if (this.zoomRight || this.zoomLeft) {
                    Canvas zoomCanvas = this.bitmapCanvas;
                    if (zoomCanvas != null) {
                        // Redraws the image and the stroke into the offscreen bitmap, which is the
                        // texture the zoomPaint shader samples.
                        super.onDraw(zoomCanvas);
                        zoomCanvas.drawPath(this.path, borderPaint);
                        zoomCanvas.drawPath(this.path, linePaint);
                    }
                    boolean zoomRight = this.zoomRight;
                    Paint shadowPaint = this.shadowPaint;
                    float zoomScale = this.zoomScale;
                    Paint pointerPaint = this.pointerPaint;
                    PointF touchPoint = this.touchPoint;
                    Paint zoomPaint = this.zoomPaint;
                    Matrix matrix = this.shaderMatrix;
                    float zoomMargin = this.zoomMargin;
                    float zoomOutlineWidth = this.zoomOutlineWidth;
                    float zoomRadius = this.zoomRadius;
                    // Magnifier in the top-left corner
                    if (zoomRight) {
                        Shader shader = zoomPaint.getShader();
                        if (shader == null) {
                            // No shader exists before onReady, so the lens is skipped.
                            return;
                        }
                        matrix.reset();
                        // Scales the image 1.5 times around the finger, which leaves the finger
                        // point where it is, and then shifts it by c - touch in each axis, where c
                        // = radius + outline + margin. The finger point therefore ends at (c, c),
                        // the lens center.
                        matrix.postScale(zoomScale, zoomScale, touchPoint.x, touchPoint.y);
                        matrix.postTranslate(-(touchPoint.x - zoomRadius - zoomOutlineWidth - zoomMargin), -(touchPoint.y - zoomRadius - zoomOutlineWidth - zoomMargin));
                        shader.setLocalMatrix(matrix);
                        float outerRadius = zoomRadius + zoomOutlineWidth;
                        float center = outerRadius + zoomMargin;
                        // Draw order: a shadow disc slightly larger than the lens, the magnified
                        // image, then a black dot with a smaller white dot on top to mark the
                        // exact touch point.
                        canvas.drawCircle(center, center, outerRadius, shadowPaint);
                        canvas.drawCircle(center, center, zoomRadius, zoomPaint);
                        pointerPaint.setColor(-16777216);
                        canvas.drawCircle(center, center, zoomOutlineWidth * 1.2f, pointerPaint);
                        pointerPaint.setColor(-1);
                        canvas.drawCircle(center, center, zoomOutlineWidth, pointerPaint);
                    }
                    // Magnifier in the top-right corner
                    boolean zoomLeft = this.zoomLeft;
                    if (zoomLeft) {
                        Shader rightShader = zoomPaint.getShader();
                        if (rightShader == null) {
                            return;
                        }
                        matrix.reset();
                        matrix.postScale(zoomScale, zoomScale, touchPoint.x, touchPoint.y);
                        // Same as the left lens, except the x shift moves the finger point to
                        // width - c, the center of the right-side lens.
                        matrix.postTranslate(getWidth() - (touchPoint.x + zoomRadius + zoomOutlineWidth + zoomMargin), -(touchPoint.y - zoomRadius - zoomOutlineWidth - zoomMargin));
                        rightShader.setLocalMatrix(matrix);
                        // offset is -c, so width + offset is the x center of the right lens,
                        // mirroring the left lens.
                        float offset = -zoomRadius - zoomOutlineWidth - zoomMargin;
                        float outerRadius = zoomRadius + zoomOutlineWidth;
                        float centerY = zoomMargin + outerRadius;
                        canvas.drawCircle(getWidth() + offset, centerY, outerRadius, shadowPaint);
                        canvas.drawCircle(getWidth() + offset, centerY, zoomRadius, zoomPaint);
                        pointerPaint.setColor(-16777216);
                        canvas.drawCircle(getWidth() + offset, centerY, zoomOutlineWidth * 1.2f, pointerPaint);
                        pointerPaint.setColor(-1);
                        canvas.drawCircle(offset + getWidth(), centerY, zoomOutlineWidth, pointerPaint);
                    }
                }
            } else if (this.startPoint != null && this.lastPoint != null) {
                // Non-freehand shapes are previewed in view coordinates, because startPoint and
                // lastPoint are stored that way.
                canvas.drawPath(createShapePath(tool, false), borderPaint);
                canvas.drawPath(createShapePath(tool, false), linePaint);
            }
        }
    }

    @Override // com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
    public final void onReady() {
        super.onReady();
        // The bitmap is sized to the view at the moment the image becomes ready. The shader shares
        // shaderMatrix, which onDraw updates per frame.
        Bitmap createBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        this.bitmapCanvas = new Canvas(createBitmap);
        BitmapShader bitmapShader = new BitmapShader(createBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(this.shaderMatrix);
        this.zoomPaint.setShader(bitmapShader);
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        // Sends listener calls to onTouchEvent so that both entry points behave the same.
        return onTouchEvent(motionEvent);
    }

    @Override // com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView, android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        motionEvent.getActionMasked();
        // Only a single finger draws. With more fingers the magnifier is hidden and the event goes
        // to the base class for pan and zoom.
        if (motionEvent.getPointerCount() == 1) {
            // A finger in the top-left corner zone moves the lens to the top-right, and a finger
            // in the top-right zone moves it to the top-left. Elsewhere the current side is kept,
            // with top-left as the default.
            if (motionEvent.getX() <= this.cornerSize && motionEvent.getY() <= this.cornerSize) {
                this.zoomRight = false;
                this.zoomLeft = true;
            } else if (motionEvent.getX() >= getWidth() - this.cornerSize && motionEvent.getY() <= this.cornerSize) {
                this.zoomLeft = false;
                this.zoomRight = true;
            } else if (!this.zoomRight && !this.zoomLeft) {
                this.zoomLeft = false;
                this.zoomRight = true;
            }
            // Before the image is ready, single-finger events also fall through to the base class.
            if (isReady()) {
                int actionMasked = motionEvent.getActionMasked();
                int strokeWidth = this.strokeWidth;
                int tool = this.tool;
                // Start and last points are recorded in view coordinates.
                if (actionMasked == MotionEvent.ACTION_DOWN) {
                    this.startPoint = new PointF(motionEvent.getX(), motionEvent.getY());
                    this.lastPoint = new PointF(motionEvent.getX(), motionEvent.getY());
                }
                if (actionMasked == MotionEvent.ACTION_MOVE) {
                    // Maps the finger into image coordinates. touchPoint gets the same position
                    // mapped back to view coordinates.
                    PointF sourcePoint = viewToSourceCoord(motionEvent.getX(), motionEvent.getY());
                    if (sourcePoint == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    sourceToViewCoord(sourcePoint.x, sourcePoint.y, this.touchPoint);
                    PointF startPoint = this.startPoint;
                    PointF firstPoint;
                    if (startPoint != null) {
                        PointF startSourceX = viewToSourceCoord(startPoint);
                        if (startSourceX == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        float firstX = startSourceX.x;
                        PointF startPointForY = this.startPoint;
                        if (startPointForY == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        PointF startSourceY = viewToSourceCoord(startPointForY);
                        if (startSourceY == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        firstPoint = new PointF(firstX, startSourceY.y);
                    } else {
                        firstPoint = null;
                    }
                    if (this.startPoint != null) {
                        // Spacing threshold: strokeWidth * 2 divided by the current zoom scale.
                        // Example: width 4 at scale 2 gives 8 / 2 = 4, and the finger must move at
                        // least that far in x or in y from lastPoint.
                        float minDistance = (strokeWidth * 2) / getScale();
                        if (this.lastPoint == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        float dx = Math.abs(motionEvent.getX() - this.lastPoint.x);
                        float dy = Math.abs(motionEvent.getY() - this.lastPoint.y);
                        if (motionEvent.getPointerCount() == 1) {
                            // The first move of a stroke seeds the list with the start point in
                            // image coordinates, so the line begins where the finger went down.
                            if (this.points == null) {
                                ArrayList<PointF> newPoints = new ArrayList<>();
                                this.points = newPoints;
                                if (firstPoint == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                newPoints.add(firstPoint);
                            }
                            // For shapes, lastPoint follows every move so the preview tracks the
                            // finger. For freehand, lastPoint only advances when a point is
                            // accepted, so slow drags still add points once they have gone far
                            // enough.
                            if (tool != 3) {
                                if (dx >= minDistance || dy >= minDistance) {
                                    ArrayList<PointF> currentPoints = this.points;
                                    if (currentPoints == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    currentPoints.add(sourcePoint);
                                }
                                this.lastPoint.x = motionEvent.getX();
                                this.lastPoint.y = motionEvent.getY();
                            } else if (dx >= minDistance || dy >= minDistance) {
                                ArrayList<PointF> currentPoints = this.points;
                                if (currentPoints == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                currentPoints.add(sourcePoint);
                                this.lastPoint.x = motionEvent.getX();
                                this.lastPoint.y = motionEvent.getY();
                            }
                        }
                        // Redraw is requested even when no point was added, so that the magnifier
                        // follows the finger.
                        invalidate();
                    }
                }
                // The finished stroke is evaluated only if a callback is registered.
                if (actionMasked == MotionEvent.ACTION_UP && this.pathCallback != null) {
                    ArrayList<PointF> currentPoints = this.points;
                    if (currentPoints != null) {
                        if (currentPoints.size() <= this.minPoints) {
                            clearDrawing();
                        } else if (tool != 3) {
                            if (this.startPoint == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (this.lastPoint == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            float dx = Math.abs(this.startPoint.x - this.lastPoint.x);
                            float dy = Math.abs(this.startPoint.y - this.lastPoint.y);
                            // A shape must span at least five stroke widths in x or in y; smaller
                            // drags are discarded. Example: width 4 needs a 20 px drag.
                            float minSize = strokeWidth * 5;
                            if (dx >= minSize || dy >= minSize) {
                                this.pathCallback.invoke(createShapePath(tool, true));
                            } else {
                                clearDrawing();
                            }
                        } else {
                            // Rebuilds the curve in image coordinates using the same midpoint
                            // scheme as onDraw, so the cut matches the outline the user saw.
                            Path path = new Path();
                            path.reset();
                            PointF previous = currentPoints.get(0);
                            path.moveTo(previous.x, previous.y);
                            int size = currentPoints.size();
                            for (int index = 1; index < size; index++) {
                                PointF current = currentPoints.get(index);
                                float previousX = previous.x;
                                float previousY = previous.y;
                                path.quadTo(previousX, previousY, (current.x + previousX) / 2.0f, (current.y + previousY) / 2.0f);
                                previous = current;
                            }
                            PointF last = (PointF) CollectionsKt.last(currentPoints);
                            float lastX = last.x;
                            float previousX = previous.x;
                            float lastY = last.y;
                            float previousY = previous.y;
                            // After the loop, previous is the last point, so this segment runs
                            // from the last midpoint to the exact final point. The delivered path
                            // therefore ends where the finger stopped, not at a midpoint.
                            path.quadTo((previousX + lastX) / 2.0f, (previousY + lastY) / 2.0f, lastX, lastY);
                            this.pathCallback.invoke(path);
                        }
                    }
                }
                invalidate();
                // Consuming the event stops the base class from panning during a single-finger
                // stroke.
                return true;
            }
        } else {
            if (this.zooming) {
                AdHelper.getInstance().getClass();
                AdHelper.logAnalyticsEvent(null, "freehandcrop_zoom");
                this.zooming = false;
            }
            // Hides the magnifier while two or more fingers are down.
            this.zoomRight = false;
            this.zoomLeft = false;
        }
        return super.onTouchEvent(motionEvent);
    }
}
