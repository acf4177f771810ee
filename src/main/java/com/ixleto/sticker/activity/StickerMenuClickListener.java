/*
 * Sends a tap on one button of a sticker's dialog to DetailsActivity according to an integer
 * action fixed at construction, so one class serves every button. Any action outside 1 to 4 falls
 * to the delete dialog.
 */
package com.ixleto.sticker.activity;

import android.app.Dialog;
import android.view.View;

import com.ixleto.sticker.data.Sticker;

/**
 * The buttons of the sticker dialog in the pack details: 1 edit, 2 copy, 3 move, 4 share; the
 * three-argument form deletes. Each closes the dialog first.
 */
public final class StickerMenuClickListener implements View.OnClickListener {
    public final DetailsActivity activity;
    public final Sticker sticker;
    public final Dialog dialog;
    public final int action;

    public StickerMenuClickListener(DetailsActivity activity, Sticker sticker, Dialog dialog, int action) {
        this.activity = activity;
        this.sticker = sticker;
        this.dialog = dialog;
        this.action = action;
    }

    /**
     * The argument order differs from the four-argument form (dialog before sticker). Action 5 has
     * no case of its own and reaches the default branch.
     */
    public StickerMenuClickListener(DetailsActivity activity, Dialog dialog, Sticker sticker) {
        this(activity, sticker, dialog, 5);
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        switch (action) {
            case 1:
                DetailsActivity.launchStickerEditor(activity, sticker);
                return;
            case 2:
                // Copy and move use the same dialog method and differ only in the event string
                // passed.
                activity.showCopyMoveDialog("copy_click", sticker);
                return;
            case 3:
                activity.showCopyMoveDialog("move_click", sticker);
                return;
            case 4:
                // The share uses the identifier of the activity's current stickerPack together
                // with this sticker's file name.
                activity.shareImage("share_more", activity.stickerPack.identifier, sticker.imageFileName);
                return;
            // Reached by 5 and by any unlisted code, such as 0 or 7, so an unknown action opens
            // the delete confirmation.
            default:
                activity.showDeleteDialog("delete_pack_single", sticker);
        }
    }
}
