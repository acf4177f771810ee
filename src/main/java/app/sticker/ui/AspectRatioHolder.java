/*
 * Binds one aspect-ratio preview in a list and handles taps on it. All selection state lives in
 * the owning MultiModeAdapter: displayList holds the currently selected preview view, context
 * holds the selected AspectRatio, and fontNames holds an optional ShapeController. A tap updates
 * the first two fields, moves the highlight between views, and passes the new ratio to the crop
 * overlay.
 */
package app.sticker.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.crop.AspectRatio;
import app.shape.ShapeController;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.view.AspectRatioPreviewView;
import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;

/**
 * Keeps the preview view and a reference to the adapter, whose fields carry the selection state
 * that every holder of the list shares.
 */
public final class AspectRatioHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final MultiModeAdapter adapter;
    public final AspectRatioPreviewView previewView;

    public AspectRatioHolder(MultiModeAdapter multiModeAdapter, View view) {
        super(view);
        adapter = multiModeAdapter;
        previewView = (AspectRatioPreviewView) view.findViewById(R.id.aspect_ratio_preview);
        // The holder is the listener itself, so each tap reaches onClick with this holder's own
        // preview.
        previewView.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MultiModeAdapter multiModeAdapter = adapter;
        AspectRatioPreviewView aspectRatioPreviewView = (AspectRatioPreviewView) multiModeAdapter.displayList;
        AspectRatioPreviewView aspectRatioPreviewView2 = previewView;
        // Tapping the view that is already selected only stores its ratio again; the highlight and
        // the crop area stay as they are.
        if (aspectRatioPreviewView == aspectRatioPreviewView2) {
            multiModeAdapter.context = aspectRatioPreviewView2.aspectRatio;
            return;
        }
        AspectRatio ratio = aspectRatioPreviewView2.aspectRatio;
        AspectRatio selectedRatio = (AspectRatio) multiModeAdapter.context;
        // A different view that shows the same ratio as the current selection is ignored, so the
        // highlight does not move.
        if (ratio.equals(selectedRatio)) {
            return;
        }
        AspectRatioPreviewView aspectRatioPreviewView3 = (AspectRatioPreviewView) multiModeAdapter.displayList;
        // This is null until a row has been bound or tapped as the selection.
        if (aspectRatioPreviewView3 != null) {
            aspectRatioPreviewView3.setSelected(false);
        }
        aspectRatioPreviewView2.setSelected(true);
        multiModeAdapter.context = aspectRatioPreviewView2.aspectRatio;
        multiModeAdapter.displayList = aspectRatioPreviewView2;
        // The crop area takes the ratio only when a ShapeController is attached.
        ShapeController shapeController = (ShapeController) multiModeAdapter.fontNames;
        if (shapeController != null) {
            CropIwaOverlayConfig overlayRenderer = shapeController.cropView.overlayConfig;
            // toFloat gives the single float the overlay config stores, and apply is called only
            // after that field has been set.
            overlayRenderer.aspectRatio = ratio.toFloat();
            overlayRenderer.apply();
        }
    }
}
