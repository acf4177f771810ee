package touch;

import android.view.MotionEvent;
import android.view.View;

import com.ixleto.sticker.activity.CropActivity;

/**
 * Touch listener of the crop screen's crop view (kind 1): the first touch puts away the tips. The
 * touch itself goes on to the view.
 */
public final class ActivityTouchListener implements View.OnTouchListener {
    public final CropActivity activity;
    public final int kind;

    public ActivityTouchListener(CropActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.hideTips();
        return false;
    }
}
