/*
 * Handles two buttons of the cut screen, chosen by kind: one forwards to the activity's back
 * handling, the other dismisses the guide dialog and logs an analytics event.
 */
package zalvotor.ui;

import ads.util.AdHelper;


import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixleto.sticker.zalvotor.CutActivity;

public final class GuideDialogClickListener implements View.OnClickListener {

    public final CutActivity cutActivity;
    // 0: back button; any other value: the guide dialog's "got it" button
    public final int kind;

    public GuideDialogClickListener(CutActivity cutActivity, int kind) {
        this.kind = kind;
        this.cutActivity = cutActivity;
    }

    @Override
    public final void onClick(View view) {
        CutActivity activity = cutActivity;
        switch (kind) {
            case 0:
                // Back presses log no analytics event.
                activity.onBackPressed();
                break;
            default:
                // The dialog is dismissed only if it exists and is showing, but the event is
                // logged either way.
                Dialog dialog = activity.guideDialog;
                if (dialog != null && dialog.isShowing()) {
                    AlertDialog guideDialog = activity.guideDialog;
                    guideDialog.dismiss();
                }
                AdHelper.getInstance().getClass();
                AdHelper.logAnalyticsEvent(null, "freehandguide_gotit_show");
                break;
        }
    }

}
