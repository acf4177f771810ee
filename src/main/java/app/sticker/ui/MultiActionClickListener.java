/*
 * Routes clicks from many screens through one listener: the integer action fixed at construction
 * picks a branch in onClick, and target is cast to the type that branch expects, so a mismatched
 * pair fails with ClassCastException on the first click. The branches cover adding a sticker to a
 * pack, the brush toolbar and emoji picking in the image editor, the undo, redo, save and mode
 * buttons of the freehand crop screen, opening another app from the navigation drawer, and closing
 * dialogs, sheets and activities. Codes with no case fall through the switch and do nothing.
 * Several branches reach into public fields of the target's activity and views, such as stroke
 * stacks and counts, and change them directly, so those fields are state shared with the classes
 * that own them.
 */
package app.sticker.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.OverlayControls;
import androidx.preference.Preference;

import ads.util.AdHelper;

import ad.slot.AdManager;


import app.bridge.StickerStorage;

import app.editor.listeners.BrushPanel;
import app.editor.listeners.EmojiViewHolder;

import app.util.AppUtils;

import com.ixleto.sticker.burhanrashid52.photoeditor.BrushDrawingView;
import com.ixleto.sticker.burhanrashid52.photoeditor.BrushStroke;
import com.ixleto.sticker.burhanrashid52.photoeditor.BrushViewChangeListener;
import com.ixleto.sticker.burhanrashid52.photoeditor.PhotoEditorBuilder;
import com.ixleto.sticker.burhanrashid52.photoeditor.PhotoEditorViewTag;
import com.ixleto.sticker.burhanrashid52.photoeditor.ViewTouchListener;

import com.dorrelin.photoeditor.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.internal.NavigationMenuPresenter;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.ixleto.sticker.activity.DetailsActivity;
import com.ixleto.sticker.activity.EditImageActivity;
import com.ixleto.sticker.activity.HelpActivity;
import com.ixleto.sticker.activity.MainActivity;
import com.ixleto.sticker.activity.NavigationSetupTask;
import com.ixleto.sticker.activity.QAndAActivity;
import com.ixleto.sticker.activity.VipDetailActivity;
import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.editor.EmojiBSFragment;
import com.ixleto.sticker.editor.StickerBSFragment;
import com.ixleto.sticker.zalvotor.adjust.AdjustFragment;
import com.ixleto.sticker.view.adjust.AdjustBrushDrawingView;
import com.ixleto.sticker.view.adjust.AdjustPhotoEditorView;




import java.util.Arrays;
import java.util.LinkedList;
import java.util.Objects;

