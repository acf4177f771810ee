/*
 * Builds and wires the drawing tool's controls inside a toolbar and a panel view: three mode
 * icons, a horizontal list of image stamps, an eraser size bar, and a line layout with a colour
 * picker and its own size bar. One MultiActionClickListener, created with this panel, takes clicks
 * from the three icons, both containers and the back, undo, redo and save buttons. The brushType
 * string decides the active mode, and updateBrushModeIcons turns it into icon states and layout
 * visibility. The size bars and the colour picker push values to the editor only while the
 * activity field is non-null.
 */
package app.editor.listeners;

import app.sticker.ui.MultiActionClickListener;
import app.sticker.ui.PackBlanketAdapter;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.activity.EditImageActivity;
import com.ixleto.sticker.data.DrawImgData;
import com.ixleto.sticker.view.ColorPickerAdapter;
import com.ixleto.sticker.view.ColorPickerView;

import java.util.ArrayList;

public final class BrushPanel {
    /**
     * Starts null. The shown listeners read it on every event and skip editor updates while it is
     * null, so it can be set after construction.
     */
    public EditImageActivity activity;
    public final PackBlanketAdapter imgAdapter;
    public final RelativeLayout brushSizeLayout;
    public final LinearLayout drawLineLayout;
    public final View rootView;
    /**
     * Mode key that updateBrushModeIcons compares against brush_draw_img, brush_draw_line and
     * brush_draw_eraser. It starts in image-stamp mode.
     */
    public String brushType = "brush_draw_img";
    public final ImageView imgBrushIcon;
    public final ImageView lineBrushIcon;
    public final ImageView eraserBrushIcon;
    public final RecyclerView drawImgLayout;
    public final Toolbar toolbar;
    /**
     * Size bar inside the line layout, not the eraser one. BrushTouchListener forwards touches
     * here, and MultiSeekBarListener with type 0 turns its progress into brushSize and this
     * panel's label text.
     */
    public final SeekBar brushSizeSeekBar;
    public final TextView brushSizeText;
    public final ImageView undoButton;
    public final ImageView redoButton;

