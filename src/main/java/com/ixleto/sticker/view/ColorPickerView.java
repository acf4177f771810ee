/*
 * Shows a horizontal row of colour swatches and tracks which colour is selected. init fills a list
 * from 26 colour resources, optionally puts transparent first, and hands the list to a
 * ColorPickerAdapter with a layout manager chosen by the smoothType attribute. selectColor marks a
 * colour from code and smoothly scrolls to it. updateColorInView handles a tap: it tells
 * colorListener first, then marks the colour. CircleView draws one swatch as a rounded square,
 * adds a check icon when showIcon is set, and uses the noneIcon drawable for colour 0.
 */
package com.ixleto.sticker.view;

import util.ResUtils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.view.layoutmananger.CenterLayoutManager;
import com.ixleto.sticker.view.layoutmananger.InnerLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;

public class ColorPickerView extends RecyclerView {

    public ColorPickerAdapter adapter;

    public LinearLayoutManager layoutManager;

    public listener.ColorPickerListener colorListener;

    /**
     * Created once and passed to every smoothScrollToPosition call in selectColor.
     */
    public final RecyclerView.State scrollState = new RecyclerView.State();

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // Without attributes the list has no transparent entry and smoothType is 0.
        boolean includeTransparent = false;
        int smoothType = 0;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorPickerView);
            includeTransparent = typedArray.getBoolean(R.styleable.ColorPickerView_includeTransparent, false);
            smoothType = typedArray.getInt(R.styleable.ColorPickerView_smoothType, 0);
            typedArray.recycle();
        }
        ArrayList<Integer> colors = new ArrayList<>();
        ResUtils.addColor(context, R.color.picker_color0, colors);
        ResUtils.addColor(context, R.color.picker_color1, colors);
        ResUtils.addColor(context, R.color.picker_color2, colors);
        ResUtils.addColor(context, R.color.picker_color3, colors);
        ResUtils.addColor(context, R.color.picker_color4, colors);
        ResUtils.addColor(context, R.color.picker_color5, colors);
        ResUtils.addColor(context, R.color.picker_color6, colors);
        ResUtils.addColor(context, R.color.picker_color7, colors);
        ResUtils.addColor(context, R.color.picker_color8, colors);
        ResUtils.addColor(context, R.color.picker_color9, colors);
        ResUtils.addColor(context, R.color.picker_color10, colors);
        ResUtils.addColor(context, R.color.picker_color11, colors);
        ResUtils.addColor(context, R.color.picker_color12, colors);
        ResUtils.addColor(context, R.color.picker_color13, colors);
        ResUtils.addColor(context, R.color.picker_color14, colors);
        ResUtils.addColor(context, R.color.picker_color15, colors);
        ResUtils.addColor(context, R.color.picker_color16, colors);
        ResUtils.addColor(context, R.color.picker_color17, colors);
        ResUtils.addColor(context, R.color.picker_color18, colors);
        ResUtils.addColor(context, R.color.picker_color19, colors);
        ResUtils.addColor(context, R.color.picker_color20, colors);
        ResUtils.addColor(context, R.color.picker_color21, colors);
        ResUtils.addColor(context, R.color.picker_color22, colors);
        ResUtils.addColor(context, R.color.picker_color23, colors);
        ResUtils.addColor(context, R.color.picker_color24, colors);
        ResUtils.addColor(context, R.color.picker_color25, colors);
        // Transparent goes in at index 0, which shifts every resource colour down by one position.
        // The indexes that selectColor scrolls to follow this order.
        if (includeTransparent) {
            colors.add(0, Color.TRANSPARENT);
        }
        adapter = new ColorPickerAdapter(this, context, colors);
        // smoothType 0 selects InnerLayoutManager and any other value selects CenterLayoutManager.
        // Both lay out horizontally.
        if (smoothType == 0) {
            layoutManager = new InnerLayoutManager(context, RecyclerView.HORIZONTAL);
        } else {
            layoutManager = new CenterLayoutManager(context, RecyclerView.HORIZONTAL);
        }
        setLayoutManager(layoutManager);
        setAdapter(adapter);
        setItemAnimator(null);
    }

    /**
     * Does nothing until init has created the adapter. Null clears the selection and does not
     * scroll. For a non-null colour, the selection changes only if the colour is in the list.
     */
    public final void selectColor(Integer color) {
        if (this.adapter != null) {
            int index = -1;
            if (color != null) {
                ColorPickerAdapter adapter = this.adapter;
                Iterator iterator = adapter.colors.iterator();

                while(iterator.hasNext()) {
                    if (((Integer)iterator.next()).equals(color)) {
                        adapter.selectedColor = color;
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }

                // The index is looked up from selectedColor rather than color. A colour missing
                // from the list therefore scrolls to the previous selection, or returns below if
                // nothing was selected, since indexOf then gives -1.
                index = adapter.colors.indexOf(adapter.selectedColor);
            } else {
                this.adapter.selectedColor = null;
                this.adapter.notifyDataSetChanged();
            }

            if (index < 0 || index >= this.adapter.colors.size()) {
                return;
            }

            this.layoutManager.smoothScrollToPosition(this, scrollState, index);
        }

    }

    /** A swatch was tapped: the listener hears the colour, and the list shows it selected. */
    public final void updateColorInView(Integer color) {
        // The listener runs before the adapter is updated, so during the callback selectedColor
        // still holds the previous colour.
        if (colorListener != null) {
            colorListener.onColorSelected(color);
        }
        adapter.selectedColor = color;
        adapter.notifyDataSetChanged();
    }

    public static class CircleView extends View {
        /**
         * The swatch colour. Value 0 equals Color.TRANSPARENT and draws noneIcon instead of a
         * fill. After changing it, call initPaints so the fill paint picks it up.
         */
        public int color;

        /**
         * Compared with color in onDraw: a black swatch gets a white outline only when this is
         * also black, and a white swatch gets a grey outline only when this is also white.
         */
        public int secondaryColor;

        public Paint fillPaint;

        public Paint strokePaint;

        public boolean showIcon;

        public Drawable doneIconWhite;

        public Drawable doneIconBlack;

        public Drawable noneIcon;

        public int grayColor;

        public Drawable currentIcon;

        public int iconWidth;

        public int iconHeight;

        public RectF bounds;

        /** The list's selected index when this swatch was bound. */
        public int selectedIndex;

        public CircleView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        /**
         * Returns 2dp in pixels from the system display density, rounded. Density 3.0 gives 6 px.
         * It is recomputed on every call.
         */
        public static int getCornerRadius() {
            int px = Math.round(2 * Resources.getSystem().getDisplayMetrics().density);
            return px;
        }

        /**
         * Loads the icons, grey and 1dp width through PhotoApp.instance, so that instance must
         * exist before any swatch is built. Paints are made only once. The fill takes the current
         * color, which is 0 when this runs from a constructor. Both check icons are sized with the
         * white icon's intrinsic size.
         */
        public final void init() {

            doneIconWhite = PhotoApp.instance.getDrawable(R.drawable.ic_done_white_24dp);
            doneIconBlack = PhotoApp.instance.getDrawable(R.drawable.ic_done_black_24dp);
            noneIcon = PhotoApp.instance.getDrawable(R.drawable.color_pick_none);
            grayColor = PhotoApp.instance.getResources().getColor(R.color.color_D9D9D9);
            int dp1 = PhotoApp.instance.getResources().getDimensionPixelOffset(R.dimen.dimen_1dp);

            if (doneIconWhite != null) {
                iconWidth = doneIconWhite.getIntrinsicWidth();
                iconHeight = doneIconWhite.getIntrinsicHeight();
            }

            if (fillPaint == null) {
                fillPaint = new Paint();
                fillPaint.setAntiAlias(true);
                fillPaint.setColor(color);
                fillPaint.setStyle(Paint.Style.FILL);
            }

            if (strokePaint == null) {
                strokePaint = new Paint();
                strokePaint.setAntiAlias(true);
                strokePaint.setColor(Color.BLACK);
                strokePaint.setStrokeWidth(dp1);
                strokePaint.setStyle(Paint.Style.STROKE);
            }
        }

        /** Makes the paints (when missing) and gives the fill the swatch colour. */
        public final void initPaints() {
            init();
            fillPaint.setColor(color);
        }

        @Override
        public final void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int cx = this.getMeasuredWidth() / 2;
            int cy = this.getMeasuredHeight() / 2;

            // A colour-0 swatch is painted white, with noneIcon inset by the corner radius on each
            // side. This leaves fillPaint white, so a later colour needs initPaints before it
            // shows.
            if (color == 0) {
                fillPaint.setColor(Color.WHITE);
                canvas.drawRoundRect(bounds, getCornerRadius(), getCornerRadius(), fillPaint);
                noneIcon.setBounds(getCornerRadius(), getCornerRadius(), cx * 2 - getCornerRadius(), cy * 2 - getCornerRadius());
                noneIcon.draw(canvas);
                return;
            }

            canvas.drawRoundRect(bounds, getCornerRadius(), getCornerRadius(), fillPaint);
            // strokePaint keeps the last colour set here, but each branch sets its own colour
            // before drawing.
            if (color == Color.BLACK && secondaryColor == Color.BLACK) {
                strokePaint.setColor(Color.WHITE);
                canvas.drawRoundRect(bounds, getCornerRadius(), getCornerRadius(), strokePaint);
            } else if (color == Color.WHITE && secondaryColor == Color.WHITE) {
                strokePaint.setColor(grayColor);
                canvas.drawRoundRect(bounds, getCornerRadius(), getCornerRadius(), strokePaint);
            }

            // A black check goes on white swatches and a white check on all others.
            currentIcon = (color == Color.WHITE) ? doneIconBlack : doneIconWhite;
            if (showIcon && currentIcon != null) {
                // The icon bounds are centred. In a 48 x 48 view with a 24 px icon, cx is 24 and
                // iconLeft is 12, so the bounds run from 12 to 36 on each axis.
                int iconLeft = cx - iconWidth / 2;
                int iconTop = cy - iconHeight / 2;
                currentIcon.setBounds(iconLeft, iconTop, cx * 2 - iconLeft, cy * 2 - iconTop);
                currentIcon.draw(canvas);
            }
        }

        @Override
        public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // bounds is created only here, so onDraw relies on a measure pass having run first.
            bounds = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
    }
}
