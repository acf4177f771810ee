package com.ixleto.sticker.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Closes a dialog (DetailsActivity's delete dialog cancel button, kind 1).
 */
public final class k_2 implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public k_2(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
