/*
 * Shows a list of gradient swatches for styling text and reports the chosen one to the text
 * editor. All pickers share the static shaderEntries list, which the first setupPicker call fills
 * with six drawable-based entries and seventeen colour-stop gradients; later instances reuse it.
 * Each view wraps the list in its own GradientPickerAdapter and InnerLayoutManager, and
 * updateColorInView and resetSelection refresh that adapter. The nested CircleView draws one
 * swatch: a rounded square inset from its edges, an optional centred check mark and, when the
 * static showBadge flag is on, a corner badge.
 */
package com.ixleto.sticker.view;

import app.editor.listeners.TextStyleListener;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.burhanrashid52.data.ShaderEntry;
import com.ixleto.sticker.view.layoutmananger.InnerLayoutManager;

import java.util.ArrayList;

public class GradientPickerView extends RecyclerView {
    /**
     * Shared by every picker instance; it stays empty until the first setupPicker call fills it.
     */
    public static final ArrayList<ShaderEntry> shaderEntries;
    public GradientPickerAdapter shaderAdapter;
    public InnerLayoutManager layoutManager;
    public TextStyleListener pickerListener;

    public final RecyclerView.State scrollHelper;

    /**
     * Because this flag is static, changing it affects the badge in every CircleView on its next
     * onDraw.
     */
    public static boolean showBadge = false;