public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * Branch selector for onClick; being final, one listener instance always performs the same
     * kind of action.
     */
    public final int action;
    /**
     * Object the chosen branch casts and acts on; its required type depends on action.
     */
    public final Object target;

    /**
     * Action 0 expects a StickerAdapter, 1 a BrushPanel, 2 an EmojiViewHolder, 5 an
     * AdjustFragment, 15 a NavigationSetupTask; the library cases (4, 7, 8, 10 to 13 and the
     * default) are not served here and do nothing.
     */
    public MultiActionClickListener(Object obj,int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends in return or break, so no case falls into the next.
        switch (action) {
            case 0:
                // Add-sticker tile of the pack detail grid; nothing happens when the adapter has
                // no activity or the activity has no pack loaded.
                StickerAdapter adapter = (StickerAdapter) this.target;
                DetailsActivity detailsActivity = adapter.activity;
                if (detailsActivity != null) {
                    StickerPack stickerPack = detailsActivity.stickerPack;
                    if (stickerPack != null) {
                        // A pack may hold fewer than 30 stickers: with 29 the picker opens, with
                        // 30 only a toast is shown. The count comes from the activity's pack, not
                        // the adapter's list, which also holds the add tile.
                        if (stickerPack.getStickers().size() < 30) {
                            detailsActivity.pickImage();
                            AdHelper.logAnalyticsEvent(null, "packdetail_addsticker_click");
                            AdHelper.logAnalyticsEvent(null, "create_sticker_total");
                            // Starts loading the ad slot named result_center_native while the user
                            // picks an image.
                            AdManager.getAdLoader(detailsActivity, "result_center_native").load(detailsActivity);
                            break;
                        } else {
                            Toast.makeText(detailsActivity, R.string.stickers_already_full, Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    return;
                }
                return;
            case 1:
                // Drawing toolbar of the image editor, dispatched on the clicked view's id; ids
                // not listed are ignored, as is every click while the panel has no activity.
                BrushPanel brushPanel = (BrushPanel) this.target;
                if (brushPanel.activity != null) {
                    int id = view.getId();
                    if (id == R.id.draw_toolbar_back) {
                        brushPanel.activity.cancelBrushDrawing();
                        AdHelper.logAnalyticsEvent(null, "edit_draw_back");
                        return;
                    } else if (id == R.id.draw_toolbar_undo) {
                        EditImageActivity undoActivity = brushPanel.activity;
                        BrushDrawingView undoBrushView = undoActivity.photoEditor.brushView;
                        // Undo runs only when a brush view exists and at least one stroke is
                        // counted; the button alphas are refreshed either way so they match the
                        // editor's state.
                        if (undoBrushView != null && undoBrushView.strokeCount.intValue() > 0) {
                            undoBrushView.undo();
                        }
                        BrushPanel undoPanel = undoActivity.brushToolbarController;
                        PhotoEditorBuilder undoEditor = undoActivity.photoEditor;
                        undoPanel.updateUndoRedoAlpha(undoEditor.canUndoBrush(), undoEditor.hasBrushStrokes());
                        return;
                    } else if (id == R.id.draw_toolbar_redo) {
                        EditImageActivity redoActivity = brushPanel.activity;
                        BrushDrawingView redoBrushView = redoActivity.photoEditor.brushView;
                        if (redoBrushView != null) {
                            // Redo is passed straight to the view; whether anything can be redone
                            // is left to it.
                            redoBrushView.redo();
                        }
                        BrushPanel redoPanel = redoActivity.brushToolbarController;
                        PhotoEditorBuilder redoEditor = redoActivity.photoEditor;
                        redoPanel.updateUndoRedoAlpha(redoEditor.canUndoBrush(), redoEditor.hasBrushStrokes());
                        return;
                    } else if (id == R.id.draw_toolbar_save) {
                        EditImageActivity saveActivity = brushPanel.activity;
                        // The drawing is committed only while the panel is showing; the done event
                        // is logged regardless.
                        if (saveActivity.brushToolbarController.isBrushPanelVisible()) {
                            BrushPanel savePanel = saveActivity.brushToolbarController;
                            savePanel.toolbar.setVisibility(View.GONE);
                            savePanel.rootView.setVisibility(View.GONE);
                            int colorPrimary = R.color.colorPrimary;
                            // The status bar color is reset after the panel closes; a failure here
                            // is printed and does not stop the save.
                            try {
                                Window window = saveActivity.getWindow();
                                window.addFlags(Integer.MIN_VALUE);
                                window.setStatusBarColor(saveActivity.getResources().getColor(colorPrimary));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            BrushDrawingView brushView = saveActivity.photoEditor.brushView;
                            if (brushView != null) {
                                // Commits the drawing: the redo history is dropped, the stroke
                                // count so far is pushed onto savedStrokeCounts, and counting
                                // restarts at zero for strokes drawn after this save.
                                brushView.redoStack.clear();
                                brushView.savedStrokeCounts.add(brushView.strokeCount);
                                brushView.strokeCount = 0;
                                BrushViewChangeListener changeListener = brushView.changeListener;
                                if (changeListener != null) {
                                    // The listener is told first that the drawing was saved and
                                    // then that the brush view was added.
                                    changeListener.onDrawingSaved();
                                    BrushViewChangeListener currentListener = brushView.changeListener;
                                    currentListener.onViewAdded(brushView);
                                }
                            }
                            BrushDrawingView savedBrushView = saveActivity.photoEditor.brushView;
                            if (savedBrushView != null) {
                                savedBrushView.brushDrawMode = false;
                            }
                        }
                        AdHelper.logAnalyticsEvent(null,"edit_draw_done");
                        return;
                    } else if (id == R.id.ic_img_brush) {
                        // The three brush buttons share one pattern: store the type on the panel,
                        // redraw the mode icons from it, then apply the same type in the activity.
                        brushPanel.brushType = "brush_draw_img";
                        brushPanel.updateBrushModeIcons();
                        brushPanel.activity.applyBrushType("brush_draw_img");
                        return;
                    } else if (id == R.id.ic_line_brush) {
                        brushPanel.brushType = "brush_draw_line";
                        brushPanel.updateBrushModeIcons();
                        brushPanel.activity.applyBrushType("brush_draw_line");
                        return;
                    } else if (id == R.id.ic_eraser_brush) {
                        brushPanel.brushType = "brush_draw_eraser";
                        brushPanel.updateBrushModeIcons();
                        brushPanel.activity.applyBrushType("brush_draw_eraser");
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 2:
                // Emoji picked from the bottom sheet; the emoji string is taken from the adapter's
                // items at the holder's current layout position.
                EmojiViewHolder emojiViewHolder = (EmojiViewHolder) this.target;
                GuideAdapter guideAdapter = emojiViewHolder.listener;
                EditImageActivity emojiActivity = ((EmojiBSFragment) guideAdapter.host).activity;
                if (emojiActivity != null) {
                    String emoji = (String) guideAdapter.items.get(emojiViewHolder.getLayoutPosition());
                    PhotoEditorBuilder photoEditor = emojiActivity.photoEditor;
                    // Drawing mode is switched off before the emoji view is added to the editor.
                    photoEditor.brushView.brushDrawMode = false;
                    PhotoEditorViewTag viewTag = PhotoEditorViewTag.EMOJI;
                    View emojiView = photoEditor.createView(viewTag);
                    TextView emojiText = (TextView) emojiView.findViewById(R.id.tvPhotoEditorText);
                    RelativeLayout border = (RelativeLayout) emojiView.findViewById(R.id.frmBorder);
                    ImageView closeView = (ImageView) emojiView.findViewById(R.id.imgPhotoEditorClose);
                    ImageView editView = (ImageView) emojiView.findViewById(R.id.imgEdit);
                    ImageView dragView = (ImageView) emojiView.findViewById(R.id.imgDrag);
                    // On an emoji view the edit handle shows the mirror icon, turned 90 degrees.
                    editView.setImageResource(R.drawable.ic_mirror);
                    editView.setRotation(90.0f);
                    emojiText.setTextSize(40.0f);
                    emojiText.setText(emoji);
                    // The touch listener is built from the editor's dimenPx with its scale set to
                    // 4.0, and OverlayControls receives the frame, text and handle views as its
                    // callback.
                    ViewTouchListener viewTouchListener = new ViewTouchListener(photoEditor.dimenPx);
                    viewTouchListener.scale = 4.0f;
                    OverlayControls touchCallback = new OverlayControls(photoEditor, emojiView, emojiText, border, closeView, editView, dragView);
                    viewTouchListener.callback = touchCallback;
                    emojiView.setOnTouchListener(viewTouchListener);
                    photoEditor.addViewToEditor(emojiView, viewTag);
                    EditImageActivity editActivity = emojiActivity;
                    // Undo and redo buttons are refreshed once the new view is in the editor, and
                    // the chosen emoji is logged as the event detail.
                    editActivity.updateUndoRedoButtons();
                    AdHelper.logEventWithParam("emoji_select", "detail", emoji);
                }
                ((EmojiBSFragment) emojiViewHolder.listener.host).dismiss();
                return;
            case 3:
                ((StickerBSFragment) this.target).dismiss();
                return;
            case 5:
                // Freehand crop screen of AdjustFragment, dispatched on the clicked id; unlisted
                // ids do nothing.
                int clickedId = view.getId();
                AdjustFragment adjustFragment = (AdjustFragment) this.target;
                if (clickedId == R.id.edit_toolbar_undo) {
                    AdjustBrushDrawingView undoView = adjustFragment.photoEditorView.brushView;
                    // Undo moves the newest stroke from strokes onto redoStack, lowers the count
                    // and redraws: 3 strokes and an empty redo stack become 2 strokes, 1 redoable
                    // stroke and a count of 2. Both the count and the list must be non-empty.
                    if (undoView.strokeCount.intValue() > 0 && !undoView.strokes.isEmpty()) {
                        LinkedList<BrushStroke> redoStack = undoView.redoStack;
                        BrushStroke pop = (BrushStroke) undoView.strokes.pop();
                        redoStack.push(pop);
                        undoView.strokeCount = Integer.valueOf(undoView.strokeCount.intValue() - 1);
                        undoView.invalidate();
                    }
                    // Alphas are refreshed from the controller even when nothing was undone.
                    adjustFragment.updateUndoRedoAlpha(adjustFragment.editController.hasBrushPaths(), adjustFragment.editController.canRedoBrush());
                    return;
                } else if (clickedId == R.id.edit_toolbar_redo) {
                    AdjustBrushDrawingView redoView = adjustFragment.photoEditorView.brushView;
                    // Redo reverses undo: the top of redoStack goes back onto strokes and the
                    // count rises by one; an empty redo stack leaves everything as it is.
                    if (!redoView.redoStack.isEmpty()) {
                        redoView.strokes.push((BrushStroke) redoView.redoStack.pop());
                        redoView.strokeCount = Integer.valueOf(redoView.strokeCount.intValue() + 1);
                        redoView.invalidate();
                    }
                    adjustFragment.updateUndoRedoAlpha(adjustFragment.editController.hasBrushPaths(), adjustFragment.editController.canRedoBrush());
                    return;
                } else {
                    Bitmap bitmap = null;
                    if (clickedId == R.id.edit_toolbar_save) {
                        AdjustPhotoEditorView adjustPhotoEditorView = adjustFragment.photoEditorView;
                        SubsamplingScaleImageView sourceView = adjustPhotoEditorView.imageView;
                        AdjustBrushDrawingView maskView = adjustPhotoEditorView.brushView;
                        if (sourceView != null && maskView != null) {
                            Bitmap sourceBitmap = StickerStorage.bitmap;
                            // The mask's scaledBitmap is drawn into in place, so afterwards it
                            // holds the cut-out rather than the mask.
                            bitmap = adjustPhotoEditorView.brushView.scaledBitmap;
                            // Keep only the source pixels that fall inside the drawn mask.
                            Canvas canvas = new Canvas(bitmap);
                            Paint paint = new Paint();
                            // SRC_IN keeps the source pixel's color only where the mask has alpha,
                            // scaled by that alpha; transparent mask pixels stay transparent.
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                            canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, paint);
                        }
                        // Transparent margins are trimmed and the result is stored in the shared
                        // StickerStorage field before the editor screen is started.
                        StickerStorage.croppedBitmap = AppUtils.cropTransparentBorders(bitmap);
                        Activity activity = adjustFragment.getActivity();
                        Intent intent2 = new Intent(activity, EditImageActivity.class);
                        if (activity.getIntent() != null) {
                            // The pack this crop was started for, if any, is forwarded under the
                            // same extra key so the editor receives it too.
                            StickerPack stickerPack2 = (StickerPack) activity.getIntent().getParcelableExtra("sticker_pack_data_to_add_sticker");
                            if (stickerPack2 != null) {
                                intent2.putExtra("sticker_pack_data_to_add_sticker", stickerPack2);
                            }
                        }
                        intent2.addFlags(33554432);
                        activity.startActivity(intent2);
                        return;
                    } else if (clickedId == R.id.zoomButtons) {
                        // Zoom mode: brush mode goes off, the zoom controls replace the brush size
                        // and offset rows, the zoom label takes secondaryColor while the other two
                        // take primaryColor, and drawing is disabled on both the brush view and
                        // the editor view.
                        AdHelper.logAnalyticsEvent(null,"freehandcrop_adjust_zoomclick");
                        adjustFragment.brushMode = false;
                        adjustFragment.zoomLayout.setVisibility(View.VISIBLE);
                        adjustFragment.brushSizeLayout.setVisibility(View.GONE);
                        adjustFragment.brushOffsetLayout.setVisibility(View.GONE);
                        adjustFragment.zoomButtonText.setTextColor(adjustFragment.secondaryColor);
                        adjustFragment.retryButtonText.setTextColor(adjustFragment.primaryColor);
                        adjustFragment.confirmButtonText.setTextColor(adjustFragment.primaryColor);
                        BrushDrawingView zoomBrushView = adjustFragment.photoEditorView.brushView;
                        if (zoomBrushView != null) {
                            zoomBrushView.setBrushDrawingMode(false);
                        }
                        adjustFragment.photoEditorView.brushEnabled = false;
                        return;
                    } else if (clickedId == R.id.eraseButtons) {
                        // Erase and restore show the same brush rows and differ only in the flag
                        // given to updateTextColors: true for erase, false for restore.
                        adjustFragment.zoomLayout.setVisibility(View.GONE);
                        adjustFragment.brushSizeLayout.setVisibility(View.VISIBLE);
                        adjustFragment.brushOffsetLayout.setVisibility(View.VISIBLE);
                        adjustFragment.updateTextColors(true);
                        return;
                    } else if (clickedId == R.id.restoreButtons) {
                        adjustFragment.zoomLayout.setVisibility(View.GONE);
                        adjustFragment.brushSizeLayout.setVisibility(View.VISIBLE);
                        adjustFragment.brushOffsetLayout.setVisibility(View.VISIBLE);
                        adjustFragment.updateTextColors(false);
                        return;
                    }
                }
                return;
            case 6:
                ((AlertDialog) this.target).dismiss();
                return;
            case 9:
                ((Preference) this.target).performClick();
                return;
            case 14:
                ((HelpActivity) this.target).finish();
                return;
            case 15:
                MainActivity mainActivity = ((NavigationSetupTask) this.target).activity;
                try {
                    // Opens the app with this package name if it is installed; otherwise opens its
                    // store page, with the intent limited to the store app's package.
                    Intent launchIntentForPackage = mainActivity.getPackageManager().getLaunchIntentForPackage("statussaver.statusdownloader.savestatus.downloadstatus");
                    if (launchIntentForPackage != null) {
                        mainActivity.startActivity(launchIntentForPackage);
                    } else {
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "statussaver.statusdownloader.savestatus.downloadstatus"));
                        marketIntent.setPackage("com.android.vending");
                        mainActivity.startActivity(marketIntent);
                    }
                } catch (Exception ignored) {
                }
                mainActivity.closeDrawer();
                AdHelper.logAnalyticsEvent(null, "menu_ss_click");
                return;
            case 16:
                ((QAndAActivity) this.target).finish();
                return;
            case 17:
                ((VipDetailActivity) this.target).finish();
                return;
        }
    }
}
