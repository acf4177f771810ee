package com.ixleto.sticker.view.adjust;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * The adjust screen's canvas: the photo in a zoomable image view with the brush view over it.
 * While the brush draws it takes the touches; otherwise they pan and zoom the photo, and the brush
 * view follows.
 */
public class AdjustPhotoEditorView extends FrameLayout {
    public final SubsamplingScaleImageView imageView;
    public final AdjustBrushDrawingView brushView;
    /** Size of the brush or eraser in use. */
    public float brushSize;
    public boolean brushEnabled = true;
    /** Whether the user changed the brush mode or size. */
    public boolean edited;

    public AdjustPhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new SubsamplingScaleImageView(context);
        brushView = new AdjustBrushDrawingView(context);
        brushView.imageView = imageView;
        // The mask can be placed once the photo is ready.
        imageView.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
            @Override
            public void onReady() {
                brushView.invalidate();
            }
        });
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(brushView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        // The mask is drawn where the photo is now shown.
        brushView.invalidate();
        return handled;
    }
}
