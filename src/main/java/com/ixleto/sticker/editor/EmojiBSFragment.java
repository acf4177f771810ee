/*
 * Shows a bottom sheet with a transparent background that holds a five-column grid, filled by a
 * GuideAdapter given this fragment. While the sheet is set up, sheetCallback is added to the
 * sheet's BottomSheetBehavior.
 */
package com.ixleto.sticker.editor;

import app.sticker.ui.GuideAdapter;

import app.editor.listeners.EmojiSheetCallback;

import android.app.Dialog;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.photoeditor.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixleto.sticker.activity.EditImageActivity;

public class EmojiBSFragment extends BottomSheetDialogFragment {

    public EditImageActivity activity;

    public EmojiBSFragment() {

    }

    /**
     * Built once along with the fragment, so the same callback is added each time a sheet is set
     * up.
     */
    public final EmojiSheetCallback sheetCallback = new EmojiSheetCallback(this);

    @Override
    public final void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_emoji_dialog, null);
        dialog.setContentView(contentView);
        // The parent of the content view is the sheet container, and its CoordinatorLayout params
        // carry the behaviour; the callback is only added when that behaviour is a
        // BottomSheetBehavior.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(sheetCallback);
        }
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        RecyclerView emojiNavRv = contentView.findViewById(R.id.rvEmoji);
        emojiNavRv.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        emojiNavRv.setAdapter(new GuideAdapter(this));


    }
}
