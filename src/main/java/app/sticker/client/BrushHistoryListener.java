/*
 * Keeps two stacks of views for the cut refine brush and refreshes AdjustFragment's undo and redo
 * buttons after brush events. separator holds views in the order they were added and queue holds
 * views taken off it. onViewAdd pushes onto separator and drops one entry from queue, while
 * onViewRemoved moves the last of separator to queue. The two query methods read stroke and redo
 * state from the brush view held in label.
 */
package app.sticker.client;

import android.view.View;

import com.ixleto.sticker.burhanrashid52.photoeditor.BrushDrawingView;
import com.ixleto.sticker.burhanrashid52.photoeditor.BrushViewListener;
import com.ixleto.sticker.view.adjust.AdjustBrushDrawingView;
import com.ixleto.sticker.view.adjust.AdjustPhotoEditorView;
import com.ixleto.sticker.zalvotor.adjust.AdjustFragment;

import java.util.ArrayList;

/**
 * The cut refine screen's brush history (StickerClient's brush role): it hears the brush view and
 * keeps the undo and redo buttons of AdjustFragment in step. view is the AdjustPhotoEditorView,
 * label the brush view, host the AdjustFragment, separator the added views and queue the removed
 * ones.
 */
public class BrushHistoryListener implements BrushViewListener {

    public Object view;
    public Object host;
    public Object queue;
    public Object label;
    public Object separator;

    @Override
    public void onViewRemoved() {
        ArrayList arrayList = (ArrayList) this.separator;
        // Nothing is moved when separator is empty, yet the buttons are still refreshed below.
        if (arrayList.size() > 0) {
            View removeAt = (View) arrayList.remove(arrayList.size() - 1);
            // Brush drawing views stay in the editor layout; only other views are detached from
            // it, and either kind goes onto queue.
            if (!(removeAt instanceof BrushDrawingView)) {
                ((AdjustPhotoEditorView) this.view).removeView(removeAt);
            }
            ((ArrayList) this.queue).add(removeAt);
        }
        AdjustFragment adjustFragment = (AdjustFragment) this.host;
        if (adjustFragment != null) {
            arrayList.size();
            // Each callback here passes the host's editController.hasBrushPaths and canRedoBrush
            // to updateUndoRedoAlpha, and does nothing when host is null.
            adjustFragment.updateUndoRedoAlpha(adjustFragment.editController.hasBrushPaths(), adjustFragment.editController.canRedoBrush());
        }
    }

    @Override
    public void onStartDrawing() {
        AdjustFragment adjustFragment = (AdjustFragment) this.host;
        if (adjustFragment != null) {
            adjustFragment.updateUndoRedoAlpha(adjustFragment.editController.hasBrushPaths(), adjustFragment.editController.canRedoBrush());
        }
    }

    @Override
    public void onStopDrawing() {
        AdjustFragment adjustFragment = (AdjustFragment) this.host;
        if (adjustFragment != null) {
            adjustFragment.updateUndoRedoAlpha(adjustFragment.editController.hasBrushPaths(), adjustFragment.editController.canRedoBrush());
        }
    }

    @Override
    public void onViewAdd(BrushDrawingView brushDrawingView) {
        ArrayList arrayList = (ArrayList) this.queue;
        // A new view discards only the last entry of queue, not all of it: with queue [a, b],
        // adding c leaves queue [a] and separator ending in c.
        if (arrayList.size() > 0) {
            arrayList.remove(arrayList.size() - 1);
        }
        ArrayList arrayList2 = (ArrayList) this.separator;
        arrayList2.add(brushDrawingView);
        AdjustFragment adjustFragment = (AdjustFragment) this.host;
        if (adjustFragment != null) {
            arrayList2.size();
            adjustFragment.updateUndoRedoAlpha(adjustFragment.editController.hasBrushPaths(), adjustFragment.editController.canRedoBrush());
        }
    }

    @Override
    public void onRequestRedraw() {
        AdjustFragment adjustFragment = (AdjustFragment) this.host;
        if (adjustFragment != null) {
            adjustFragment.updateUndoRedoAlpha(adjustFragment.editController.hasBrushPaths(), adjustFragment.editController.canRedoBrush());
        }
    }

    @Override
    public void onViewCleared(BrushDrawingView brushDrawingView) {
    }

    public boolean hasBrushPaths() {
        BrushDrawingView brushDrawingView = (AdjustBrushDrawingView) this.label;
        // label must be an AdjustBrushDrawingView or null; a null label answers false here and in
        // canRedoBrush.
        return brushDrawingView != null && !brushDrawingView.strokes.isEmpty();
    }

    public boolean canRedoBrush() {
        BrushDrawingView brushDrawingView = (AdjustBrushDrawingView) this.label;
        return brushDrawingView != null && brushDrawingView.canRedo();
    }
}