    public BrushPanel(Toolbar toolbar, View rootView, int defaultColor, EditImageActivity activity) {
        // Created once with this panel and type 1, then attached to every clickable control below.
        MultiActionClickListener clickListener = new MultiActionClickListener(this, 1);
        this.toolbar = toolbar;
        this.rootView = rootView;
        this.imgBrushIcon = (ImageView)rootView.findViewById(R.id.ic_img_brush);
        this.lineBrushIcon = (ImageView)rootView.findViewById(R.id.ic_line_brush);
        this.eraserBrushIcon = (ImageView)rootView.findViewById(R.id.ic_eraser_brush);
        this.imgBrushIcon.setOnClickListener(clickListener);
        this.lineBrushIcon.setOnClickListener(clickListener);
        this.eraserBrushIcon.setOnClickListener(clickListener);

        // Draw Image Layout Setup
        this.drawImgLayout = (RecyclerView)rootView.findViewById(R.id.draw_img_layout);
        // Horizontal and not reversed, so the stamps scroll sideways in the order
        // getDrawImgDataList returns them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.drawImgLayout.setLayoutManager(layoutManager);
        this.imgAdapter = new PackBlanketAdapter(activity, getDrawImgDataList());
        // Gives the adapter a reference back to this panel through its detailActivity field.
        this.imgAdapter.detailActivity = this;
        this.drawImgLayout.setAdapter(this.imgAdapter);

        // Brush Size Layout Setup
        this.brushSizeLayout = (RelativeLayout)rootView.findViewById(R.id.draw_brush_size_layout);
        // The line layout below holds its own views with these same ids, so each lookup must be
        // scoped to its container. A lookup made from rootView could land on either copy.
        SeekBar brushSizeSeekBar = (SeekBar)this.brushSizeLayout.findViewById(R.id.brush_size_seekbar);
        TextView brushSizeText = (TextView)this.brushSizeLayout.findViewById(R.id.brush_size);
        // Label and progress both start at 50. BrushSizeListener writes the label on every
        // progress change, which keeps them matched afterwards.
        int defaultBrushSize = 50;
        brushSizeText.setText(String.valueOf(defaultBrushSize));
        brushSizeSeekBar.setProgress(defaultBrushSize);
        brushSizeSeekBar.setOnSeekBarChangeListener(new BrushSizeListener(this, brushSizeText));

        // Draw Line Layout Setup
        this.drawLineLayout = (LinearLayout)rootView.findViewById(R.id.draw_line_layout);
        ColorPickerView colorPicker = (ColorPickerView)this.drawLineLayout.findViewById(R.id.draw_line_color_picker);
        RelativeLayout seekbarLayout = (RelativeLayout)this.drawLineLayout.findViewById(R.id.draw_line_seekbar);
        this.brushSizeSeekBar = (SeekBar)seekbarLayout.findViewById(R.id.brush_size_seekbar);
        this.brushSizeText = (TextView)seekbarLayout.findViewById(R.id.brush_size);

        // Color Picker Setup
        colorPicker.selectColor(defaultColor);
        ColorPickerAdapter colorAdapter = colorPicker.adapter;
        // This runs after selectColor, so the adapter's selectedColor field ends as -16777216,
        // whatever selectColor stored there. As an ARGB int that is opaque black (0xFF000000). The
        // step is skipped when the picker has no adapter.
        if (colorAdapter != null) {
            colorAdapter.selectedColor = -16777216;
        }

        // Line Brush Size Setup
        this.brushSizeText.setText(String.valueOf(60));
        // Each picked colour goes straight to the activity as the line colour. Picks made while
        // activity is null are dropped, not queued.
        colorPicker.colorListener = color -> {
            if (this.activity != null) {
                this.activity.setLineColor(color);
            }
        };

        // Touch Listeners Setup
        View touchLayout = seekbarLayout.findViewById(R.id.brush_seekbar_layout);
        // Touches anywhere on the wider brush_seekbar_layout are handed on to the line size bar.
        // rootView's hit rect supplies the height used for the forwarded y. This Rect is allocated
        // once and refilled on every touch.
        Rect hitRect = new Rect();
        touchLayout.setOnTouchListener(new BrushTouchListener(this, rootView, hitRect));

        // Seekbar Listener
        this.brushSizeSeekBar.setOnSeekBarChangeListener(new MultiSeekBarListener(this, 0));

        // Toolbar Setup
        this.toolbar.setOnClickListener(clickListener);
        // The toolbar and the root view take the shared listener too, so taps on their empty areas
        // reach it as well as taps on the buttons.
        this.rootView.setOnClickListener(clickListener);
        this.undoButton = (ImageView)this.toolbar.findViewById(R.id.draw_toolbar_undo);
        this.redoButton = (ImageView)this.toolbar.findViewById(R.id.draw_toolbar_redo);
        this.toolbar.findViewById(R.id.draw_toolbar_back).setOnClickListener(clickListener);
        this.undoButton.setOnClickListener(clickListener);
        this.redoButton.setOnClickListener(clickListener);
        this.toolbar.findViewById(R.id.draw_toolbar_save).setOnClickListener(clickListener);
    }

