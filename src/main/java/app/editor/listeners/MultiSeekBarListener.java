/*
 * Serves two kinds of seek bar with one class; the constructor's type decides what elements is
 * cast to. A type that does not match the object throws ClassCastException on the first event. For
 * a BrushPanel, progress becomes the brush view's brushSize and the label text. For an
 * AdjustFragment, a drag shows and resizes a square preview, and release applies the edit mode and
 * shrinks and fades the preview layout. Any other type does nothing.
 */
package app.editor.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.SeekBar;
import android.widget.TextView;


import com.ixleto.sticker.activity.EditImageActivity;
import com.ixleto.sticker.burhanrashid52.photoeditor.BrushDrawingView;
import com.ixleto.sticker.burhanrashid52.photoeditor.PhotoEditorBuilder;
import com.ixleto.sticker.zalvotor.adjust.AdjustFragment;

import ads.util.AdHelper;
import app.animation.HideAnimationListener;
import app.util.ListItemAccessor;

public final class MultiSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    // 0: line brush panel, 1: free-crop adjust fragment
    public final int type;
    public final Object elements;

    public MultiSeekBarListener(Object obj, int type) {
        this.type = type;
        this.elements = obj;
    }

    private void ignoreTrackingStart(SeekBar seekBar) {
    }

    private void ignoreTrackingStop(SeekBar seekBar) {
    }

    private void handleTrackingStart(SeekBar seekBar) {
        int kind = this.type;
        Object obj = this.elements;
        switch (kind) {
            case 0:
                return;
            case 1:
                AdjustFragment adjustFragment = (AdjustFragment) obj;
                adjustFragment.seekbarSizePreLayout.setVisibility(View.VISIBLE);
                // The event fires only while isDirty is set, and firing clears it. It is therefore
                // logged once per setting of isDirty, not once per drag.
                if (!adjustFragment.isDirty) {
                    return;
                }
                AdHelper.logAnalyticsEvent(null, "freehandcrop_adjust_brushsizeadjist");
                adjustFragment.isDirty = false;
                return;
            default:
                return;
        }
    }

    private void handleTrackingStop(SeekBar seekBar) {
        int kind = this.type;
        Object obj = this.elements;
        switch (kind) {
            case 0:
                return;
            case 1:
                AdjustFragment adjustFragment = (AdjustFragment) obj;
                // The fragment's eraseMode is applied once, when the finger lifts, not on every
                // progress step.
                adjustFragment.applyEditMode(adjustFragment.eraseMode);
                View seekbarSizeLayout = adjustFragment.seekbarSizePreLayout;
                // Scales from full size to zero on both axes around pivot type 1
                // (Animation.RELATIVE_TO_SELF) at 0.5, 0.5. The layout shrinks toward its own
                // centre while it fades over the same 1000 ms.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 1, 0.5f, 1, 0.5f);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(scaleAnimation);
                animationSet.addAnimation(alphaAnimation);
                animationSet.setRepeatCount(0);
                animationSet.setInterpolator(new DecelerateInterpolator());
                animationSet.setFillAfter(false);
                animationSet.setDuration(1000L);
                seekbarSizeLayout.startAnimation(animationSet);
                animationSet.setAnimationListener(new HideAnimationListener(seekbarSizeLayout));
                return;
            default:
                return;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int kind = this.type;
        Object obj = this.elements;
        switch (kind) {
            case 0:
                BrushPanel brushPanel = (BrushPanel) obj;
                EditImageActivity editImageActivity = brushPanel.activity;
                if (editImageActivity != null) {
                    PhotoEditorBuilder photoEditorBuilder = editImageActivity.photoEditor;
                    // The raw progress becomes a float size; for example, 30 gives brushSize 30.0f
                    // and label text 30. If the activity or brush view is null, only the label
                    // updates.
                    float size = progress;
                    BrushDrawingView brushDrawingView = photoEditorBuilder.brushView;
                    if (brushDrawingView != null) {
                        brushDrawingView.brushSize = size;
                        brushDrawingView.refreshBrush(true);
                    }
                }
                brushPanel.brushSizeText.setText(String.valueOf(progress));
                return;
            case 1:
                AdjustFragment adjustFragment = (AdjustFragment) obj;
                adjustFragment.seekbarSizePreLayout.setVisibility(View.VISIBLE);
                float sizeOffset = adjustFragment.sizeOffset;
                // The bar starts at 0, so sizeOffset shifts progress onto the real size range. The
                // (int) cast truncates, so an offset of 10.7 adds 10.
                int sizeValue = progress + (int) sizeOffset;
                float density = adjustFragment.getResources().getDisplayMetrics().density;
                float previewMax = adjustFragment.initialSize;
                float previewMin = adjustFragment.minSize;
                float sizeMax = adjustFragment.maxSize;
                // linearMap below gets the ratio of the preview range to the size range. For
                // example, initialSize 60, minSize 10, maxSize 110 and sizeOffset 10 give (60 -
                // 10) / (110 - 10) = 0.5. If maxSize equals sizeOffset, the float division gives
                // infinity or NaN instead of throwing.
                float sizeMin = adjustFragment.sizeOffset;
                // Scale the brush size value to the preview size in dp
                float previewSize = ListItemAccessor.linearMap(sizeValue, sizeMin, (previewMax - previewMin) / (sizeMax - sizeMin), previewMin);
                ViewGroup.LayoutParams layoutParams = adjustFragment.seekbarSizePreview.getLayoutParams();
                // The value is in dp, and density converts it to whole pixels; for example, 30 dp
                // at density 2.0 gives 60 px. Width is set equal to height, so the preview stays
                // square.
                layoutParams.height = layoutParams.width = (int) (previewSize * density);
                adjustFragment.seekbarSizePreview.setLayoutParams(layoutParams);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        handleTrackingStart(seekBar);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        handleTrackingStop(seekBar);
    }
}
