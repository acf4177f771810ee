package com.ixleto.sticker.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.util.AppUtils;

import com.dorrelin.photoeditor.R;

/**
 * The editor's source image view: it draws dashed centre guide lines over its bitmap while
 * PhotoEditorView.showGuideLines is on (while the image is being moved).
 */
public class FilterImageView extends AppCompatImageView {

    private final Paint guidePaint = new Paint();
    private int lineInset;

    public FilterImageView(Context context) {
        super(context);
        // Dashes of 2dp drawn and 2dp gap; the guide ends stop 18dp inside the bitmap edges.
        int size2dp = context.getResources().getDimensionPixelOffset(R.dimen.size_2dp);
        lineInset = context.getResources().getDimensionPixelOffset(R.dimen.size_18dp);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setAntiAlias(true);
        guidePaint.setStrokeWidth(size2dp);
        guidePaint.setColor(ContextCompat.getColor(context, R.color.color_87D5DEE5));
        guidePaint.setPathEffect(new DashPathEffect(new float[]{size2dp, size2dp}, 0));
    }

    /** The image as a bitmap, or null without one; converted on every call. */
    public Bitmap getBitmap() {
        if (getDrawable() != null) {
            return AppUtils.drawableToBitmap(getDrawable());
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = getBitmap();
        if (bitmap == null || !PhotoEditorView.showGuideLines) {
            return;
        }
        // Positions come from the bitmap's pixel size centred in the canvas.
        float centerX = canvas.getWidth() / 2f;
        float centerY = canvas.getHeight() / 2f;
        float top = (canvas.getHeight() - bitmap.getHeight()) / 2f;
        float left = (canvas.getWidth() - bitmap.getWidth()) / 2f;
        canvas.drawLine(centerX, top + lineInset, centerX, top + bitmap.getHeight() - lineInset, guidePaint);
        canvas.drawLine(left + lineInset, centerY, left + bitmap.getWidth() - lineInset, centerY, guidePaint);
    }
}
