package editor;

import android.view.View;

/**
 * One entry of the editor's history: an overlay view and what happened to it (1 added, 2 removed).
 */
public final class UndoableEdit {
    public final View view;
    public final int type;

    public UndoableEdit(View view, int type) {
        this.view = view;
        this.type = type;
    }
}
