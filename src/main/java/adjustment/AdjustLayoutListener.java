package adjustment;

import android.graphics.Path;
import android.graphics.PointF;
import android.view.ViewTreeObserver;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ixleto.sticker.burhanrashid52.photoeditor.BrushStroke;
import com.ixleto.sticker.view.adjust.AdjustBrushDrawingView;
import com.ixleto.sticker.zalvotor.adjust.AdjustFragment;

/**
 * Prepares the adjust screen once its image view is laid out: the freehand cut becomes the mask
 * to refine, and the zoom of the cutting screen is taken over when one was saved (positive scale
 * and centre).
 */
public final class AdjustLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AdjustFragment fragment;
    /** The traced outline, in the photo's pixels. */
    public final Path cutPath;
    public final float scale;
    public final PointF center;

    public AdjustLayoutListener(AdjustFragment fragment, Path cutPath, float scale, PointF center) {
        this.fragment = fragment;
        this.cutPath = cutPath;
        this.scale = scale;
        this.center = center;
    }

    @Override
    public void onGlobalLayout() {
        SubsamplingScaleImageView imageView = fragment.sourceImageView;
        imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        AdjustBrushDrawingView brushView = fragment.photoEditorView.brushView;
        // each refine starts from its own cut: the strokes of an earlier one go
        brushView.strokeHistory.clear();
        brushView.strokes.clear();
        brushView.redoStack.clear();
        brushView.strokeCount = 0;
        fragment.updateUndoRedoAlpha(false, false);
        brushView.strokeHistory.push(new BrushStroke(cutPath, brushView.brushPaint));
        if (scale > 0.0f && center.x > 0.0f && center.y > 0.0f) {
            imageView.setScaleAndCenter(scale, center);
        }
        brushView.invalidate();
    }
}
