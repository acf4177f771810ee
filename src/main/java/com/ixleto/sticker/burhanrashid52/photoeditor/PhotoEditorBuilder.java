/*
 * Builds and manages the overlay layer of a photo editor. It inflates text, callout, emoji and
 * image views, centres them in the editor layout and wires their touch and close handlers. Each
 * addition or removal is recorded in paired undo and redo lists, and the activity is told so it
 * can refresh its buttons. As the brush view's change listener, it also keeps addedViews and
 * removedViews as stacks. Static helpers fit bitmaps to square canvases and write them as
 * size-capped WebP, and traceAndSave builds on them to draw a coloured outline around each opaque
 * region of a 512 by 512 sticker.
 */
package com.ixleto.sticker.burhanrashid52.photoeditor;

import app.sticker.ui.MaterialsClickListener;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.OverlayControls;

import com.dorrelin.photoeditor.R;
import com.jiangpeng.android.antrace.Objects.curve;
import com.jiangpeng.android.antrace.Objects.dpoint;
import com.jiangpeng.android.antrace.Objects.path;
import com.jiangpeng.android.antrace.Utils;
import com.ixleto.sticker.activity.EditImageActivity;
import com.ixleto.sticker.view.CalloutTextView;

import editor.BrushSettings;
import editor.UndoableEdit;
import prefs.PrefsHelper;
import save.ImageSaveOptions;
import style.TextStyleBuilder;
import app.util.AppUtils;
import image.WebpEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class PhotoEditorBuilder implements BrushViewChangeListener {

    /**
     * Closes the stream and swallows any exception; a null stream is ignored.
     */
    public static void closeQuietly(OutputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Writes a WebP encoding of src to stream and returns the caught exception, or null on
     * success. Quality starts at 100 and drops by 10 per pass while the size in whole kilobytes
     * exceeds maxKb - 1, which means until it is below maxKb * 1024 bytes. For maxKb 50, 60000
     * bytes (58 KB) triggers a retry at 90, while 51000 bytes (49 KB) passes. The lowest quality
     * tried is 10, and that last result is written even if it is still too large. The stream is
     * left open for the caller.
     */
    public static Exception compressWebp(Bitmap src, FileOutputStream stream, int maxKb) {
        ByteArrayOutputStream buffer = null;
        try {
            buffer = new ByteArrayOutputStream();
            src.compress(Bitmap.CompressFormat.WEBP, 100, buffer);
            // lower the quality step by step until the result fits the size limit
            for (int quality = 90; buffer.toByteArray().length / 1024 > maxKb - 1 && quality > 0; quality -= 10) {
                // reset empties the buffer, so each pass holds only the newest encoding.
                buffer.reset();
                src.compress(Bitmap.CompressFormat.WEBP, quality, buffer);
            }
            stream.write(buffer.toByteArray());
            stream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return e;
        } finally {
            closeQuietly(buffer);
        }
        return null;
    }

    /**
     * Runs the same quality-stepping loop as compressWebp, but through WebpEncoder.
     * UnsatisfiedLinkError is an Error, not an Exception, so the first catch misses it and the
     * second one redoes the whole job with compressWebp on the same stream.
     */
    public static Exception compressWithFallback(Bitmap bitmap, FileOutputStream fileOutputStream, int maxKb) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            WebpEncoder.encode(bitmap, 100, byteArrayOutputStream);
            for (int quality = 90; byteArrayOutputStream.toByteArray().length / 1024 > maxKb - 1 && quality > 0; quality -= 10) {
                byteArrayOutputStream.reset();
                WebpEncoder.encode(bitmap, quality, byteArrayOutputStream);
            }
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return e;
        } catch (UnsatisfiedLinkError e) {
            // native encoder unavailable: use the platform encoder instead
            return compressWebp(bitmap, fileOutputStream, maxKb);
        } finally {
            closeQuietly(byteArrayOutputStream);
        }
        return null;
    }

    /**
     * Centres src unchanged on a transparent width by height ARGB canvas; the draw filter and the
     * paint flag value 3 both combine ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG. For an 80 by 60
     * source on 96 by 96, left is 8 and top is 18. A source larger than the canvas gets negative
     * offsets and is cropped on both sides, which is why the save helpers call this only when the
     * source already fits.
     */
    public static Bitmap padBitmap(Bitmap src, int width, int height) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        Paint paint = new Paint(3);
        int left = (width - srcWidth) / 2;
        int top = (height - srcHeight) / 2;
        canvas.drawBitmap(src, (Rect) null, new Rect(left, top, left + srcWidth, top + srcHeight), paint);
        canvas.save();
        canvas.restore();
        return output;
    }


    /**
     * Writes a 96 by 96 WebP thumbnail, capped at 50 KB, to dst and replaces any existing file. A
     * source of 96 or less on both sides is padded; anything larger is scaled down to fit. API
     * levels 24 and 25 use the WebpEncoder path, and all others use the platform encoder. Returns
     * the exception from opening or encoding, or null.
     */
    public static Exception saveThumbnail(Bitmap src, File dst) {
        Bitmap imageThumb;
        FileOutputStream fileOutputStream = null;
        try {
            try {
                if (src.getWidth() <= 96 && src.getHeight() <= 96) {
                    imageThumb = padBitmap(src, 96, 96);
                } else {
                    imageThumb = scaleBitmap(src, 96, 96);
                }
                fileOutputStream = new FileOutputStream(dst, false);
                if (Build.VERSION.SDK_INT == 24 || Build.VERSION.SDK_INT == 25) {
                    return compressWithFallback(imageThumb, fileOutputStream, 50);
                }
                return compressWebp(imageThumb, fileOutputStream, 50);
            } catch (Exception e) {
                e.printStackTrace();
                return e;
            }
        } finally {
            // The finally block closes the file after the compress helpers return, since they only
            // flush it.
            closeQuietly(fileOutputStream);
        }
    }

    /**
     * Follows the same flow as saveThumbnail, but at 512 by 512 with a 100 KB cap; traceAndSave
     * reads this output back from disk.
     */
    public static Exception saveImage512(Bitmap src, File dst) {
        Bitmap imageThumb;
        FileOutputStream fileOutputStream = null;
        try {
            try {
                if (src.getWidth() <= 512 && src.getHeight() <= 512) {
                    imageThumb = padBitmap(src, 512, 512);
                } else {
                    imageThumb = scaleBitmap(src, 512, 512);
                }
                fileOutputStream = new FileOutputStream(dst, false);
                if (Build.VERSION.SDK_INT == 24 || Build.VERSION.SDK_INT == 25) {
                    return compressWithFallback(imageThumb, fileOutputStream, 100);
                }
                return compressWebp(imageThumb, fileOutputStream, 100);
            } catch (Exception e) {
                e.printStackTrace();
                return e;
            }
        } finally {
            closeQuietly(fileOutputStream);
        }
    }

    /**
     * Fits src inside a transparent width by height canvas, keeping its aspect ratio. The side
     * with the larger source-to-target ratio decides the scale. For example, a 1024 by 768 source
     * into 512 by 512 has ratios 2 and 1.5, so the target is 512 by 384 and both scale factors are
     * 0.5.
     */
    public static Bitmap scaleBitmap(Bitmap src, int width, int height) {
        int targetWidth;
        int targetHeight;
        if ((src.getWidth() / (float) width) >= (src.getHeight() / (float) height)) {
            targetWidth = width;
            targetHeight = (int) (((float) width / src.getWidth()) * src.getHeight());
        } else {
            targetHeight = height;
            targetWidth = (int) (((float) height / src.getHeight()) * src.getWidth());
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        float ratio2 = (float) targetWidth / src.getWidth();
        float ratio1 = (float) targetHeight / src.getHeight();
        float pivotX = width / 2f;
        float pivotY = height / 2f;
        // The source is drawn with its centre on the canvas centre and scaled about that point. In
        // the example, its left edge at -256 maps to 0 and its top edge at -128 maps to 64,
        // leaving 64-pixel transparent bands above and below.
        Matrix scaler = new Matrix();
        scaler.setScale(ratio2, ratio1, pivotX, pivotY);
        Canvas canvas = new Canvas(output);
        canvas.setMatrix(scaler);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setAntiAlias(true);
        canvas.drawBitmap(src, pivotX - (src.getWidth() / 2), pivotY - (src.getHeight() / 2), paint);
        return output;
    }
    /**
     * Writes bitmap as PNG to savePath, but only when the path is non-empty and no file exists
     * there yet; an existing file is kept, not overwritten. Failures are logged and swallowed, and
     * the caller gets no result. PNG is lossless, so the quality argument has no effect.
     */
    public static void saveBitmapPng(Bitmap bitmap, String savePath) {
        FileOutputStream out = null;
        if (savePath == null || savePath.length() <= 0) return;
        File file = new File(savePath);
        if (file.exists()) return;
        try {
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            out = new FileOutputStream(file, false);
            bitmap.compress(Bitmap.CompressFormat.PNG, 99, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Raises the brush view above the overlay views. With enableTouch it also turns drawing on and
     * resets the brush paint's flags to ANTI_ALIAS_FLAG alone, because setFlags replaces every
     * flag instead of adding one.
     */
    public final void bringBrushToFront(boolean enableTouch) {
        if (this.brushView != null) {
            this.brushView.bringToFront();
            if (enableTouch) {
                this.brushView.setBrushEnabled(true);
                Paint paint = this.brushView.drawPaint;
                paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            }
        }
    }

    /**
     * Detaches view from the layout and from addedViews, records a kind-2 edit in both history
     * lists and pushes the view onto removedViews. The activity then refreshes its undo and redo
     * buttons.
     */
    public final void removeView(View view, PhotoEditorViewTag tag) {
        this.editorView.removeView(view);
        this.addedViews.remove(view);
        // If the two lists have drifted apart, undoActions is rebuilt as a copy of redoActions
        // before appending, so after each record both lists hold the same entries in the same
        // order.
        if (this.undoActions.size() != this.redoActions.size()) {
            this.undoActions.clear();
            this.undoActions.addAll(this.redoActions);
        }
        this.redoActions.add(new UndoableEdit(view, 2));
        this.undoActions.add(new UndoableEdit(view, 2));
        this.removedViews.add(view);
        if (this.activityCallback != null) {
            int size = this.addedViews.size();
            this.activityCallback.updateUndoRedoButtons();
        }
    }

    public final EditImageActivity activity;

    public final PhotoEditorView editorView;
    public final BrushDrawingView brushView;
    public final LayoutInflater inflater;
    /**
     * Holds views in the order they were added; onViewRemoved treats it as a stack and pops the
     * newest.
     */
    public final ArrayList addedViews;
    /**
     * Paired history lists of UndoableEdit, with kind 1 for an added view and kind 2 for a removed
     * one; see addToHistory for how they are kept equal.
     */
    public final ArrayList undoActions = new ArrayList();
    public final ArrayList redoActions = new ArrayList();
    /**
     * Holds 30 dp in pixels plus 0.5, kept as a float (60.5 at density 2), and is passed to every
     * ViewTouchListener.
     */
    public final float dimenPx;
    /**
     * Holds views taken off the editor, newest last; onViewAdded drops the newest entry when a
     * brush stroke is added.
     */
    public final ArrayList removedViews;
    /**
     * Not set by the constructor. Every callback checks it for null, so events that arrive before
     * it is assigned only update the lists.
     */
    public EditImageActivity activityCallback;

    @Override
    public final void onStartDrawing() {
        if (this.activityCallback != null) {
            int size = this.addedViews.size();
            this.activityCallback.updateUndoRedoButtons();
        }
    }

    @Override
    public final void onStopDrawing() {
    }

    @Override
    public final void onClearAll() {
    }

    @Override
    public final void onDrawingSaved() {
        // The brush session is over: the tool bars come back.
        if (this.activityCallback != null) {
            this.activityCallback.closeBrushPanel();
        }
    }

    @Override
    public final void onViewAdded(BrushDrawingView brushDrawingView) {
        if (this.removedViews.size() > 0) {
            this.removedViews.remove(this.removedViews.size() - 1);
        }
        addToHistory(brushDrawingView);
        if (this.activityCallback != null) {
            int size = this.addedViews.size();
            this.activityCallback.updateUndoRedoButtons();
        }
    }

    @Override
    public final void onRequestRedraw() {
        if (this.activityCallback != null) {
            this.activityCallback.brushToolbarController.updateUndoRedoAlpha(this.activityCallback.photoEditor.canUndoBrush(), this.activityCallback.photoEditor.hasBrushStrokes());
        }
    }

    @Override
    public final void onViewRemoved(BrushDrawingView brushDrawingView) {
        if (this.addedViews.size() > 0) {
            View removedView = (View) this.addedViews.remove(this.addedViews.size() - 1);
            if (!(removedView instanceof BrushDrawingView)) {
                this.editorView.removeView(removedView);
            }
            this.removedViews.add(removedView);
        }
        if (this.activityCallback != null) {
            int size = this.addedViews.size();
            this.activityCallback.updateUndoRedoButtons();
        }
    }

    /**
     * Registers itself as the brush view's change listener, so brush events arrive here from then
     * on; editorView's brushView must already exist at this point. The inflater serves createView.
     */
    public PhotoEditorBuilder(EditImageActivity activity, PhotoEditorView editorView) {
        this.activity = activity;
        this.editorView = editorView;
        this.brushView = editorView.brushView;
        this.inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
        this.brushView.changeListener = this;

        this.addedViews = new ArrayList();
        this.removedViews = new ArrayList();
        this.dimenPx = (this.activity.getResources().getDisplayMetrics().density * 30.0f) + 0.5f;
    }

    /**
     * Adds a callout text view of the given size, centred in the editor, after switching brush
     * draw mode off. The view is built directly rather than through createView, so it gets no tag
     * and no close-button listener from there. Its ViewTouchListener and OverlayControls handle
     * its controls.
     */
    public final CalloutTextView addCalloutText(int width, int height, String text) {
        this.brushView.brushDrawMode = false;
        CalloutTextView calloutTextView = new CalloutTextView(this.activity);
        calloutTextView.editable = false;
        calloutTextView.initViews(this.activity, null);

        TextView mTextView = (TextView) calloutTextView.findViewById(R.id.autoscaleEditText);
        ImageView imgPhotoEditorClose = (ImageView) calloutTextView.findViewById(R.id.imgPhotoEditorClose);
        ImageView imgEdit = (ImageView) calloutTextView.findViewById(R.id.imgEdit);
        View view= calloutTextView.findViewById(R.id.imgDrag);
        ViewGroup mRootFrame = (ViewGroup) calloutTextView.findViewById(R.id.frmBorder);
        imgEdit.setImageResource(R.drawable.ic_edit_white_24dp);
        mTextView.setText(text);
        ViewTouchListener multiTouchListener = new ViewTouchListener(this.dimenPx);
        multiTouchListener.callback = new OverlayControls(this, calloutTextView, mTextView, mRootFrame, imgPhotoEditorClose, imgEdit,view);
        calloutTextView.setOnTouchListener(multiTouchListener);


        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(width, height);
        // Rule 13 is RelativeLayout.CENTER_IN_PARENT and -1 is RelativeLayout.TRUE, so the view
        // starts in the centre.
        relativeLayout.addRule(13, -1);
        // Earlier overlays stop showing their frame and controls. Clipping is turned off so
        // children can draw outside their bounds.
        hideBorders();
        this.editorView.setClipChildren(false);
        this.editorView.addView(calloutTextView, relativeLayout);
        addToHistory(calloutTextView);
        if (this.activityCallback != null) {
            int size = this.addedViews.size();
            this.activityCallback.updateUndoRedoButtons();
        }
        return calloutTextView;

    }

    /**
     * Pushes view onto addedViews and records a kind-1 edit in both history lists. It doesn't
     * notify the activity, so each caller refreshes the buttons itself.
     */
    public final void addToHistory(View view) {
        this.addedViews.add(view);
        if (this.undoActions.size() != this.redoActions.size()) {
            this.undoActions.clear();
            this.undoActions.addAll(this.redoActions);
        }
        this.redoActions.add(new UndoableEdit(view, 1));
        this.undoActions.add(new UndoableEdit(view, 1));
    }

    /**
     * Inflates the image overlay and shows desiredImage in it. It attaches a touch listener whose
     * scale field is set to 5, plus an OverlayControls for the frame and buttons, then adds the
     * view centred at wrap-content size.
     */
    public final void addImage(Bitmap desiredImage) {
        PhotoEditorViewTag viewType = PhotoEditorViewTag.IMAGE;
        View imageRootView = createView(viewType);
        ImageView imageView = (ImageView) imageRootView.findViewById(R.id.imgPhotoEditorImage);
        RelativeLayout frmBorder = (RelativeLayout) imageRootView.findViewById(R.id.frmBorder);
        ImageView imgPhotoEditorClose = (ImageView) imageRootView.findViewById(R.id.imgPhotoEditorClose);
        View imgEdit = imageRootView.findViewById(R.id.imgEdit);
        View imgDrag = imageRootView.findViewById(R.id.imgDrag);
        imageView.setImageBitmap(desiredImage);

        ViewTouchListener multiTouchListener = new ViewTouchListener(dimenPx);
        multiTouchListener.scale = 5.0F;
        multiTouchListener.callback = new OverlayControls(this, imageRootView, imageView, frmBorder, imgPhotoEditorClose, imgEdit, imgDrag, 2);
        imageRootView.setOnTouchListener(multiTouchListener);
        addViewToEditor(imageRootView, viewType);
    }

    /**
     * Builds a text overlay with brush draw mode off and returns its OutLineTextView.
     * strokeEnabled is set before applyStyle runs on the view.
     */
    public final OutLineTextView addText(String desiredText, TextStyleBuilder desiredStyleOption, boolean isHasStroke) {
        this.brushView.brushDrawMode = false;
        PhotoEditorViewTag viewType = PhotoEditorViewTag.TEXT;
        View textRootView = createView(viewType);
        OutLineTextView textInputTv = (OutLineTextView) textRootView.findViewById(R.id.tvPhotoEditorText);
        ImageView imgPhotoEditorClose = (ImageView) textRootView.findViewById(R.id.imgPhotoEditorClose);
        RelativeLayout frmBorder = (RelativeLayout) textRootView.findViewById(R.id.frmBorder);
        ImageView imgEdit = (ImageView) textRootView.findViewById(R.id.imgEdit);
        View imgDrag = textRootView.findViewById(R.id.imgDrag);

        imgEdit.setImageResource(R.drawable.ic_edit_white_24dp);
        textInputTv.setText(desiredText);

        textInputTv.strokeEnabled = isHasStroke;
        desiredStyleOption.applyStyle(textInputTv);
        ViewTouchListener multiTouchListener = new ViewTouchListener(dimenPx);
        multiTouchListener.callback = new OverlayControls(this, textRootView, textInputTv, frmBorder, imgPhotoEditorClose, imgEdit, imgDrag, 3);
        textRootView.setOnTouchListener(multiTouchListener);
        addViewToEditor(textRootView, viewType);
        return textInputTv;

    }

    /**
     * The -2 value is WRAP_CONTENT, so the view takes its content size, and rule 13 with -1
     * centres it. Existing overlays lose their borders, then the view is attached and recorded in
     * history, and finally the activity refreshes its buttons.
     */
    public final void addViewToEditor(View view, PhotoEditorViewTag type) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(13, -1);
        hideBorders();
        editorView.setClipChildren(false);
        editorView.addView(view, params);
        addToHistory(view);
        if (this.activityCallback != null) {
            int size = this.addedViews.size();
            this.activityCallback.updateUndoRedoButtons();
        }
    }

    /**
     * False when there is no brush view or its stroke list is empty.
     */
    public final boolean hasBrushStrokes() {
        return this.brushView != null && !this.brushView.strokes.isEmpty();
    }

    public final boolean canUndoBrush() {
        return this.brushView != null && this.brushView.canUndo();
    }

    /**
     * Clears the frame background and hides the close, edit and drag buttons on every child of the
     * editor. A lookup that finds nothing, as on a child without those ids, is skipped.
     */
    public final void hideBorders() {
        for (int i = 0; i < editorView.getChildCount(); i++) {
            View child = editorView.getChildAt(i);
            RelativeLayout frmBorder = (RelativeLayout) child.findViewById(R.id.frmBorder);
            if (frmBorder != null) {
                frmBorder.setBackgroundResource(0);
            }
            ImageView imgClose = (ImageView) child.findViewById(R.id.imgPhotoEditorClose);
            if (imgClose != null) {
                imgClose.setVisibility(View.GONE);
            }
            ImageView imgEdit = (ImageView) child.findViewById(R.id.imgEdit);
            ImageView imgDrag = (ImageView) child.findViewById(R.id.imgDrag);
            if (imgEdit != null) {
                imgEdit.setVisibility(View.GONE);
            }
            if (imgDrag != null) {
                imgDrag.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Inflates the layout that matches type, tags the root with type and gives its close button a
     * MaterialsClickListener bound to this builder, the view and the type. Any ordinal outside 1
     * to 4, such as 0, leaves view null, and null is returned untagged.
     */
    public final View createView(PhotoEditorViewTag type) {
        View view = null;
        // 1: text, 2: image, 3: emoji, 4: callout text
        switch (type.ordinal()) {
            case 1:
                view = inflater.inflate(R.layout.view_photo_editor_text, null);
                TextView txtText = (TextView) view.findViewById(R.id.tvPhotoEditorText);
                break;
            case 3:
                view = inflater.inflate(R.layout.view_photo_editor_emoji, null);
                TextView emojiTextView = (TextView) view.findViewById(R.id.tvPhotoEditorText);
                if (emojiTextView != null) {
                    emojiTextView.setGravity(Gravity.CENTER);
                    emojiTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                break;
            case 2:
                view = inflater.inflate(R.layout.view_photo_editor_image, null);
                break;
            case 4:
                view = inflater.inflate(R.layout.view_photo_editor_callout_text, null);
                break;
        }
        if (view != null) {
            view.setTag(type);
            ImageView imgClose = (ImageView) view.findViewById(R.id.imgPhotoEditorClose);
            if (imgClose != null) {
                final View finalView = view;
                final PhotoEditorViewTag finalType = type;
                MaterialsClickListener materialsClickListener = new MaterialsClickListener(this, finalView, finalType, 1);
                imgClose.setOnClickListener(materialsClickListener);
            }
        }
        return view;
    }

    /**
     * Replaces the brush view's settings with a new BrushSettings and rebuilds iconBitmaps by
     * decoding each resource id in order. A null list becomes an empty one, which just clears the
     * bitmaps. Every element must be an Integer, or the cast throws. Nothing happens when there is
     * no brush view.
     */
    public final void setBrushSettings(boolean enabled, int color, int size, List iconResIds, boolean useIcons) {
        if (brushView != null) {
            BrushSettings brushSettings = new BrushSettings();
            brushSettings.enabled = enabled;
            brushSettings.color = color;
            brushSettings.size = size;
            brushSettings.iconResIds = iconResIds;
            brushSettings.useIcons = useIcons;
            brushView.brushSettings = brushSettings;
            // The settings object is assigned before iconResIds is defaulted, so the brush view
            // holds the same empty list.
            if (brushSettings.iconResIds == null) {
                brushSettings.iconResIds = new ArrayList();
            }
            List iconList = brushSettings.iconResIds;
            ArrayList arrayList = brushView.iconBitmaps;
            arrayList.clear();
            Iterator it = iconList.iterator();
            while (it.hasNext()) {
                Bitmap decodeResource = BitmapFactory.decodeResource(brushView.getResources(), ((Integer) it.next()).intValue());
                arrayList.add(decodeResource);
            }
        }
    }

    /**
     * Passes the source view's current bitmap to an ImageSaveTask built with the folder, names,
     * options and flags; the result reaches callback through that task.
     */
    public final void saveImageAsync(boolean saveFlag, int saveMode, String folder, String fileName, String extra, ImageSaveOptions saveOptions, OnSaveListener callback) {
        ImageSaveTask imageSaveTask = new ImageSaveTask(this, folder, fileName, saveOptions, extra, saveFlag, saveMode, callback);
        PhotoEditorView photoEditorView = editorView;
        imageSaveTask.saveImage(photoEditorView.sourceView.getBitmap());
    }

    /**
     * Turns srcBm into a 512 by 512 sticker with a strokeColor outline around each opaque region
     * and writes it to out, overwriting the plain version saveImage512 writes first. Returns that
     * first save's exception, or null. If the saved file can't be decoded, no outline is drawn. An
     * empty traced curve throws out of this method.
     */
    public static Exception traceAndSave(PhotoEditorBuilder mp, Bitmap srcBm, File out, int strokeColor) {
        Exception e = PhotoEditorBuilder.saveImage512(srcBm, out);
        int width = 512;
        int height = 512;
        Bitmap bbb2 = BitmapFactory.decodeFile(out.getAbsolutePath());
        if (null != bbb2) {
            Bitmap bm512 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The decoded image is shrunk by 22 pixels each way and drawn at offset 11, leaving a
            // transparent margin. For 512 by 512 that is 490 by 490 at (11, 11), which leaves room
            // for the 12-pixel stroke that straddles each outline.
            int bw = bbb2.getWidth() - 22;
            int bh = bbb2.getHeight() - 22;
            Bitmap bm = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
            Canvas canvasCalculate = new Canvas(bm);
            Rect calculateRect0 = new Rect(0, 0, bbb2.getWidth(), bbb2.getHeight());
            Rect calculateRect = new Rect(0, 0, bw, bh);
            canvasCalculate.drawBitmap(bbb2, calculateRect0, calculateRect, null);
            Canvas canvasEdge = new Canvas();
            canvasEdge.setBitmap(bm512);
            canvasEdge.drawBitmap(bm, 11, 11, null);
            // ctd holds 1 for any pixel value other than Color.TRANSPARENT and 0 otherwise,
            // indexed as [x][y] like getPixel.
            int[][] ctd = new int[width][height];
            int i, j;
            for (i = 0; i < bm512.getHeight(); i++) {
                for (j = 0; j < bm512.getWidth(); j++) {
                    if (bm512.getPixel(i, j) == Color.TRANSPARENT) {
                        ctd[i][j] = 0;
                    } else {
                        ctd[i][j] = 1;
                    }
                }
            }
            // label the connected opaque regions with a flood fill
            PrefsHelper.labels = new int[width][height];
            // Runs a breadth-first fill over four neighbours: each seed still marked 1 starts a
            // new label, and clearing ctd as pixels are labelled keeps any pixel from joining two
            // regions. Labels live in the static PrefsHelper fields. labelCounter is not reset
            // here, so labels continue from its current value.
            for (i = 0; i < width; i++) {
                for (j = 0; j < height; j++) {
                    if (ctd[i][j] != 0) {
                        ++PrefsHelper.labelCounter;
                        ArrayDeque<Pair<Integer, Integer>> queue = new ArrayDeque<>();
                        queue.add(new Pair<>(i, j));
                        while (!queue.isEmpty()) {
                            Pair<Integer, Integer> pair = queue.remove();
                            int i1 = pair.first;
                            int j1 = pair.second;
                            // Neighbours are queued without checks and filtered here, so
                            // out-of-range and already-labelled pixels are dropped when dequeued.
                            if (i1 < height && j1 < width && i1 >= 0 && j1 >= 0 && ctd[i1][j1] != 0) {
                                ctd[i1][j1] = 0;
                                PrefsHelper.labels[i1][j1] = PrefsHelper.labelCounter;
                                queue.add(new Pair<>(i1, j1 - 1));
                                queue.add(new Pair<>(i1, j1 + 1));
                                queue.add(new Pair<>(i1 - 1, j1));
                                queue.add(new Pair<>(i1 + 1, j1));
                            }
                        }
                        // labelTotal ends as the highest label issued, and it sizes path_array
                        // below.
                        PrefsHelper.labelTotal = PrefsHelper.labelCounter;
                    }
                }
            }

            // trace the outline of each region
            Path[] path_array = new Path[PrefsHelper.labelTotal + 1];
            // Each label k gets a mask with its region white on black for the tracer. A label with
            // no pixels leaves flag false and is skipped.
            for (int k = 1; k <= PrefsHelper.labelTotal; k++) {
                Bitmap bm2 = Bitmap.createBitmap(bm512.getWidth(), bm512.getHeight(), Bitmap.Config.ARGB_8888);
                boolean flag = false;
                for (i = 0; i < height; i++) {
                    for (j = 0; j < width; j++) {
                        if (PrefsHelper.labels[i][j] != k) {
                            bm2.setPixel(i, j, Color.BLACK);
                        } else {
                            bm2.setPixel(i, j, Color.WHITE);
                            flag = true;
                        }
                    }
                }
                if (flag) {
                    path traced = Utils.traceImage(bm2);
                    Path outline;
                    if (traced == null) {
                        outline = null;
                    } else {
                        outline = new Path();
                        dpoint[][] points = traced.curve.c;
                        if (points.length == 0) {
                            throw new NoSuchElementException("Array is empty.");
                        }
                        // The path starts at the endpoint of the last segment, because the traced
                        // curve is closed and each segment ends where the next begins.
                        dpoint start = points[points.length - 1][2];
                        outline.moveTo((float) start.x, (float) start.y);
                        for (int n = 0; n < traced.curve.n; n++) {
                            dpoint[] segment = traced.curve.c[n];
                            int tag = traced.curve.tag[n];
                            // A curve segment is a cubic Bezier with two control points. A corner
                            // segment becomes two straight lines: one to the vertex in segment[1]
                            // and one on to the endpoint in segment[2].
                            if (tag == curve.POTRACE_CURVETO) {
                                outline.cubicTo((float) segment[0].x, (float) segment[0].y,
                                        (float) segment[1].x, (float) segment[1].y,
                                        (float) segment[2].x, (float) segment[2].y);
                            } else if (tag == curve.POTRACE_CORNER) {
                                outline.lineTo((float) segment[1].x, (float) segment[1].y);
                                outline.lineTo((float) segment[2].x, (float) segment[2].y);
                            }
                        }
                        outline.close();
                        Matrix matrix = new Matrix();
                        float scale = Math.max((float) bm2.getHeight() / bm2.getHeight(),
                                (float) bm2.getWidth() / bm2.getWidth());
                        matrix.postScale(scale, scale);
                        if (bm2.getHeight() < bm2.getWidth()) {
                            matrix.postTranslate(0.0F, -(bm2.getHeight() * scale - bm2.getHeight()) / 2.0F);
                        }
                        if (bm2.getHeight() > bm2.getWidth()) {
                            matrix.postTranslate(-(bm2.getWidth() * scale - bm2.getWidth()) / 2.0F, 0.0F);
                        }
                        // flip vertically around the bitmap center
                        matrix.postScale(1.0F, -1.0F, bm2.getWidth() / 2.0F, bm2.getHeight() / 2.0F);
                        outline.transform(matrix);
                    }
                    if (outline != null) {
                        path_array[k] = outline;
                    }
                }
            }

            // Every outline is stroked 12 pixels wide with corners rounded at radius 7, then bm512
            // is drawn over it. Where the image is opaque it covers the inner half of each stroke,
            // so only the outer band shows as a border.
            Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas();
            Paint paint;
            paint = new Paint();
            paint.setColor(strokeColor);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(12F);
            paint.setStyle(Paint.Style.STROKE);
            CornerPathEffect effect = new CornerPathEffect(7);
            paint.setPathEffect(effect);
            canvas.setBitmap(output);
            for (i = 0; i < path_array.length; i++) {
                if (null != path_array[i]) {
                    canvas.drawPath(path_array[i], paint);
                }
            }
            canvas.drawBitmap(bm512, 0, 0, null);
            // The result overwrites out, the file that saveImage512 wrote at the start.
            AppUtils.saveBitmapAsWebp(output, out);
        }
        return e;
    }

}
