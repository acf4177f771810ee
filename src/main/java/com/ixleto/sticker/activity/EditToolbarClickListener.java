/*
 * Handles taps on the image editor's toolbar. Action 0 only hides the first-edit tip; any other
 * action also hides it, then dispatches on the tapped view's id to back, undo, redo or save. Undo
 * and redo work on two lists held by PhotoEditorBuilder. Redo replays the entry of undoActions at
 * the index equal to the size of redoActions and appends it. Undo reverts and removes the last
 * entry of redoActions, so redoActions acts as the applied prefix of undoActions. Save requests
 * the storage permission for the running API level, saves, logs events and clears the static
 * source path and material name.
 */
package com.ixleto.sticker.activity;

import android.os.Build;
import android.view.View;

import ads.util.AdHelper;


import editor.UndoableEdit;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.burhanrashid52.photoeditor.BrushDrawingView;
import com.ixleto.sticker.burhanrashid52.photoeditor.PhotoEditorBuilder;
import com.ixleto.sticker.burhanrashid52.photoeditor.PhotoEditorViewTag;

import java.util.ArrayList;

public final class EditToolbarClickListener implements android.view.View.OnClickListener {

    public final EditImageActivity activity;
    /**
     * 0 only hides the tip; any other value dispatches on the view id.
     */
    public final int action;

    public EditToolbarClickListener(EditImageActivity activity, int action) {
        this.action = action;
        this.activity =activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.activity.hideFirstEditTip();
                return;
            default:
                EditImageActivity activity = this.activity;
                activity.hideFirstEditTip();
                int id = view.getId();
                // Ids not matched below do nothing beyond hiding the tip.
                if (id == R.id.edit_toolbar_back) {
                    activity.onBackPressed();
                } else if (id == R.id.edit_toolbar_undo) {
                    undo(activity.photoEditor);
                    // The buttons are refreshed after every undo or redo, even when the list was
                    // empty and nothing changed.
                    activity.updateUndoRedoButtons();
                    AdHelper adHelper = AdHelper.getInstance();
                    adHelper.getClass();
                    AdHelper.logAnalyticsEvent(null, "edit_undo_click");
                } else if (id == R.id.edit_toolbar_redo) {
                    redo(activity.photoEditor);
                    activity.updateUndoRedoButtons();
                    AdHelper adHelper = AdHelper.getInstance();
                    adHelper.getClass();
                    AdHelper.logAnalyticsEvent(null, "edit_redo_click");
                } else if (id == R.id.edit_toolbar_save) {
                    activity.logBackNoEvent = false;
                    // saving prevents overlapping saves. When it is already set, only the re-edit
                    // and material events below are logged.
                    if (!activity.saving) {
                        activity.needTrayImage = true;
                        // API 33 and later ask for READ_MEDIA_IMAGES; older versions ask for
                        // WRITE_EXTERNAL_STORAGE. Request code 9 ties the permission result back
                        // to the save, and saveImage runs only when the check returns true.
                        if (Build.VERSION.SDK_INT >= 33) {
                            if (activity.checkAndRequestPermissions(9, "android.permission.READ_MEDIA_IMAGES")) {
                                activity.saveImage();
                            }
                        } else if (activity.checkAndRequestPermissions(9, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            activity.saveImage();
                        } else {
                            // On the older-API path, a check that returns false resets saving to
                            // false.
                            activity.saving = false;
                        }
                        // edit_save_click is logged only for edits not started from the detail
                        // screen. Edits started there log reedit_edit_save_click below instead.
                        if (!activity.editFromDetail) {
                            AdHelper.logAnalyticsEvent(null, "edit_save_click");
                        }
                    }
                    if (activity.editFromDetail) {
                        AdHelper.logAnalyticsEvent(null, "reedit_edit_save_click");
                    }
                    // The static path and name are cleared on every save tap. fromMaterial is an
                    // instance field, so the material event below still fires.
                    EditImageActivity.editSourcePath = "";
                    EditImageActivity.materialName = "";
                    if (activity.fromMaterial) {
                        AdHelper.logAnalyticsEvent(null, "material_edit_save_click");
                    }
                }
        }
    }

    void undo(PhotoEditorBuilder builder) {
        // Here redoActions is the list of applied edits, and an empty list makes undo do nothing.
        ArrayList actions = builder.redoActions;
        if (actions.size() > 0) {
            UndoableEdit undoableEdit = (UndoableEdit) common.EventLogger.getFromEnd(1, actions);
            android.view.View view = undoableEdit.view;
            if (view instanceof BrushDrawingView) {
                BrushDrawingView brushDrawingView = (BrushDrawingView) view;
                int editType = undoableEdit.type;
                // Type 1 is reverted by undoing the brush stroke or removing the added view. Type
                // 2 is reverted the other way, by restoring the stroke or adding the view back.
                // Other types change no view but are still removed from the list.
                if (editType == 1) {
                    brushDrawingView.undo();
                } else if (editType == 2) {
                    brushDrawingView.redo();
                }
            } else {
                int editType = undoableEdit.type;
                if (editType == 1) {
                    builder.editorView.removeView(view);
                } else if (editType == 2) {
                    builder.editorView.addView(view);
                }
            }
            // Always drops the last entry, so each tap undoes exactly one step.
            actions.remove(actions.size() - 1);
            // The activity is notified only when a callback is set and the view carries a
            // PhotoEditorViewTag.
            if (builder.activityCallback != null) {
                Object tag = view.getTag();
                if (tag != null && (tag instanceof PhotoEditorViewTag)) {
                    EditImageActivity editImageActivity = builder.activityCallback;
                    PhotoEditorViewTag photoEditorViewTag = (PhotoEditorViewTag) tag;
                    builder.addedViews.size();
                    editImageActivity.updateUndoRedoButtons();
                }
            }
        }
    }

    void redo(PhotoEditorBuilder builder) {
        ArrayList undoActions = builder.undoActions;
        if (undoActions.size() > 0) {
            // Redo is possible only while undoActions is longer than redoActions. For example,
            // with 3 recorded edits and 1 applied, entry 1 is replayed and redoActions grows to 2.
            int size = undoActions.size();
            ArrayList redoActions = builder.redoActions;
            if (size > redoActions.size()) {
                UndoableEdit undoableEdit = (UndoableEdit) undoActions.get(redoActions.size());
                android.view.View view = undoableEdit.view;
                if (view instanceof BrushDrawingView) {
                    BrushDrawingView brushDrawingView = (BrushDrawingView) view;
                    int editType = undoableEdit.type;
                    // Applies the edit forward, mirroring undo: type 1 redraws the stroke or adds
                    // the view, and type 2 undoes the stroke or removes the view.
                    if (editType == 1) {
                        brushDrawingView.redo();
                    } else if (editType == 2) {
                        brushDrawingView.undo();
                    }
                } else {
                    int editType = undoableEdit.type;
                    if (editType == 1) {
                        builder.editorView.addView(view);
                    } else if (editType == 2) {
                        builder.editorView.removeView(view);
                    }
                }
                redoActions.add(undoableEdit);
                if (builder.activityCallback != null) {
                    Object tag = view.getTag();
                    if (tag != null && (tag instanceof PhotoEditorViewTag)) {
                        EditImageActivity editImageActivity = builder.activityCallback;
                        PhotoEditorViewTag photoEditorViewTag = (PhotoEditorViewTag) tag;
                        redoActions.size();
                        editImageActivity.updateUndoRedoButtons();
                    }
                }
            }
        }
    }
}
