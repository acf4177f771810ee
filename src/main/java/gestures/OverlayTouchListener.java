package gestures;

import android.view.MotionEvent;
import android.view.View;

import com.ixleto.sticker.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * Sees every touch on the editor canvas before it is handled: the source image's centre guide
 * lines show while a finger is down and hide when it lifts. It never consumes the touch.
 */
public final class OverlayTouchListener implements View.OnTouchListener {
    public final PhotoEditorView editorView;

    public OverlayTouchListener(PhotoEditorView editorView, int kind) {
        this.editorView = editorView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        boolean show = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        if (PhotoEditorView.showGuideLines != show) {
            PhotoEditorView.showGuideLines = show;
            editorView.sourceView.invalidate();
        }
        return false;
    }
}
