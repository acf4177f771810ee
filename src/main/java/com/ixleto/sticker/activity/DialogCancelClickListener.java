/*
 * Click listener that dismisses the dialog it was built with, whichever of the dialog's views was
 * clicked.
 */
package com.ixleto.sticker.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Closes a dialog (DetailsActivity's delete dialog cancel button, kind 1).
 */
public final class DialogCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogCancelClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
