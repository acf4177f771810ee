package com.ixleto.sticker.activity;

import android.content.Intent;
import android.view.View;

/**
 * DetailsActivity's clicks: kind 0 the Q&A icon opens QAndAActivity, kind 2 a tap on the
 * add-to guide hides it and opens the add dialog.
 */
public final class DetailsClickListener implements View.OnClickListener {
    public final DetailsActivity activity;
    public final int kind;

    public DetailsClickListener(DetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.startActivity(new Intent(activity, QAndAActivity.class));
            return;
        }
        activity.setGuideVisible(false);
        new AddToWhatsappClickListener(activity, 1).onClick(view);
    }
}
