/*
 * Plays a looping tutorial in which a hand image traces a fixed outline while a dashed trail grows
 * behind it in a PathView. The outline is parsed once into path, then scaled and centred onto the
 * dinosaur image in onLayout, where pathMeasure is pointed at it. A ValueAnimator feeds distances
 * along the outline to onAnimationUpdate, which moves the hand and extends the trail.
 * renderingStart creates the animator and renderingEnd tears it down; both are posted from the
 * constructors and the visibility callbacks, and the child views exist only after onFinishInflate.
 */
package com.ixleto.sticker.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.graphics.PathParser;

import com.dorrelin.photoeditor.R;

public class FreeHandGuideView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
    public ValueAnimator animator;
    public ImageView cellBackground;
    public ImageView guideBackground;
    public ImageView handImage;
    public ImageView dinosaurImage;
    public PathView pathView;

    public final Matrix matrix = new Matrix();
    public final Path scaledPath = new Path();
    public final Path path = new Path();
    public final PathMeasure pathMeasure = new PathMeasure();
    public final float[] startPosition = new float[2];
    public final float[] currentPosition = new float[2];

    public FreeHandGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createPath();
        post(()->renderingStart());
    }

    public FreeHandGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createPath();
        post(()->renderingStart());
    }

    private void createPath() {
        path.reset();
        String pathData = "M86.6,195.5c0,0-2.2-8.9,0-12.3c0,0-56.9,5.6-78.1-32.4c0,0,34.6,0,49.1-33.5S55.3,36,95.5,23.7c0,0,7.8-21.2,35.7-21.2s10,22.3,23.4,23.4s26.8,1.1,27.9,14.5c0,0,4.5,43.5-5.6,56.9c0,0,14.5,37.9-11.2,42.4c0,0-5.6,34.6-23.4,39c0,0,5,14.9-1.4,16.7L86.6,195.5L86.6,195.5z";
        path.addPath(PathParser.createPathFromPathData(pathData));
    }

    private void renderingStart() {
        // Any running animator is stopped and detached first, so repeated starts from the
        // constructors and both visibility callbacks do not leave two animators driving the same
        // views.
        if (animator != null) {
            animator.cancel();
            animator.removeUpdateListener(this);
            animator = null;
        }

        // The extra 10 units past the path length give a short tail at the end of each cycle,
        // during which onAnimationUpdate hides the hand and resets the trail. With a 600-unit
        // path, values from 600 to 610 take about 49 ms of the 3000 ms loop. The length is read
        // now, so it reflects whatever path onLayout last gave pathMeasure.
        animator = ValueAnimator.ofFloat(0, pathMeasure.getLength() + 10);

        animator.setDuration(3000);
        animator.setInterpolator(new LinearInterpolator());

        animator.setRepeatCount(ValueAnimator.INFINITE);

        animator.addUpdateListener(this);

        animator.start();

    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View layout = inflater.inflate(R.layout.freehand_layout, this, true);
        guideBackground = layout.findViewById(R.id.fh_guide_bg);
        handImage = layout.findViewById(R.id.fh_guide_hand);
        cellBackground = layout.findViewById(R.id.fh_guide_cell_bg);
        dinosaurImage = layout.findViewById(R.id.fh_guide_dinosaur);
        pathView = layout.findViewById(R.id.fh_guide_path);

        // This is 54 dp converted with the system density. The same inset on both images keeps the
        // guide background and the dinosaur drawable aligned, and onLayout subtracts it again to
        // find the drawing width.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54, Resources.getSystem().getDisplayMetrics()));

        guideBackground.setPadding(padding,padding,padding,padding);
        dinosaurImage.setPadding(padding,padding,padding,padding);

    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        matrix.reset();

        int width = (dinosaurImage.getMeasuredWidth() - dinosaurImage.getPaddingLeft() - dinosaurImage.getPaddingRight());

        // The guide path is drawn in a 202x202 box; scale it to the image and center it.
        float scale = (float) width / 202f;
        matrix.postScale(scale, scale);
        // For a 404 px content width, scale is 2 and trans is 202, so the 202-unit box becomes 404
        // px with its middle at the centre of this view.
        float trans = 202f * scale / 2f;
        // The shift binds looser than the subtraction, so each term is half of the view's width or
        // height.
        matrix.postTranslate((right - left >> 1) - trans, (bottom - top >> 1) - trans);
        path.transform(matrix, scaledPath);
        // The second argument makes the measure treat the outline as closed, so its length
        // includes the segment back to the start.
        pathMeasure.setPath(scaledPath, true);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both dimensions makes the view square, sized by its width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView == this) {
            if (visibility == View.VISIBLE) {
                post(()->renderingStart());
            } else {
                post(()->renderingEnd());
            }
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            post(()->renderingStart());
        } else {
            post(()-> this.renderingEnd());
        }
    }

    /**
     * Clears the trail and restarts it at distance 0 on the outline, placing the hand's top-left
     * corner on that point.
     */
    public final void resetToStart() {
        pathView.path.reset();
        pathView.invalidate();
        pathMeasure.getPosTan(0f, startPosition, null);
        pathView.path.moveTo(startPosition[0], startPosition[1]);
        pathView.invalidate();

        handImage.setX(startPosition[0]);
        handImage.setY(startPosition[1]);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedValue();
        // Only the tail past the path length lands here. The trail is reset, and the hand and
        // guide background stay hidden until the next loop begins at 0.
        if (value > pathMeasure.getLength()) {
            resetToStart();
            if (handImage.getVisibility() != View.INVISIBLE) {
                handImage.setVisibility(View.INVISIBLE);
            }
            if (guideBackground.getVisibility() != View.INVISIBLE) {
                guideBackground.setVisibility(View.INVISIBLE);
            }
            cellBackground.setBackgroundResource(R.drawable.fh_guide_cell_bg);
        } else {
            if (handImage.getVisibility() != View.VISIBLE) {
                handImage.setVisibility(View.VISIBLE);
            }
            if (guideBackground.getVisibility() != View.VISIBLE) {
                guideBackground.setVisibility(View.VISIBLE);
            }
            cellBackground.setBackgroundResource(R.drawable.fh_guide_bg_1);
            pathMeasure.getPosTan(value, currentPosition, null);
            handImage.setX(currentPosition[0]);
            handImage.setY(currentPosition[1]);
            // At 0 a new cycle starts, so the trail is reset instead of drawing a line from the
            // previous cycle's end point.
            if (value == 0) {
                resetToStart();
            } else {
                pathMeasure.getPosTan(value, currentPosition, null);
                pathView.path.lineTo(currentPosition[0], currentPosition[1]);
                pathView.invalidate();
            }

        }
    }

    private void renderingEnd() {
        if (animator != null) {
            animator.cancel();
            animator.removeUpdateListener(this);
            animator = null;
        }
    }

}
