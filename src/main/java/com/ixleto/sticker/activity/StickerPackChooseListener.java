/*
 * Answers the pack chooser for the editor's saved sticker. Picking an existing pack hands it to
 * the editor's add-and-finish step, while asking for a new pack opens the pack creation screen
 * with the saved image files and border settings under request 1002. Each choice logs its own
 * analytics event.
 */
package com.ixleto.sticker.activity;

import android.content.Intent;

import ads.util.AdHelper;

import chooser.PackChooseListener;

import com.ixleto.sticker.data.StickerPack;

import java.io.File;

/**
 * The editor's answer to the pack chooser after a save: a chosen pack gets the new sticker, and
 * "new pack" opens PackCreateActivity with the saved files (request 1002).
 */
public final class StickerPackChooseListener implements PackChooseListener {
    public final EditImageActivity target;

    public StickerPackChooseListener(EditImageActivity target) {
        this.target = target;
    }

    @Override
    public void onPackSelected(StickerPack pack) {
        EditImageActivity editImageActivity = target;
        EditImageActivity.addStickerToPackAndFinish(editImageActivity, pack);
        AdHelper adHelper = AdHelper.getInstance();
        adHelper.getClass();
        AdHelper.logAnalyticsEvent(null, "choosepack_current_click");
    }

    @Override
    public void openPackCreation() {
        EditImageActivity editImageActivity = target;
        // packCreateStarted stops a repeated tap from opening a second creation screen; it is set
        // only after the activity is started.
        if (!editImageActivity.packCreateStarted) {
            Intent intent = new Intent(editImageActivity, PackCreateActivity.class);
            File imageFile = editImageActivity.stickerImageFile;
            // A null file adds no extra, so the receiver must treat both path extras as optional.
            if (imageFile != null) {
                intent.putExtra("extra_image_path", imageFile.getAbsolutePath());
            }
            File trayFile = editImageActivity.trayImageFile;
            if (trayFile != null) {
                intent.putExtra("extra_image_head_path", trayFile.getAbsolutePath());
            }
            intent.putExtra("extra_has_border", editImageActivity.borderEnabled);
            intent.putExtra("extra_has_border_color", editImageActivity.stickerColor);
            editImageActivity.startActivityForResult(intent, 1002);
            editImageActivity.packCreateStarted = true;
        }
        // The click is logged even when the guard skipped opening the screen.
        AdHelper.getInstance().getClass();
        AdHelper.logAnalyticsEvent(null, "choosepack_new_click");
    }
}
