package zalvotor.ui;

import android.graphics.Path;

import com.ixleto.sticker.zalvotor.CuttingFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// The freehand cut's path callback: crops its cutting fragment with the traced Path it receives.
public final class CutPathCallback extends Lambda implements Function1 {

    public final Object target;

    /**
     * invoke crops the given fragment with the Path it receives.
     */
    public CutPathCallback(CuttingFragment cuttingFragment) {
        super(1);
        this.target = cuttingFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Path insetPath = (Path) obj;
        CuttingFragment cuttingFragment = (CuttingFragment) target;
        // The crop view is cleared before cropping and again on any exception. A failed
        // crop therefore leaves the view reset, and the exception is swallowed.
        cuttingFragment.freehandView.clearDrawing();
        try {
            cuttingFragment.cropBitmap(insetPath);
            return Unit.INSTANCE;
        } catch (Exception e) {
            cuttingFragment.freehandView.clearDrawing();
            return Unit.INSTANCE;
        }
    }

}