    /**
     * Returns a new list of 13 stamp definitions on each call, in display order. Each holds a
     * name, a cover drawable and a list of frame drawable ids, plus optional rotation limits, a
     * sort flag and a VIP flag. The first four (heart, emojifear, star, brokenheart) are not VIP,
     * and the remaining nine are. The list is raw-typed, so callers get no element type check.
     */
    public static ArrayList getDrawImgDataList() {
        ArrayList<DrawImgData> drawImgDataList = new ArrayList<DrawImgData>();
        ArrayList<Integer> heartFrames = new ArrayList<>();
        heartFrames.add(R.drawable.brush_colorheart_001);
        heartFrames.add(R.drawable.brush_colorheart_002);
        heartFrames.add(R.drawable.brush_colorheart_003);
        heartFrames.add(R.drawable.brush_colorheart_004);
        heartFrames.add(R.drawable.brush_colorheart_005);
        heartFrames.add(R.drawable.brush_colorheart_006);
        DrawImgData drawImgData = new DrawImgData("heart", R.drawable.brush_colorheart_cover, heartFrames);
        drawImgData.setNotRotate(true);
        drawImgData.setSort(true);
        drawImgDataList.add(drawImgData);
        ArrayList<Integer> panicFrames = new ArrayList<>();
        panicFrames.add(R.drawable.brush_panic_001);
        DrawImgData drawImgData2 = new DrawImgData("emojifear", R.drawable.brush_panic_cover, panicFrames);
        // Only a maximum rotation is set here. mosaicheart is the only entry that also sets a
        // minimum, -45.
        drawImgData2.setMaxRotate(45);
        drawImgDataList.add(drawImgData2);
        ArrayList<Integer> flashFrames = new ArrayList<>();
        flashFrames.add(R.drawable.brush_flash_001);
        DrawImgData drawImgData3 = new DrawImgData("star", R.drawable.brush_flash_cover, flashFrames);
        drawImgData3.setNotRotate(true);
        drawImgDataList.add(drawImgData3);
        ArrayList<Integer> brokenHeartFrames = new ArrayList<>();
        brokenHeartFrames.add(R.drawable.brush_brokenheart_001);
        brokenHeartFrames.add(R.drawable.brush_brokenheart_002);
        brokenHeartFrames.add(R.drawable.brush_brokenheart_003);
        brokenHeartFrames.add(R.drawable.brush_brokenheart_004);
        DrawImgData drawImgData4 = new DrawImgData("brokenheart", R.drawable.brush_brokenheart_cover, brokenHeartFrames);
        drawImgData4.setNotRotate(true);
        drawImgDataList.add(drawImgData4);
        ArrayList<Integer> butterflyFrames = new ArrayList<>();
        butterflyFrames.add(R.drawable.brush_butterfly_001);
        butterflyFrames.add(R.drawable.brush_butterfly_002);
        butterflyFrames.add(R.drawable.brush_butterfly_003);
        butterflyFrames.add(R.drawable.brush_butterfly_004);
        butterflyFrames.add(R.drawable.brush_butterfly_005);
        DrawImgData drawImgData5 = new DrawImgData("butterfly", R.drawable.brush_butterfly_cover, butterflyFrames);
        drawImgData5.setVip(true);
        drawImgDataList.add(drawImgData5);
        ArrayList<Integer> goldFrames = new ArrayList<>();
        goldFrames.add(R.drawable.brush_gold_001);
        goldFrames.add(R.drawable.brush_gold_002);
        goldFrames.add(R.drawable.brush_gold_003);
        goldFrames.add(R.drawable.brush_gold_004);
        goldFrames.add(R.drawable.brush_gold_005);
        DrawImgData drawImgData6 = new DrawImgData("gold", R.drawable.brush_gold_cover, goldFrames);
        drawImgData6.setMaxRotate(90);
        drawImgData6.setVip(true);
        drawImgDataList.add(drawImgData6);
        ArrayList<Integer> mosaicHeartFrames = new ArrayList<>();
        mosaicHeartFrames.add(R.drawable.brush_mosaicheart_001);
        mosaicHeartFrames.add(R.drawable.brush_mosaicheart_002);
        mosaicHeartFrames.add(R.drawable.brush_mosaicheart_003);
        mosaicHeartFrames.add(R.drawable.brush_mosaicheart_004);
        DrawImgData drawImgData7 = new DrawImgData("mosaicheart", R.drawable.brush_mosaicheart_cover, mosaicHeartFrames);
        drawImgData7.setMinRotate(-45);
        drawImgData7.setMaxRotate(45);
        drawImgData7.setSort(true);
        drawImgData7.setVip(true);
        drawImgDataList.add(drawImgData7);
        ArrayList<Integer> moneyFrames = new ArrayList<>();
        moneyFrames.add(R.drawable.brush_money_001);
        moneyFrames.add(R.drawable.brush_money_002);
        DrawImgData drawImgData8 = new DrawImgData("money", R.drawable.brush_money_cover, moneyFrames);
        drawImgData8.setMaxRotate(90);
        drawImgData8.setVip(true);
        drawImgDataList.add(drawImgData8);
        ArrayList<Integer> neonHeartFrames = new ArrayList<>();
        neonHeartFrames.add(R.drawable.brush_neonheart_001);
        neonHeartFrames.add(R.drawable.brush_neonheart_002);
        neonHeartFrames.add(R.drawable.brush_neonheart_003);
        neonHeartFrames.add(R.drawable.brush_neonheart_004);
        neonHeartFrames.add(R.drawable.brush_neonheart_005);
        neonHeartFrames.add(R.drawable.brush_neonheart_006);
        neonHeartFrames.add(R.drawable.brush_neonheart_007);
        DrawImgData drawImgData9 = new DrawImgData("neonheart", R.drawable.brush_neonheart_cover, neonHeartFrames);
        drawImgData9.setMaxRotate(90);
        drawImgData9.setVip(true);
        drawImgDataList.add(drawImgData9);
        ArrayList<Integer> questionFrames = new ArrayList<>();
        questionFrames.add(R.drawable.brush_questionmark_001);
        questionFrames.add(R.drawable.brush_questionmark_002);
        DrawImgData drawImgData10 = new DrawImgData("question", R.drawable.brush_questionmark_cover, questionFrames);
        drawImgData10.setMaxRotate(15);
        drawImgData10.setVip(true);
        drawImgDataList.add(drawImgData10);
        ArrayList<Integer> fireFrames = new ArrayList<>();
        fireFrames.add(R.drawable.brush_fire_001);
        DrawImgData drawImgData11 = new DrawImgData("fire", R.drawable.brush_fire_cover, fireFrames);
        drawImgData11.setNotRotate(true);
        drawImgData11.setVip(true);
        drawImgDataList.add(drawImgData11);
        ArrayList<Integer> lipsFrames = new ArrayList<>();
        lipsFrames.add(R.drawable.brush_lips_001);
        DrawImgData drawImgData12 = new DrawImgData("kiss", R.drawable.brush_lips_cover, lipsFrames);
        drawImgData12.setVip(true);
        drawImgDataList.add(drawImgData12);
        ArrayList<Integer> redHeartFrames = new ArrayList<>();
        redHeartFrames.add(R.drawable.brush_redheart_001);
        redHeartFrames.add(R.drawable.brush_redheart_002);
        DrawImgData drawImgData13 = new DrawImgData("heart3dpink", R.drawable.brush_redheart_cover, redHeartFrames);
        drawImgData13.setMaxRotate(90);
        drawImgData13.setVip(true);
        drawImgDataList.add(drawImgData13);
        return drawImgDataList;
    }

