/*
 * Routes a result-screen click by actionType: 0 passes the clicked view to the activity's own
 * onClick, and every other value calls openWhatsapp.
 */
package com.ixleto.sticker.activity;

import android.view.View;

public final class ResultClickListener implements View.OnClickListener {
    public final ResultActivity activity;
    public final int actionType;

    public ResultClickListener(ResultActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                this.activity.onClick(view);
                return;
            default:
                this.activity.openWhatsapp();
                return;
        }
    }
}
