/*
 * Validates the pack name and author typed into PackCreateActivity. It then builds a sticker pack
 * from the activity's image paths and border settings and opens the pack's details screen. Empty
 * fields fall back to defaults before the 30-character limit is checked.
 */
package com.ixleto.sticker.activity;

import android.view.View;
import android.widget.Toast;

import ads.util.AdHelper;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.data.StickerPackOptUtil;

public final class PackCreateConfirmListener implements View.OnClickListener {
    public final PackCreateActivity activity;
    public final boolean nameInputRequired;

    public PackCreateConfirmListener(PackCreateActivity activity, boolean nameInputRequired) {
        this.activity = activity;
        this.nameInputRequired = nameInputRequired;
    }

    public final void onClick(View view) {
        String nameStr = this.activity.nameInput.getText().toString().trim();
        String authorStr = this.activity.authInput.getText().toString().trim();
        // An empty author becomes the app name.
        if (authorStr.isEmpty()) {
            authorStr = this.activity.getString(R.string.app_name);
        }
        // When nameInputRequired is set, an empty name takes the pack_create_name_hint string;
        // otherwise it takes whatever hint the input currently shows.
        if (this.nameInputRequired) {
            if (nameStr.isEmpty()) {
                nameStr = this.activity.getString(R.string.pack_create_name_hint);
            }
        } else if (nameStr.isEmpty()) {
            nameStr = this.activity.nameInput.getHint().toString();
        }
        // This check runs after the defaults, so a long hint or app name can also fail it. A
        // 31-character name shows the toast, and nothing is created.
        if (nameStr.length() > 30 || authorStr.length() > 30) {
            Toast.makeText(this.activity.getApplicationContext(), String.format(this.activity.getApplicationContext().getString(R.string.pack_name_input_limit), new Object[]{Integer.valueOf(30)}), 1).show();
            return;
        }
        this.activity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        StickerPack stickerPack = StickerPackOptUtil.createPack(this.activity, this.activity.imagePath, this.activity.imageHeadPath, nameStr, authorStr, this.activity.hasBorder, this.activity.borderColor);
        stickerPack.versionAutoAdd();
        // isPickingImage is set once details are opened, so a second tap creates another pack but
        // does not open details again; the event below is logged either way.
        if (!this.activity.isPickingImage) {
            DetailsActivity.start(this.activity, stickerPack, 5);
            this.activity.finishAffinity();
            this.activity.isPickingImage = true;
        }
        AdHelper.getInstance().logAnalyticsEvent(null, "createpack_create_click");
    }
}
