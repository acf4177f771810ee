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

import androidx.appcompat.widget.q1_2;
import androidx.preference.Preference;

import ads.util.AdHelper;

import ad.slot.AdManager;

import app.analytics.EventLogger;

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
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.internal.NavigationMenuPresenter;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.google.android.play.core.hsdp.service.zzau;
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

import app.panel.ControlPanel;

import menus.MenuItemModel;

import overlay.OverlayController;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Objects;

/**
 * Routes every click to one of several unrelated handlers chosen by action; target must be of the
 * type that action's branch casts it to, or the click throws ClassCastException.
 */
public final class MultiActionClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    /**
     * Fixes action to 18, which no case matches, so clicks run the default branch. The null check
     * makes a missing controller fail here rather than on the first click.
     */
    public MultiActionClickListener(OverlayController controller) {
        this.action = 18;
        Objects.requireNonNull(controller);
        this.target = controller;
    }


    /**
     * Action 0 expects a StickerAdapter, 1 a BrushPanel, 2 an EmojiViewHolder, 5 an
     * AdjustFragment, 10 a TrackSelectionView, 15 a NavigationSetupTask; any unmatched value is
     * treated as an OverlayController.
     */
    public MultiActionClickListener(Object obj,int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                StickerAdapter adapter = (StickerAdapter) this.target;
                DetailsActivity detailsActivity = adapter.activity;
                if (detailsActivity != null) {
                    StickerPack stickerPack = detailsActivity.stickerPack;
                    if (stickerPack != null) {
                        // A pack holds at most 30 stickers; at 30 or more the picker is not opened
                        // and only the toast is shown.
                        if (stickerPack.getStickers().size() < 30) {
                            detailsActivity.pickImage();
                            AdHelper.getInstance().logCustomizeAnalyticsEvent(null, "packdetail_addsticker_click");
                            AdHelper.getInstance().logCustomizeAnalyticsEvent(null, "create_sticker_total");
                            // The native ad is requested together with the picker, so it can load
                            // while the user chooses an image.
                            AdManager.forPlacement(detailsActivity, "result_center_native").load(detailsActivity);
                            break;
                        } else {
                            Toast.makeText(detailsActivity, R.string.stickers_already_full, Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    // A missing activity or pack leaves the click without effect.
                    return;
                }
                return;
            case 1:
                BrushPanel brushPanel = (BrushPanel) this.target;
                if (brushPanel.activity != null) {
                    // One listener serves every brush toolbar button, so the branch depends on the
                    // clicked view's id; unknown ids do nothing.
                    int id = view.getId();
                    if (id == R.id.draw_toolbar_back) {
                        brushPanel.activity.cancelBrushDrawing();
                        AdHelper.getInstance().logCustomizeAnalyticsEvent(null, "edit_draw_back");
                        return;
                    } else if (id == R.id.draw_toolbar_undo) {
                        EditImageActivity undoActivity = brushPanel.activity;
                        BrushDrawingView undoBrushView = undoActivity.photoEditor.brushView;
                        // Undo runs only while the current session has strokes, so strokes
                        // committed by an earlier save cannot be undone here.
                        if (undoBrushView != null && undoBrushView.strokeCount.intValue() > 0) {
                            undoBrushView.undo();
                        }
                        BrushPanel undoPanel = undoActivity.brushToolbarController;
                        PhotoEditorBuilder undoEditor = undoActivity.photoEditor;
                        // The button state is refreshed even when nothing was undone, so it always
                        // matches the editor.
                        undoPanel.updateUndoRedoAlpha(undoEditor.canUndoBrush(), undoEditor.hasBrushStrokes());
                        return;
                    } else if (id == R.id.draw_toolbar_redo) {
                        EditImageActivity redoActivity = brushPanel.activity;
                        BrushDrawingView redoBrushView = redoActivity.photoEditor.brushView;
                        if (redoBrushView != null) {
                            redoBrushView.redo();
                        }
                        BrushPanel redoPanel = redoActivity.brushToolbarController;
                        PhotoEditorBuilder redoEditor = redoActivity.photoEditor;
                        redoPanel.updateUndoRedoAlpha(redoEditor.canUndoBrush(), redoEditor.hasBrushStrokes());
                        return;
                    } else if (id == R.id.draw_toolbar_save) {
                        EditImageActivity saveActivity = brushPanel.activity;
                        if (saveActivity.brushToolbarController.isBrushPanelVisible()) {
                            BrushPanel savePanel = saveActivity.brushToolbarController;
                            savePanel.toolbar.setVisibility(View.GONE);
                            savePanel.rootView.setVisibility(View.GONE);
                            int colorPrimary = R.color.colorPrimary;
                            // A failure while recolouring the status bar is only logged, so the
                            // strokes below are still committed.
                            try {
                                Window window = saveActivity.getWindow();
                                window.addFlags(Integer.MIN_VALUE);
                                window.setStatusBarColor(saveActivity.getResources().getColor(colorPrimary));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            BrushDrawingView brushView = saveActivity.photoEditor.brushView;
                            if (brushView != null) {
                                // Committing empties the redo stack and resets the session count
                                // to 0; the count is kept in savedStrokeCounts first.
                                brushView.redoStack.clear();
                                brushView.savedStrokeCounts.add(brushView.strokeCount);
                                brushView.strokeCount = 0;
                                BrushViewChangeListener changeListener = brushView.changeListener;
                                if (changeListener != null) {
                                    changeListener.onDrawingSaved();
                                    // The listener is read again rather than reusing
                                    // changeListener, since onDrawingSaved runs in between.
                                    BrushViewChangeListener currentListener = brushView.changeListener;
                                    currentListener.onViewAdded(brushView);
                                }
                            }
                            BrushDrawingView savedBrushView = saveActivity.photoEditor.brushView;
                            if (savedBrushView != null) {
                                savedBrushView.brushDrawMode = false;
                            }
                        }
                        // Logged whether or not the panel was visible.
                        EventLogger.logEvent(null,"edit_draw_done");
                        return;
                    } else if (id == R.id.ic_img_brush) {
                        // The same brush type string is stored on the panel and passed to the
                        // activity, so both must stay in step.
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
                EmojiViewHolder emojiViewHolder = (EmojiViewHolder) this.target;
                GuideAdapter guideAdapter = emojiViewHolder.listener;
                EditImageActivity emojiActivity = ((EmojiBSFragment) guideAdapter.host).activity;
                if (emojiActivity != null) {
                    // The emoji is taken from the item at this holder's current layout position.
                    String emoji = (String) guideAdapter.items.get(emojiViewHolder.getLayoutPosition());
                    PhotoEditorBuilder photoEditor = emojiActivity.photoEditor;
                    // Brush mode is switched off before the emoji view is added, so touches reach
                    // the new view instead of the brush layer.
                    photoEditor.brushView.brushDrawMode = false;
                    PhotoEditorViewTag viewTag = PhotoEditorViewTag.EMOJI;
                    View emojiView = photoEditor.createView(viewTag);
                    TextView emojiText = (TextView) emojiView.findViewById(R.id.tvPhotoEditorText);
                    RelativeLayout border = (RelativeLayout) emojiView.findViewById(R.id.frmBorder);
                    ImageView closeView = (ImageView) emojiView.findViewById(R.id.imgPhotoEditorClose);
                    ImageView editView = (ImageView) emojiView.findViewById(R.id.imgEdit);
                    ImageView dragView = (ImageView) emojiView.findViewById(R.id.imgDrag);
                    editView.setImageResource(R.drawable.ic_mirror);
                    // The mirror icon is shown rotated by 90 degrees.
                    editView.setRotation(90.0f);
                    emojiText.setTextSize(40.0f);
                    emojiText.setText(emoji);
                    ViewTouchListener viewTouchListener = new ViewTouchListener(photoEditor.dimenPx);
                    viewTouchListener.scale = 4.0f;
                    q1_2 touchCallback = new q1_2(photoEditor, emojiView, emojiText, border, closeView, editView, dragView);
                    viewTouchListener.callback = touchCallback;
                    emojiView.setOnTouchListener(viewTouchListener);
                    photoEditor.addViewToEditor(emojiView, viewTag);
                    EditImageActivity editActivity = emojiActivity;
                    editActivity.updateUndoRedoButtons();
                    AdHelper.getInstance().logParamEvent("emoji_select", "detail", emoji);
                }
                ((EmojiBSFragment) emojiViewHolder.listener.host).dismiss();
                return;
            case 3:
                ((StickerBSFragment) this.target).dismiss();
                return;
            case 4:
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.target;
                if (bottomSheetDialog.m && bottomSheetDialog.isShowing()) {
                    if (!bottomSheetDialog.o) {
                        // The attribute lookup runs only on the first click that gets this far;
                        // later clicks reuse the stored result.
                        TypedArray obtainStyledAttributes = bottomSheetDialog.getContext().obtainStyledAttributes(new int[]{16843611});
                        bottomSheetDialog.n = obtainStyledAttributes.getBoolean(0, true);
                        obtainStyledAttributes.recycle();
                        bottomSheetDialog.o = true;
                    }
                    // The dialog is cancelled only when the stored flag allows it; otherwise the
                    // click does nothing.
                    if (bottomSheetDialog.n) {
                        bottomSheetDialog.cancel();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                int clickedId = view.getId();
                AdjustFragment adjustFragment = (AdjustFragment) this.target;
                if (clickedId == R.id.edit_toolbar_undo) {
                    AdjustBrushDrawingView undoView = adjustFragment.photoEditorView.brushView;
                    // Undo needs both a positive count and a stroke on the undo stack; the top
                    // stroke moves to the redo stack and the count drops by one.
                    if (undoView.strokeCount.intValue() > 0 && !undoView.undoStack.isEmpty()) {
                        LinkedList<BrushStroke> redoStack = undoView.redoStack;
                        BrushStroke pop = (BrushStroke) undoView.undoStack.pop();
                        redoStack.push(pop);
                        undoView.strokeCount = Integer.valueOf(undoView.strokeCount.intValue() - 1);
                        undoView.invalidate();
                    }
                    adjustFragment.updateUndoRedoState(adjustFragment.editController.canUndo(), adjustFragment.editController.canRedo());
                    return;
                } else if (clickedId == R.id.edit_toolbar_redo) {
                    AdjustBrushDrawingView redoView = adjustFragment.photoEditorView.brushView;
                    // Redo mirrors undo: the top redo stroke returns to the undo stack and the
                    // count rises by one.
                    if (!redoView.redoStack.isEmpty()) {
                        redoView.undoStack.push((BrushStroke) redoView.redoStack.pop());
                        redoView.strokeCount = Integer.valueOf(redoView.strokeCount.intValue() + 1);
                        redoView.invalidate();
                    }
                    adjustFragment.updateUndoRedoState(adjustFragment.editController.canUndo(), adjustFragment.editController.canRedo());
                    return;
                } else {
                    // Stays null when either view is missing, and is passed on as null in that
                    // case.
                    Bitmap bitmap = null;
                    if (clickedId == R.id.edit_toolbar_save) {
                        AdjustPhotoEditorView adjustPhotoEditorView = adjustFragment.photoEditorView;
                        SubsamplingScaleImageView sourceView = adjustPhotoEditorView.imageView;
                        AdjustBrushDrawingView maskView = adjustPhotoEditorView.brushView;
                        if (sourceView != null && maskView != null) {
                            Bitmap sourceBitmap = sourceView.getBitmap();
                            bitmap = adjustPhotoEditorView.brushView.maskBitmap;
                            // Keep only the source pixels that fall inside the drawn mask.
                            Canvas canvas = new Canvas(bitmap);
                            Paint paint = new Paint();
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                            canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, paint);
                        }
                        // The result travels to EditImageActivity through a static field rather
                        // than the intent.
                        StickerStorage.croppedBitmap = AppUtils.cropTransparentBorders(bitmap);
                        Activity activity = adjustFragment.getActivity();
                        Intent intent2 = new Intent(activity, EditImageActivity.class);
                        if (activity.getIntent() != null) {
                            // The pack is forwarded only when the starting intent carried one.
                            StickerPack stickerPack2 = (StickerPack) activity.getIntent().getParcelableExtra("sticker_pack_data_to_add_sticker");
                            if (stickerPack2 != null) {
                                intent2.putExtra("sticker_pack_data_to_add_sticker", stickerPack2);
                            }
                        }
                        intent2.addFlags(33554432);
                        activity.startActivity(intent2);
                        return;
                    } else if (clickedId == R.id.zoomButtons) {
                        EventLogger.logEvent(null,"freehandcrop_adjust_zoomclick");
                        adjustFragment.brushMode = false;
                        adjustFragment.zoomLayout.setVisibility(View.VISIBLE);
                        adjustFragment.brushSizeLayout.setVisibility(View.GONE);
                        adjustFragment.brushOffsetLayout.setVisibility(View.GONE);
                        adjustFragment.zoomText.setTextColor(adjustFragment.selectedColor);
                        adjustFragment.eraseText.setTextColor(adjustFragment.normalColor);
                        adjustFragment.restoreText.setTextColor(adjustFragment.normalColor);
                        // Drawing is switched off in both the brush view and the editor view, so
                        // gestures drive zoom and not the brush.
                        BrushDrawingView zoomBrushView = (AdjustBrushDrawingView) adjustFragment.editController.brushView;
                        if (zoomBrushView != null) {
                            zoomBrushView.setBrushDrawingMode(false);
                        }
                        adjustFragment.photoEditorView.brushEnabled = false;
                        return;
                    } else if (clickedId == R.id.eraseButtons) {
                        adjustFragment.zoomLayout.setVisibility(View.GONE);
                        adjustFragment.brushSizeLayout.setVisibility(View.VISIBLE);
                        adjustFragment.brushOffsetLayout.setVisibility(View.VISIBLE);
                        // Erase and restore share one layout and differ only in the flag passed
                        // here.
                        adjustFragment.setEraseMode(true);
                        return;
                    } else if (clickedId == R.id.restoreButtons) {
                        adjustFragment.zoomLayout.setVisibility(View.GONE);
                        adjustFragment.brushSizeLayout.setVisibility(View.VISIBLE);
                        adjustFragment.brushOffsetLayout.setVisibility(View.VISIBLE);
                        adjustFragment.setEraseMode(false);
                        return;
                    }
                }
                return;
            case 6:
                ((AlertDialog) this.target).dismiss();
                return;
            case 7:
                ControlPanel controlPanel = (ControlPanel) this.target;
                controlPanel.hide();
                controlPanel.refresh();
                return;
            case 8:
                androidx.appcompat.app.j_2 alertController = (androidx.appcompat.app.j_2) this.target;
                // A copy of the stored message is sent, so the original stays usable for later
                // clicks; a view that matches no stored message sends nothing.
                Message message = view == alertController.o && alertController.q != null ? Message.obtain(alertController.q) : view == alertController.s && alertController.u != null ? Message.obtain(alertController.u) : view == alertController.w && alertController.y != null ? Message.obtain(alertController.y) : null;
                if (message != null) {
                    message.sendToTarget();
                }
                // This message is sent after any button message, whether or not one matched.
                alertController.P.obtainMessage(1, alertController.b).sendToTarget();
                return;
            case 9:
                ((Preference) this.target).t(view);
                return;
            case 10:
                TrackSelectionView trackSelectionView = (TrackSelectionView) this.target;
                SparseArray<DefaultTrackSelector.SelectionOverride> selectionOverrides = trackSelectionView.h;
                if (view == trackSelectionView.e) {
                    trackSelectionView.p = true;
                    selectionOverrides.clear();
                } else if (view == trackSelectionView.f) {
                    trackSelectionView.p = false;
                    selectionOverrides.clear();
                } else {
                    trackSelectionView.p = false;
                    // Every track row carries a tag; a row without one fails here.
                    com.google.android.exoplayer2.ui.D_2 trackInfo = (com.google.android.exoplayer2.ui.D_2) Assertions.checkNotNull(view.getTag());
                    int groupIndex = trackInfo.a;
                    DefaultTrackSelector.SelectionOverride selectionOverride = selectionOverrides.get(groupIndex);
                    Assertions.checkNotNull(trackSelectionView.m);
                    int trackIndex = trackInfo.b;
                    if (selectionOverride == null) {
                        // When only one group may hold an override, selecting a track in a new
                        // group first drops the overrides of all other groups.
                        if (!trackSelectionView.j && selectionOverrides.size() > 0) {
                            selectionOverrides.clear();
                        }
                        selectionOverrides.put(groupIndex, new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex));
                    } else {
                        int overrideLength = selectionOverride.length;
                        int[] tracks = selectionOverride.tracks;
                        boolean isChecked = ((CheckedTextView) view).isChecked();
                        boolean adaptiveAllowed = trackSelectionView.i && trackSelectionView.o.get(groupIndex).length > 1 && trackSelectionView.m.getAdaptiveSupport(trackSelectionView.n, groupIndex, false) != 0;
                        boolean multipleAllowed = adaptiveAllowed || (trackSelectionView.j && trackSelectionView.o.length > 1);
                        // A checked track is removed only when several tracks may be selected; a
                        // checked track with a single allowed selection stays as it is.
                        if (isChecked && multipleAllowed) {
                            // Removing the last track drops the whole override for the group.
                            if (overrideLength == 1) {
                                selectionOverrides.remove(groupIndex);
                            } else {
                                // The array is one shorter than tracks, so trackIndex must occur
                                // in tracks exactly once. For example, tracks {0, 2, 3} with
                                // trackIndex 2 leave {0, 3}.
                                int[] remainingTracks = new int[tracks.length - 1];
                                int length = tracks.length;
                                int index = 0;
                                int newIndex = 0;
                                while (index < length) {
                                    int track = tracks[index];
                                    if (track != trackIndex) {
                                        remainingTracks[newIndex] = track;
                                        newIndex++;
                                    }
                                    index++;
                                }
                                selectionOverrides.put(groupIndex, new DefaultTrackSelector.SelectionOverride(groupIndex, remainingTracks));
                            }
                        } else if (!isChecked) {
                            if (adaptiveAllowed) {
                                // Appends the track to the existing ones, e.g. {0, 3} plus 2 gives
                                // {0, 3, 2}.
                                int[] extendedTracks = Arrays.copyOf(tracks, tracks.length + 1);
                                extendedTracks[extendedTracks.length - 1] = trackIndex;
                                selectionOverrides.put(groupIndex, new DefaultTrackSelector.SelectionOverride(groupIndex, extendedTracks));
                            } else {
                                // Without adaptive selection the clicked track replaces all others
                                // in the group.
                                selectionOverrides.put(groupIndex, new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex));
                            }
                        }
                    }
                }
                trackSelectionView.a();
                TrackSelectionView.TrackSelectionListener trackSelectionListener = trackSelectionView.r;
                if (trackSelectionListener != null) {
                    trackSelectionListener.onTrackSelectionChanged(trackSelectionView.getIsDisabled(), trackSelectionView.getOverrides());
                    return;
                }
                return;
            case 11:
                MaterialCalendar materialCalendar = (MaterialCalendar) this.target;
                int calendarSelector = materialCalendar.j0;
                // Toggles between selector values 2 and 1; any other value leaves the calendar
                // unchanged.
                if (calendarSelector == 2) {
                    materialCalendar.q(1);
                    return;
                } else if (calendarSelector == 1) {
                    materialCalendar.q(2);
                    return;
                } else {
                    return;
                }
            case 12:
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) view;
                NavigationMenuPresenter navigationMenuPresenter = (NavigationMenuPresenter) this.target;
                boolean checkedChanged;
                // Menu updates stay suspended while the item action runs and are resumed before
                // the single refresh below.
                navigationMenuPresenter.setUpdateSuspended(true);
                MenuItemModel itemData = navigationMenuItemView.getItemData();
                boolean performItemAction = navigationMenuPresenter.f.performItemAction(itemData, navigationMenuPresenter, 0);
                if (itemData != null && itemData.isCheckable() && performItemAction) {
                    navigationMenuPresenter.h.b(itemData);
                    checkedChanged = true;
                } else {
                    checkedChanged = false;
                }
                navigationMenuPresenter.setUpdateSuspended(false);
                // The menu view is rebuilt only when a checkable item was actually acted on.
                if (checkedChanged) {
                    navigationMenuPresenter.updateMenuView(false);
                    return;
                }
                return;
            case 13:
                MenuItemModel itemData2 = ((NavigationBarItemView) view).getItemData();
                NavigationBarMenuView navigationBarMenuView = (NavigationBarMenuView) this.target;
                if (!navigationBarMenuView.menu.performItemAction(itemData2, navigationBarMenuView.presenter, 0)) {
                    // The item is marked checked only when performItemAction returns false.
                    itemData2.setChecked(true);
                }
                return;
            case 14:
                ((HelpActivity) this.target).finish();
                return;
            case 15:
                MainActivity mainActivity = ((NavigationSetupTask) this.target).activity;
                // Any failure while launching is swallowed, so the drawer still closes and the
                // event is logged.
                try {
                    Intent launchIntentForPackage = mainActivity.getPackageManager().getLaunchIntentForPackage("statussaver.statusdownloader.savestatus.downloadstatus");
                    if (launchIntentForPackage != null) {
                        mainActivity.startActivity(launchIntentForPackage);
                    } else {
                        // When the app is not installed, its store listing is opened instead,
                        // pinned to the store app's package.
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "statussaver.statusdownloader.savestatus.downloadstatus"));
                        marketIntent.setPackage("com.android.vending");
                        mainActivity.startActivity(marketIntent);
                    }
                } catch (Exception ignored) {
                }
                mainActivity.closeDrawer();
                AdHelper.getInstance().logCustomizeAnalyticsEvent(null, "menu_ss_click");
                return;
            case 16:
                ((QAndAActivity) this.target).finish();
                return;
            case 17:
                ((VipDetailActivity) this.target).finish();
                return;
            default:
                OverlayController controller = (OverlayController) this.target;
                View targetView = controller.view;
                // Nothing is posted while the controller has no view; otherwise the work runs on
                // the activity's UI thread.
                if (targetView != null) {
                    controller.activity.runOnUiThread(new zzau(controller, targetView));
                    return;
                }
                return;
        }
    }
}
