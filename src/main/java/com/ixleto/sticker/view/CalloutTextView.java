/*
 * Shows a callout: an inflated layout with a text field over a background image, where the text
 * padding is scaled so the text sits inside the bubble area that a CalloutInfo describes.
 * initViews picks an editable or a read-only layout and hides that layout's border, close, edit
 * and drag controls. setCalloutInfo sets the background image. Once the view has a measured size,
 * it also sets the padding and typeface. onMeasure reapplies the CalloutInfo after every measure
 * pass, so the padding follows the current size.
 */
package com.ixleto.sticker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.data.CalloutInfo;

public class CalloutTextView extends FrameLayout {

    public TextView textView;

    public ImageView backgroundView;

    public CalloutInfo calloutInfo;

    public boolean editable;

    public CalloutTextView(Context context) {
        super(context);
    }

    /**
     * Only this constructor calls initViews. With the other two, textView and backgroundView stay
     * null until initViews has run, and getText and setCalloutInfo both need them.
     */
    public CalloutTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editable = true;
        initViews(context, attrs);
    }

    public CalloutTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editable = true;
    }

    /**
     * The editor attribute defaults to true. When attrs is null, editable keeps whatever the
     * constructor set. Only one autoscale branch matches the inflated text view. The minimum size
     * is set before resizing, so the resize uses the 20dp floor.
     */
    public final void initViews(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CalloutTextView);
            editable = typedArray.getBoolean(R.styleable.CalloutTextView_editor, true);
            typedArray.recycle();
        }
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = null;
        if (editable) {
            view = layoutInflater.inflate(R.layout.view_photo_editor_callout_text, null);
        } else {
            view = layoutInflater.inflate(R.layout.view_photo_editor_callout_textview, null);
        }
        textView = (TextView) view.findViewById(R.id.autoscaleEditText);
        if (textView instanceof AutoscaleEditText) {
            AutoscaleEditText autoscaleEditText = (AutoscaleEditText) textView;
            autoscaleEditText.minTextSize = getResources().getDimensionPixelSize(R.dimen.size_20dp);
            autoscaleEditText.resizeText();
        } else if (textView instanceof AutoscaleTextView) {
            AutoscaleTextView autoscaleTextView = (AutoscaleTextView) textView;
            autoscaleTextView.minTextSize = getResources().getDimensionPixelSize(R.dimen.size_20dp);
            autoscaleTextView.adjustTextSize();
        }
        backgroundView = (ImageView) view.findViewById(R.id.v_callout_bg);
        // The inflated layout fills this frame and is centred, so the callout stretches with the
        // view.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(view, layoutParams);
        // Both layouts need these four IDs, because findViewById returning null would make these
        // calls throw.
        findViewById(R.id.frmBorder).setBackground(null);
        findViewById(R.id.imgPhotoEditorClose).setVisibility(View.GONE);
        findViewById(R.id.imgEdit).setVisibility(View.GONE);
        findViewById(R.id.imgDrag).setVisibility(View.GONE);
    }

    public final String getText() {
        return textView.getText().toString();
    }

    public final void setCalloutInfo(CalloutInfo calloutInfo) {
        this.calloutInfo = calloutInfo;
        backgroundView.setImageResource(calloutInfo.getBgId());
        // Before the first layout both measured sizes are 0. In that case only the image is set,
        // and the padding waits for onMeasure to call this again.
        final int bgHeight = backgroundView.getMeasuredHeight();
        final int bgWidth = backgroundView.getMeasuredWidth();
        if (bgHeight > 0 && bgWidth > 0) {
            // Each padding keeps its share of the callout's design size. For example, paddingTop
            // 20, height 160 and paddingBottom 20 with a measured height of 400 give 20 * 400 /
            // 200 = 40 px. Integer division rounds down.
            final int paddingTop = calloutInfo.getPaddingTop() * bgHeight
                    / (calloutInfo.getHeight() + calloutInfo.getPaddingTop() + calloutInfo.getPaddingBottom());
            final int paddingBottom = calloutInfo.getPaddingBottom() * bgHeight
                    / (calloutInfo.getHeight() + calloutInfo.getPaddingTop() + calloutInfo.getPaddingBottom());
            final int paddingStart = calloutInfo.getPaddingLeft() * bgWidth
                    / (calloutInfo.getWidth() + calloutInfo.getPaddingLeft() + calloutInfo.getPaddingRight());
            final int paddingEnd = calloutInfo.getPaddingRight() * bgWidth
                    / (calloutInfo.getWidth() + calloutInfo.getPaddingLeft() + calloutInfo.getPaddingRight());
            textView.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
            textView.setTypeface(calloutInfo.getTypefaceEntry().getTypeface());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        getMeasuredWidth();
        getMeasuredHeight();
        if (calloutInfo != null) {
            setCalloutInfo(calloutInfo);
        }
    }
}
