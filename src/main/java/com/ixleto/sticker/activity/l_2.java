package com.ixleto.sticker.activity;

import android.content.Intent;
import android.view.View;

/**
 * DetailsActivity's clicks: kind 0 the Q&A icon opens QAndAActivity, kind 2 a tap on the
 * add-to guide hides it and opens the add dialog.
 */
public final class l_2 implements View.OnClickListener {
    public final DetailsActivity activity;
    public final int kind;

    public l_2(DetailsActivity activity, int kind) {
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
        new g_2(activity, 1).onClick(view);
    }
}
