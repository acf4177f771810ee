package com.ixleto.sticker.burhanrashid52.photoeditor;

/**
 * Callbacks of a brush view to the screen that keeps its undo state (the cut refine screen).
 */
public interface BrushViewListener {

    void onViewRemoved();

    void onStartDrawing();

    void onStopDrawing();

    void onViewAdd(BrushDrawingView brushDrawingView);

    void onRequestRedraw();

    void onViewCleared(BrushDrawingView brushDrawingView);
}
