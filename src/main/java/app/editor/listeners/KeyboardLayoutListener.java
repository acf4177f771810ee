/*
 * Tracks, on each layout pass, how much of the text editor's root view is covered at the bottom,
 * and sizes bottomArea to fill the keyboard's space. The cover is the view's bottom in its parent
 * minus the bottom of the visible window frame. A cover above navigationBarHeight counts as the
 * keyboard being shown. unusedIntTwo and unusedIntThree remember the last cover and bottom, and
 * unusedInt holds a baseline subtracted from the cover. updateOptionStatus runs after each
 * recompute.
 */
package app.editor.listeners;

import android.graphics.Rect;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.ixleto.sticker.editor.EditorTextFragment;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EditorTextFragment fragment;

    public KeyboardLayoutListener(EditorTextFragment editorTextFragment) {
        fragment = editorTextFragment;
    }

    @Override
    public final void onGlobalLayout() {
        EditorTextFragment editorTextFragment = fragment;
        Rect rect = new Rect();
        editorTextFragment.rootView.getWindowVisibleDisplayFrame(rect);
        Rect hitRect = new Rect();
        editorTextFragment.rootView.getHitRect(hitRect);
        int height = hitRect.bottom;
        // Part of the view covered by the keyboard or navigation bar
        int height2 = height - rect.bottom;
        int lastCoverHeight = editorTextFragment.unusedIntTwo;
        // Recomputes only when the covered height or the view's bottom changed (updating the panels
        // on every pass would lay the screen out again and again).
        if (lastCoverHeight != height2 || editorTextFragment.unusedIntThree != height) {
            editorTextFragment.unusedIntThree = height;
            int coverDelta = height2 - lastCoverHeight;
            editorTextFragment.unusedIntTwo = height2;
            Log.e("EditorTextFragment", "coverHeight = " + height2);
            Log.e("EditorTextFragment", "mNavigationBarHeight = " + editorTextFragment.navigationBarHeight);
            int navigationBarHeight = editorTextFragment.navigationBarHeight;
            if (height2 > navigationBarHeight) {
                // While the keyboard stays up, a jump of exactly the navigation bar height is
                // treated as the bar appearing or leaving, so the baseline moves with it. For
                // example, with a bar of 100, a baseline of 100 and a cover going from 800 to 900,
                // the baseline becomes 200 and 900 - 200 stays 700.
                if (coverDelta == navigationBarHeight || coverDelta == -navigationBarHeight) {
                    if (editorTextFragment.keyboardShown) {
                        editorTextFragment.unusedInt += coverDelta;
                    }
                }
                // This is the space left for bottomArea, raised to at least maxCurveWidth. For
                // example, a cover of 800 with a baseline of 100 gives 700.
                int bottomHeight = height2 - editorTextFragment.unusedInt;
                int minHeight = editorTextFragment.maxCurveWidth;
                if (bottomHeight < minHeight) {
                    bottomHeight = minHeight;
                }
                // textSizeUnused caches the last height applied, so requestLayout runs only on a
                // real change.
                if (editorTextFragment.textSizeUnused != bottomHeight) {
                    editorTextFragment.textSizeUnused = bottomHeight;
                    Log.e("EditorTextFragment", "bottomArea init = " + bottomHeight);
                    editorTextFragment.bottomArea.getLayoutParams().height = bottomHeight;
                    editorTextFragment.bottomArea.requestLayout();
                }
                editorTextFragment.keyboardShown = true;
            } else {
                if (coverDelta == navigationBarHeight || coverDelta == -navigationBarHeight) {
                    if (!editorTextFragment.keyboardShown) {
                        editorTextFragment.unusedInt += coverDelta;
                    }
                }
                // After this branch the baseline equals the current cover, so the next keyboard
                // height is measured above whatever stays covered while the keyboard is hidden.
                if (height2 != editorTextFragment.unusedInt) {
                    editorTextFragment.unusedInt = height2;
                }
                editorTextFragment.keyboardShown = false;
            }
            StringBuilder stringBuilder = new StringBuilder("mIsKeyboardShow = ");
            stringBuilder.append(editorTextFragment.keyboardShown);
            Log.e("EditorTextFragment", stringBuilder.toString());
            editorTextFragment.updateOptionStatus();
        }
    }
}
