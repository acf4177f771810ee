/*
 * Callbacks a brush drawing view raises as drawing starts, stops, is cleared, redrawn or saved.
 */
package com.ixleto.sticker.burhanrashid52.photoeditor;

public interface BrushViewChangeListener {

    void onStartDrawing();

    void onStopDrawing();

    void onClearAll();

    void onViewAdded(BrushDrawingView brushDrawingView);

    void onRequestRedraw();

    void onViewRemoved(BrushDrawingView brushDrawingView);

    void onDrawingSaved();
}
