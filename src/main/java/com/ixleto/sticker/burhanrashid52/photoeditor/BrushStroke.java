/*
 * Holds one brush stroke as its own copies of the path and paint it was drawn with, plus a point
 * list and a scratch path. The three-argument constructor copies path and paint only when both are
 * non-null, and copies points only when the list is non-empty; the two-argument constructor always
 * copies and adds an empty tempPath.
 */
package com.ixleto.sticker.burhanrashid52.photoeditor;

import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

/**
 * 笔刷数据类
 */
public final class BrushStroke {
    public Paint paint;
    public Path path;
    public float width;
    public Path tempPath;
    public final ArrayList points = new ArrayList<>();

    public BrushStroke(Path path, Paint paint, ArrayList arrayList) {
        if (paint != null && path != null) {
            this.paint = new Paint(paint);
            this.path = new Path(path);
        }
        if (arrayList != null && arrayList.size() > 0) {
            points.clear();
            points.addAll(arrayList);
        }
    }

    public BrushStroke(Path path, Paint paint) {
        this.paint = new Paint(paint);
        this.path = new Path(path);
        this.tempPath = new Path();
    }
}
