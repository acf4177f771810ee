/*
 * Turns movement of the eraser size bar into the brush view's eraserSize and writes the progress
 * number into the label passed in.
 */
package app.editor.listeners;

import android.widget.SeekBar;
import android.widget.TextView;

import com.ixleto.sticker.activity.EditImageActivity;
import com.ixleto.sticker.burhanrashid52.photoeditor.BrushDrawingView;
import com.ixleto.sticker.burhanrashid52.photoeditor.PhotoEditorBuilder;

/**
 * Size bar of the layout shown in eraser mode; progress is applied as eraserSize on the brush view.
 */
public final class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final BrushPanel panel;
    public final TextView valueText;

    public BrushSizeListener(BrushPanel brushPanel, TextView textView) {
        this.panel = brushPanel;
        this.valueText = textView;
    }

    /**
     * Progress becomes the size unchanged; for example, 50 gives eraserSize 50.0f. If the activity
     * or its brush view is null, the editor is left alone but the label still updates. fromUser is
     * not checked, so programmatic setProgress calls apply too.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        BrushPanel brushPanel = panel;
        EditImageActivity activity = brushPanel.activity;
        if (activity != null) {
            PhotoEditorBuilder photoEditorBuilder = activity.photoEditor;
            float size = progress;
            BrushDrawingView brushDrawingView = photoEditorBuilder.brushView;
            if (brushDrawingView != null) {
                brushDrawingView.eraserSize = size;
                brushDrawingView.refreshBrush(true);
                brushDrawingView.activate();
            }
        }
        valueText.setText(String.valueOf(progress));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