    /**
     * Either view being visible counts.
     */
    public final boolean isBrushPanelVisible() {
        // False only when neither view is VISIBLE; INVISIBLE and GONE both count as hidden.
        return this.toolbar.getVisibility() == View.VISIBLE || this.rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * Dims a button whose action is unavailable by setting its drawable's alpha on the 0–255
     * scale: 255 is opaque and 128 is about half. For example, (true, false) leaves undo opaque
     * and draws redo at half strength. Both buttons must already hold a drawable.
     */
    public final void updateUndoRedoAlpha(boolean canUndo, boolean canRedo) {
        this.undoButton.getDrawable().setAlpha(canUndo ? 255 : 128);
        this.redoButton.getDrawable().setAlpha(canRedo ? 255 : 128);
    }

    /**
     * Recomputes all three icons and all three layouts from brushType in one pass, so the views
     * change only when this is called. An unknown value shows every icon unselected and hides all
     * three layouts. For example, brush_draw_eraser selects only the eraser icon and shows only
     * brushSizeLayout.
     */
    public final void updateBrushModeIcons() {
        // For a known brushType exactly one of the three layouts is shown.
        int i = View.GONE;
        int iconResource = "brush_draw_img".equals(this.brushType) ? R.drawable.ic_img_brush_selected : R.drawable.ic_img_brush_unselected;
        this.imgBrushIcon.setImageResource(iconResource);
        RecyclerView recyclerView = this.drawImgLayout;
        int visibility = "brush_draw_img".equals(this.brushType) ? View.VISIBLE : View.GONE;
        recyclerView.setVisibility(visibility);
        int resourceId = "brush_draw_line".equals(this.brushType) ? R.drawable.ic_line_brush_selected : R.drawable.ic_line_brush_unselected;
        this.lineBrushIcon.setImageResource(resourceId);
        LinearLayout linearLayout = this.drawLineLayout;
        visibility = "brush_draw_line".equals(this.brushType) ? View.VISIBLE : View.GONE;
        linearLayout.setVisibility(visibility);
        int drawableRes = "brush_draw_eraser".equals(this.brushType) ? R.drawable.ic_eraser_brush_selected : R.drawable.ic_eraser_brush_unselected;
        this.eraserBrushIcon.setImageResource(drawableRes);
        RelativeLayout relativeLayout = this.brushSizeLayout;
        // i was preset to GONE, so the eraser layout stays hidden unless this check matches.
        if ("brush_draw_eraser".equals(this.brushType)) {
            i = View.VISIBLE;
        }
        relativeLayout.setVisibility(i);
    }
}
