/*
 * Bottom-sheet callback bound to an EmojiBSFragment. Sliding is ignored, and the fragment is
 * dismissed when the sheet reports state 5.
 */
package app.editor.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixleto.sticker.editor.EmojiBSFragment;

public final class EmojiSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    // dismisses the emoji sheet once it is hidden
    @NonNull
    public final EmojiBSFragment fragment;

    public EmojiSheetCallback(@NonNull EmojiBSFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        // Every other state leaves the fragment showing.
        if (newState == 5) {
            fragment.dismiss();
        }
    }
}
