/*
 * Runs the brush screen that erases or restores parts of the sticker bitmap held in
 * StickerStorage. onViewCreated loads that bitmap into the photo editor view and builds a
 * BrushHistoryListener tied to its brush view. It also gives one shared click listener to the
 * activity's save, undo and redo buttons and to the erase, restore and zoom rows, and sets a
 * listener on the brush-size seek bar. updateTextColors marks the chosen mode and passes it to
 * applyEditMode, which sizes the brush or eraser from the seek bar. onStart slides the button rows
 * in, and onDestroyView takes the listeners back off the activity's buttons.
 */
package com.ixleto.sticker.zalvotor.adjust;

import app.sticker.ui.MultiActionClickListener;

import app.editor.listeners.MultiSeekBarListener;

import app.sticker.client.BrushHistoryListener;

import app.bridge.StickerStorage;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dorrelin.photoeditor.R;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.burhanrashid52.photoeditor.BrushDrawingView;
import com.ixleto.sticker.view.adjust.AdjustBrushDrawingView;
import com.ixleto.sticker.view.adjust.AdjustPhotoEditorView;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AdjustFragment extends Fragment {
    public SubsamplingScaleImageView sourceImageView;
    /**
     * Maps view ids to views found under getView(). findViewCached fills it on first lookup and
     * onDestroyView empties it.
     */
    public HashMap viewCache;
    /**
     * History client built in onViewCreated; its brush-path state sets how opaque the undo and
     * redo icons are.
     */
    public BrushHistoryListener editController;
    public AdjustPhotoEditorView photoEditorView;
    /**
     * In updateTextColors the selected mode's label gets secondaryColor and the other labels get
     * primaryColor.
     */
    public int primaryColor;
    public int secondaryColor;
    public ImageView redoButton;
    public ImageView undoButton;
    public View seekbarSizePreview;
    public RelativeLayout seekbarSizePreLayout;
    public SeekBar sizeSeekBar;
    public FrameLayout paintSeekBarLayout;
    public boolean isDirty;
    public TextView paintSizeLabel;
    public TextView adjustPointText;
    /**
     * Added to the seek bar progress in applyEditMode to give the brush or eraser width.
     */
    public final float sizeOffset;
    public final float initialSize;
    public final float maxSize;
    public final ArrayList historyList;
    public final float minSize;
    public final MultiActionClickListener buttonClickListener;
    /**
     * Starts true and then follows the last call to updateTextColors.
     */
    public boolean eraseMode;
    public TextView retryButtonText;
    public TextView confirmButtonText;
    public TextView zoomButtonText;
    /** The controls of each mode: the zoom hint, and the brush's size and point rows. */
    public View zoomLayout;
    public View brushSizeLayout;
    public View brushOffsetLayout;
    /** Whether the brush (erase or restore) is in use; the zoom button clears it. */
    public boolean brushMode = true;

    public AdjustFragment() {
        this.sizeOffset = 40.0f;
        this.initialSize = 36.0f;
        this.maxSize = 100.0f;
        this.minSize = 8.0f;
        this.historyList = new ArrayList();
        this.eraseMode = true;
        // The single click listener that every button wired in onViewCreated shares.
        this.buttonClickListener = new MultiActionClickListener(this, 5);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_add_text, container, false);
    }

    /**
     * Returns the cached view for the id, or looks it up in the root view and caches it. While
     * there is no root view, such as before onCreateView or after onDestroyView, it returns null
     * and caches nothing.
     */
    public final View findViewCached(int id) {
        if (this.viewCache == null)
            this.viewCache = new HashMap();
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(id);
                this.viewCache.put(id, view);
            } else
                return null;
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The toolbar buttons belong to the activity, so they drop this fragment's listener here;
        // onViewCreated sets it again.
        getActivity().findViewById(R.id.edit_toolbar_save).setOnClickListener(null);
        this.undoButton.setOnClickListener(null);
        this.redoButton.setOnClickListener(null);
        // Clearing is needed because a recreated view hierarchy has new view objects under the
        // same ids, and the cache would otherwise hand back the destroyed ones.
        if (this.viewCache != null)
            this.viewCache.clear();
    }


    @Override
    public final void onStart() {
        super.onStart();
        // Runs only when the view exists, since findViewCached returns null without it.
        if (getView() != null) {
            View restoreButtons = findViewCached(R.id.restoreButtons);
            Intrinsics.checkNotNullExpressionValue(restoreButtons, "confirmStickerButton");
            // Both rows are pushed 200 px down before they are shown, so they rise into place from
            // below.
            restoreButtons.setTranslationY(200.0f);
            View eraseButtons = findViewCached(R.id.eraseButtons);
            Intrinsics.checkNotNullExpressionValue(eraseButtons, "retryStickerButton");
            eraseButtons.setTranslationY(200.0f);
            View shownRestoreButtons = findViewCached(R.id.restoreButtons);
            Intrinsics.checkNotNullExpressionValue(shownRestoreButtons, "confirmStickerButton");
            shownRestoreButtons.setVisibility(View.VISIBLE);
            View shownEraseButtons = findViewCached(R.id.eraseButtons);
            Intrinsics.checkNotNullExpressionValue(shownEraseButtons, "retryStickerButton");
            shownEraseButtons.setVisibility(View.VISIBLE);
            AnimatorSet buttonSlideIn = new AnimatorSet();
            buttonSlideIn.setInterpolator(new OvershootInterpolator(2.0f));
            buttonSlideIn.setDuration(200);
            Property<View, Float> translationX = View.TRANSLATION_X;
            Intrinsics.checkNotNullExpressionValue(translationX, "View.TRANSLATION_X");
            // This holder is never attached, so the set starts without animations.
            PropertyValuesHolder.ofFloat(translationX.getName(), new float[]{200.0f, 0.0f});
            buttonSlideIn.start();
            AnimatorSet leftSlideOut = new AnimatorSet();
            leftSlideOut.setInterpolator(new OvershootInterpolator(2.0f));
            leftSlideOut.setDuration(200);
            Property<View, Float> translationY = View.TRANSLATION_Y;
            Intrinsics.checkNotNullExpressionValue(translationY, "View.TRANSLATION_Y");
            View leftSide = findViewCached(R.id.restoreButtons);
            PropertyValuesHolder[] leftBounce = new PropertyValuesHolder[1];
            leftBounce[0] = PropertyValuesHolder.ofFloat(translationY.getName(), new float[]{200.0f, 0.0f});
            ObjectAnimator leftBounceAnim = ObjectAnimator.ofPropertyValuesHolder(leftSide, leftBounce);
            View rightSide = findViewCached(R.id.eraseButtons);
            PropertyValuesHolder[] rightBounce = new PropertyValuesHolder[1];
            rightBounce[0] = PropertyValuesHolder.ofFloat(translationY.getName(), new float[]{200.0f, 0.0f});
            // playSequentially runs the restore row's rise first and then the erase row's. Each
            // takes the set's 200 ms with an overshoot of tension 2, so the second row settles
            // about 400 ms after start.
            leftSlideOut.playSequentially(leftBounceAnim, ObjectAnimator.ofPropertyValuesHolder(rightSide, rightBounce));
            leftSlideOut.start();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.seekbarSizePreLayout = view.findViewById(R.id.seekbar_size_pre_layout);
        this.seekbarSizePreview = view.findViewById(R.id.seekbar_size_pre);
        this.paintSeekBarLayout = view.findViewById(R.id.paintseekBarLayout);
        this.sizeSeekBar = view.findViewById(R.id.paintSizeSeekBar);
        this.paintSizeLabel = view.findViewById(R.id.paintSizeLabel);
        this.adjustPointText = view.findViewById(R.id.adjust_point_text);
        this.zoomLayout = view.findViewById(R.id.zoom_layout);
        // The size and point rows are the same view objects as the seek bar layout and the point
        // text, not separate layouts.
        this.brushSizeLayout = this.paintSeekBarLayout;
        this.brushOffsetLayout = this.adjustPointText;
        this.photoEditorView = view.findViewById(R.id.pev_image);
        this.sourceImageView = this.photoEditorView.imageView;
        // Without a stored bitmap the image view is left empty.
        if (StickerStorage.bitmap != null)
            this.sourceImageView.setImage(ImageSource.bitmap(StickerStorage.bitmap));
        Context context = getContext();
        AdjustPhotoEditorView photoEditorView = this.photoEditorView;
        SubsamplingScaleImageView imageView = photoEditorView.imageView;
        BrushDrawingView brushDrawingView = photoEditorView.brushView;
        BrushHistoryListener client = new BrushHistoryListener();
        client.view = photoEditorView;
        client.label = brushDrawingView;
        LayoutInflater systemService = (LayoutInflater) context.getSystemService("layout_inflater");
        // Registering the client as the brush view's change listener is how drawn paths reach the
        // history lists created just after.
        brushDrawingView.viewChangeListener = client;
        client.separator = new ArrayList();
        client.queue = new ArrayList();
        float density = context.getResources().getDisplayMetrics().density;
        this.editController = client;
        this.editController.host = this;
        // The label is read back as the adjust brush view so that drawing mode is switched on
        // before any touch arrives.
        brushDrawingView = (AdjustBrushDrawingView) this.editController.label;
        if (brushDrawingView != null) {
            brushDrawingView.setBrushDrawingMode(true);
        }
        this.primaryColor = ContextCompat.getColor(PhotoApp.instance, R.color.color_DE000000);
        this.secondaryColor = ContextCompat.getColor(PhotoApp.instance, R.color.colorSecond);
        // The save, undo and redo buttons live in the activity's toolbar. That is why they are
        // looked up through getActivity() and why onDestroyView clears their listeners.
        getActivity().findViewById(R.id.edit_toolbar_save).setOnClickListener(this.buttonClickListener);
        this.undoButton = getActivity().findViewById(R.id.edit_toolbar_undo);
        this.undoButton.setOnClickListener(this.buttonClickListener);
        this.redoButton = getActivity().findViewById(R.id.edit_toolbar_redo);
        this.redoButton.setOnClickListener(this.buttonClickListener);
        view.findViewById(R.id.eraseButtons).setOnClickListener(this.buttonClickListener);
        this.retryButtonText = view.findViewById(R.id.retryStickerButton_text);
        view.findViewById(R.id.restoreButtons).setOnClickListener(this.buttonClickListener);
        this.confirmButtonText = view.findViewById(R.id.confirmStickerButton_text);
        view.findViewById(R.id.zoomButtons).setOnClickListener(this.buttonClickListener);
        this.zoomButtonText = view.findViewById(R.id.zoomButton_text);
        // Sets the starting opacity of the undo and redo icons from the history, so an empty
        // history shows both dimmed.
        updateUndoRedoAlpha(
                this.editController.hasBrushPaths(),
                this.editController.canRedoBrush()
        );

        this.sizeSeekBar.setOnSeekBarChangeListener(new MultiSeekBarListener(this, 1));
    }

    /**
     * When erase is true, the erase row's label is drawn in secondaryColor and the restore label
     * in primaryColor; when false, the two colors swap. The zoom label is always primaryColor.
     */
    public final void updateTextColors(boolean erase) {
        this.eraseMode = erase;
        this.retryButtonText.setTextColor(erase ? this.secondaryColor : this.primaryColor);
        this.confirmButtonText.setTextColor(erase ? this.primaryColor : this.secondaryColor);
        this.zoomButtonText.setTextColor(this.primaryColor);
        applyEditMode(erase);
    }

    public final void applyEditMode(boolean erase) {
        // The offset is cast to int before the progress is added, so the width is a whole number:
        // progress 0 gives 40 and progress 60 gives 100.
        float shiftedProgress = (float) ((int) this.sizeOffset + this.sizeSeekBar.getProgress());
        // Erase mode writes the width to eraserSize and activates erasing. Restore mode writes it
        // to the brush's brushSize instead. Both copy the width to the editor view.
        if (erase) {
            this.photoEditorView.brushSize = shiftedProgress;
            this.photoEditorView.brushView.eraserSize = shiftedProgress;
            this.photoEditorView.brushView.setBrushDrawingMode(true);
            this.photoEditorView.brushView.activate();
        } else {
            this.photoEditorView.brushSize = shiftedProgress;
            this.photoEditorView.brushView.brushSize = shiftedProgress;
            this.photoEditorView.brushView.setBrushDrawingMode(true);
        }
        // This flag is set only after the sizes, and the erase branch below calls activate again
        // once it is set.
        this.photoEditorView.brushView.eraseMode = erase;
        if (erase)
            this.photoEditorView.brushView.activate();
        else {
            this.photoEditorView.brushView.setBrushDrawingMode(true);
            // setFlags replaces every other flag on the paint.
            this.photoEditorView.brushView.drawPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        // Marks the editor view as changed on every mode switch, even one where nothing is drawn.
        this.photoEditorView.edited = true;
    }

    /**
     * Only the icon's alpha changes, 255 for opaque and 128 for dimmed, so the buttons still
     * receive clicks either way.
     */
    public final void updateUndoRedoAlpha(boolean undoEnabled, boolean redoEnabled) {
        this.undoButton.getDrawable().setAlpha(undoEnabled ? 255 : 128);
        this.redoButton.getDrawable().setAlpha(redoEnabled ? 255 : 128);
    }
}
