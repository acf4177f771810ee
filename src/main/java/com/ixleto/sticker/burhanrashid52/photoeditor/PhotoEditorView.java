/*
 * Editor surface that stacks a FilterImageView showing the source image under a BrushDrawingView
 * that starts hidden. Touches on the layout go to a MultiTouchListener that drags, pinches and
 * rotates the source image after handing each event to an OverlayTouchListener; the brush view
 * gets the same OverlayTouchListener directly. Exceptions thrown while drawing children or
 * gathering transparent regions are caught so they do not propagate.
 */
package com.ixleto.sticker.burhanrashid52.photoeditor;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrelin.photoeditor.R;

import gestures.OverlayTouchListener;

/**
 * Holds the source image view and the brush drawing view.
 */

public class PhotoEditorView extends RelativeLayout {

    public static final int DEFAULT_VALUE = 0;

    public FilterImageView sourceView;
    public BrushDrawingView brushView;

    /**
     * When set, it is asked to hide borders each time this layout's onTouchEvent runs.
     */
    public PhotoEditorBuilder listener;
    /** The source image's centre guide lines show while this is on (OverlayTouchListener). */
    public static boolean showGuideLines;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public PhotoEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // A child drawing exception is caught and printed rather than thrown out of the draw pass.
        try {
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            if (getContext() instanceof Activity) {
                ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
                am.restartPackage(getContext().getPackageName());
            }
            e.printStackTrace();
        }
    }

    @Override
    public final boolean gatherTransparentRegion(Region region) {
        // Any failure returns true instead of propagating.
        try {
            return super.gatherTransparentRegion(region);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Children are added last in this method; the add order sets the z-order: source image at the
     * bottom, the brush on top.
     */
    public final void initViews(AttributeSet attrs) {
        /*
          Source image view, centered inside and filling its parent
         */

        sourceView = new FilterImageView(getContext());
        sourceView.setId(R.id.photo_editor_source);
        // CENTER_INSIDE shows the whole image and never scales it up.
        sourceView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LayoutParams filterImageParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        sourceView.setPadding(1, 1, 1, 1);

        filterImageParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PhotoEditorView);
            // A photo_src given in XML becomes the initial image.
            Drawable src = typedArray.getDrawable(R.styleable.PhotoEditorView_photo_src);
            if (src != null) {
                sourceView.setImageDrawable(src);
            }
            typedArray.recycle();
        }


        /*
          Brush drawing layout which enables drawing over image
         */
        brushView = new BrushDrawingView(getContext(), null);
        // The brush view starts hidden.
        brushView.setVisibility(GONE);
        brushView.setId(R.id.photo_editor_brush);
        LayoutParams brushLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        brushLayoutParams.addRule(CENTER_IN_PARENT, TRUE);
        // Aligning top and bottom to the source view gives the brush layer the same vertical
        // extent as the image.
        brushLayoutParams.addRule(ALIGN_TOP, R.id.photo_editor_source);
        brushLayoutParams.addRule(ALIGN_BOTTOM, R.id.photo_editor_source);

        FilterImageView imageView = sourceView;

        OverlayTouchListener overlayTouchListener = new OverlayTouchListener(this, 2);
        MultiTouchListener multiTouchListener = new MultiTouchListener();
        // The base scale must be 1: with 0 every pinch would compute 0, which the range check
        // rejects, so the image could never be resized.
        multiTouchListener.scaleFactor = 1.0F;
        multiTouchListener.initialScale = 1.0F;
        new RectF();
        new RectF();
        new RectF();
        multiTouchListener.touchListener = overlayTouchListener;
        multiTouchListener.view = imageView;
        // The listener sits on the layout but transforms the source image, so touches anywhere in
        // the layout move the image.
        setOnTouchListener(multiTouchListener);
        brushView.setOnTouchListener(overlayTouchListener);

        addView(sourceView, filterImageParams);
        addView(brushView, brushLayoutParams);

    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The event is consumed whatever the superclass returns.
        super.onTouchEvent(event);
        if (listener != null) {
            listener.hideBorders();
        }
        return true;
    }
}