    public GradientPickerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.scrollHelper = new RecyclerView.State();
        setupPicker(context);
    }

    public GradientPickerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.scrollHelper = new RecyclerView.State();
        setupPicker(context);
    }

    static {
        ArrayList<ShaderEntry> arrayList = new ArrayList<>();
        shaderEntries = arrayList;
    }


    public final void setupPicker(Context context) {
        // The list is filled only when empty, so a second picker does not add the entries again
        // and goes straight to creating its adapter.
        if (shaderEntries.size() == 0) {
            int i = Color.parseColor("#FFB777");
            int i2 = Color.parseColor("#FE5196");
            int i3 = Color.parseColor("#F9D423");
            int i4 = Color.parseColor("#F83600");
            int i5 = Color.parseColor("#A2F658");
            int i6 = Color.parseColor("#00E3AE");
            int i7 = Color.parseColor("#F3DCFB");
            int i8 = Color.parseColor("#679FE4");
            int i9 = Color.parseColor("#048FFF");
            int i10 = Color.parseColor("#88F7F9");
            int i11 = Color.parseColor("#3F51B1");
            int i12 = Color.parseColor("#8F6AAE");
            int i13 = Color.parseColor("#CC6B8E");
            int i14 = Color.parseColor("#FFB024");
            int i15 = Color.parseColor("#00DBDE");
            int i16 = Color.parseColor("#FC00FF");
            int i17 = Color.parseColor("#44107A");
            int i18 = Color.parseColor("#FF1361");
            int i19 = Color.parseColor("#FFF800");
            int i20 = Color.parseColor("#FFE29F");
            int i21 = Color.parseColor("#FFA99F");
            int i22 = Color.parseColor("#FF719A");
            int i23 = Color.parseColor("#F5D100");
            int i24 = Color.parseColor("#50CC7F");
            int i25 = Color.parseColor("#FFD1FF");
            int i26 = Color.parseColor("#FAD0C4");
            int i27 = Color.parseColor("#FED6E3");
            int i28 = Color.parseColor("#A8EDEA");
            int i29 = Color.parseColor("#2CD8D5");
            int i30 = Color.parseColor("#C5C1FF");
            int i31 = Color.parseColor("#FFBAC3");
            int i32 = Color.parseColor("#EECAFF");
            int i33 = Color.parseColor("#6654F1");
            int i34 = Color.parseColor("#D7E9FB");
            int i35 = Color.parseColor("#FFAFBD");
            int i36 = Color.parseColor("#A18CD1");
            int i37 = Color.parseColor("#FBC2EB");
            int i38 = Color.parseColor("#E80000");
            int i39 = Color.parseColor("#7C00E8");
            int i40 = Color.parseColor("#4995EA");
            int i41 = Color.parseColor("#294EE5");
            int i42 = Color.parseColor("#FD6972");
            int i43 = Color.parseColor("#FDDC69");
            int i44 = Color.parseColor("#D12510");
            int i45 = Color.parseColor("#F58713");
            int i46 = Color.parseColor("#1EA9FF");
            int i47 = Color.parseColor("#5A3BFF");
            int i48 = Color.parseColor("#E125FF");
            int i49 = Color.parseColor("#D74646");
            ArrayList<ShaderEntry> arrayList = shaderEntries;
            arrayList.add(new ShaderEntry(R.drawable.shader_bg_5, true));
            arrayList.add(new ShaderEntry(R.drawable.shader_bg_6, true));
            arrayList.add(new ShaderEntry(R.drawable.shader_bg_3, false));
            arrayList.add(new ShaderEntry(R.drawable.shader_bg_4, false));
            arrayList.add(new ShaderEntry(R.drawable.shader_bg_1, false));
            arrayList.add(new ShaderEntry(R.drawable.shader_bg_2, false));

            // Each colour-gradient entry gives one stop position per colour, in the same order and
            // count, running from 0.0 at the start to 1.0 at the end. The six-colour entry below
            // spaces its stops 0.2 apart.
            arrayList.add(new ShaderEntry(new int[]{i38, i39, i40}, new float[]{0.0f, 0.5f, 1.0f}, true));
            arrayList.add(new ShaderEntry(new int[]{i41, i42, i43}, new float[]{0.0f, 0.5f, 1.0f}, true));
            arrayList.add(new ShaderEntry(new int[]{i44, i45, i46, i47, i48, i49}, new float[]{0.0f, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f}, true));
            arrayList.add(new ShaderEntry(new int[]{i34, i35}, new float[]{0.0f, 1.0f}, false));
            arrayList.add(new ShaderEntry(new int[]{i36, i37}, new float[]{0.0f, 1.0f}, false));
            arrayList.add(new ShaderEntry(new int[]{i29, i30, i31}, new float[]{0.0f, 0.5f, 1.0f}, false));
            arrayList.add(new ShaderEntry(new int[]{i23, i24}, new float[]{0.0f, 1.0f}, false));
            arrayList.add(new ShaderEntry(new int[]{i25, i26}, new float[]{0.0f, 1.0f}, false));
            arrayList.add(new ShaderEntry(new int[]{i32, i33}, new float[]{0.0f, 1.0f}, false));
            arrayList.add(new ShaderEntry(new int[]{i, i2}, new float[]{0.0f, 1.0f}, false));
            arrayList.add(new ShaderEntry(new int[]{i3, i4}, new float[]{0.0f, 1.0f}, false));
            arrayList.add(new ShaderEntry(new int[]{i5, i6}, new float[]{0.0f, 1.0f}, false));
            arrayList.add(new ShaderEntry(new int[]{i7, i8}, new float[]{0.0f, 1.0f}, false));
            arrayList.add(new ShaderEntry(new int[]{i9, i10}, new float[]{0.0f, 1.0f}, false));
            // These stops are uneven: the first colour blends into the second over the first half,
            // and each of the last two colours takes one more quarter.
            arrayList.add(new ShaderEntry(new int[]{i11, i12, i13, i14}, new float[]{0.0f, 0.5f, 0.75f, 1.0f}, false));
            arrayList.add(new ShaderEntry(new int[]{i15, i16}, new float[]{0.0f, 1.0f}, false));
            arrayList.add(new ShaderEntry(new int[]{i17, i18, i19}, new float[]{0.0f, 0.66f, 1.0f}, false));
        }
        // Each view builds a new adapter, but every adapter is handed the same shared list.
        GradientPickerAdapter gradientPickerAdapter = new GradientPickerAdapter(this, context, shaderEntries);
        this.shaderAdapter = gradientPickerAdapter;
        this.layoutManager = new InnerLayoutManager(context, 0);
        setLayoutManager(layoutManager);
        setAdapter(this.shaderAdapter);
        setItemAnimator(null);
    }

    /** A swatch was tapped: the text editor's text gets its shader, and the list shows it selected. */
    public final void updateColorInView(ShaderEntry entry) {
        // With no listener set, only the list is refreshed and the editor keeps its current
        // shader.
        if (pickerListener != null) {
            pickerListener.fragment.editorTextInfo.shader = entry;
            pickerListener.fragment.updateColorPanel();
        }
        // Rebinds every item, not just the tapped one.
        shaderAdapter.notifyDataSetChanged();
    }

    /**
     * Puts -1, a position no item has, into the adapter's selectedPosition and rebinds all items.
     * Nothing happens if the adapter is null.
     */
    public final void resetSelection() {
        GradientPickerAdapter gradientPickerAdapter = shaderAdapter;
        if (gradientPickerAdapter != null) {
            gradientPickerAdapter.selectedPosition = -1;
            gradientPickerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Swatch view whose geometry comes from onMeasure, which sets bounds; onDraw draws nothing
     * until bounds exists. The fill paint's look is set from outside, since this class gives it
     * only anti-aliasing and the fill style.
     */
    public static class CircleView extends View {

        public Drawable checkIcon;
        public Drawable checkDrawable;
        public int iconHeight;
        public int iconWidth;
        public int circleSize;
        public Paint fillPaint;
        public Paint strokePaint;

        public boolean showCheck;
        public RectF bounds;

        public Drawable badgeDrawable;

        public CircleView(Context context, AttributeSet attributeSet, int i) {
            super(context, attributeSet, i);
            this.circleSize = 100;
            initResources(context);
        }

        public CircleView(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            this.circleSize = 100;
            initResources(context);

        }

        /**
         * circleSize replaces the constructor's default of 100 with the dimen_30dp pixel size. If
         * the white check drawable fails to load, iconWidth and iconHeight stay 0 and onDraw skips
         * the check.
         */
        public final void initResources(Context context) {
            circleSize = context.getResources().getDimensionPixelOffset(R.dimen.dimen_30dp);
            checkDrawable = context.getDrawable(R.drawable.ic_done_white_24dp);
            context.getDrawable(R.drawable.ic_done_black_24dp);

            int badgeColor = context.getResources().getColor(R.color.color_D9D9D9);

            if (checkDrawable != null) {
                iconWidth = checkDrawable.getIntrinsicWidth();
                iconHeight = checkDrawable.getIntrinsicHeight();
            }
            initPaints();
        }



        /**
         * Each paint is created only if it is still null, so a repeat call keeps the existing
         * paints and any shader or colour already set on them. The stroke width is 1 dp, taken
         * from the app's resources.
         */
        public final void initPaints() {
            int dp1 = PhotoApp.instance.getResources().getDimensionPixelOffset(R.dimen.dimen_1dp);
            if (this.fillPaint == null) {
                this.fillPaint = new Paint();
                this.fillPaint.setAntiAlias(true);
                this.fillPaint.setStyle(Paint.Style.FILL);
            }

            if (this.strokePaint == null) {
                this.strokePaint = new Paint();
                this.strokePaint.setAntiAlias(true);
                this.strokePaint.setStrokeWidth(dp1);
                this.strokePaint.setStyle(Paint.Style.STROKE);
            }
        }

        @Override
        public final void onDraw(Canvas canvas) {
            super.onDraw(canvas);


            // Centre of the measured view; the icon and badge bounds are derived from it.
            int xPos = (getMeasuredWidth() / 2);
            int yPos = (getMeasuredHeight() / 2);

            if(bounds != null) {
                canvas.drawRoundRect(bounds, dpToPx(2), dpToPx(2), this.fillPaint);

                checkIcon = checkDrawable;
                if (this.showCheck && checkIcon != null) {
                    int l, r, t, b;
                    // The right and bottom edges mirror the left and top about the centre, which
                    // keeps the icon centred. A 100x100 view with a 48x48 icon gives centre 50,
                    // left 26 and right 100 - 26 = 74, so the icon covers 26 to 74.
                    r = 2 * xPos;
                    b = 2 * yPos;
                    l = xPos - iconWidth / 2;
                    t = yPos - iconHeight / 2;
                    r = r - l;
                    b = b - t;
                    checkIcon.setBounds(l, t, r, b);
                    checkIcon.draw(canvas);
                }

                // Badge sits in the top-right corner.
                if(badgeDrawable != null && showBadge) {
                    int l, r, t, b;
                    // The right edge is twice the centre, which equals the width for an even width
                    // and is one pixel short for an odd one. The badge is a 12 dp square at the
                    // top.
                    r = 2 * xPos;
                    l = r - dpToPx(12);
                    t = 0;
                    b = dpToPx(12);
                    badgeDrawable.setBounds(l, t, r, b);
                    badgeDrawable.draw(canvas);
                }
            }
        }

        /**
         * Converts with the system display density and rounds to the nearest pixel: 6 dp at
         * density 2.75 is 16.5, which rounds to 17.
         */
        public static int dpToPx(int i) {
            return Math.round(((float) i) * Resources.getSystem().getDisplayMetrics().density);
        }

        @Override
        public final void onMeasure(int i, int i2) {
            super.onMeasure(i, i2);
            // The swatch rectangle is rebuilt on every measure, inset 6 dp from each side: a
            // 100x100 px view at density 2 gives (12, 12, 88, 88).
            this.bounds = new RectF((float) dpToPx(6), (float) dpToPx(6), (float) (getMeasuredWidth() - dpToPx(6)), (float) (getMeasuredHeight() - dpToPx(6)));
        }

    }
}
