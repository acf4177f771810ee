/*
 * Draws one public Path with a dashed, round-capped stroke. Owners such as FreeHandGuideView edit
 * path directly and call invalidate to show the change.
 */
package com.ixleto.sticker.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;

public class PathView extends View {
    public final Path path;
    public final Paint paint;

    public PathView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.path = new Path();
        this.paint = new Paint();
        setupPaint();
    }

    public PathView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.path = new Path();
        this.paint = new Paint();
        setupPaint();
    }

    public final void setupPaint() {
        this.paint.reset();
        this.paint.setStyle(Paint.Style.STROKE);
        // Sizes follow the system density, rounded to whole pixels. At density 3 the stroke is 9
        // px, and the dashes are 12 px long with 18 px gaps, starting at phase 0.
        this.paint.setStrokeWidth(Math.round(3.0f * Resources.getSystem().getDisplayMetrics().density));
        this.paint.setAntiAlias(true);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setPathEffect(new DashPathEffect(new float[]{(float) Math.round(Resources.getSystem().getDisplayMetrics().density * 4.0f), (float) Math.round(Resources.getSystem().getDisplayMetrics().density * 6.0f)}, 0.0f));
        this.paint.setColor(ContextCompat.getColor(PhotoApp.instance, R.color.colorSecond));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing while the path is empty, for example right after the owner resets it.
        if (!this.path.isEmpty()) {
            canvas.drawPath(this.path, this.paint);
        }
    }
}
