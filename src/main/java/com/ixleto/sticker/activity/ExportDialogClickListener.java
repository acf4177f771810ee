/*
 * Handles the two buttons of the failed-export dialog on AddStickerPackActivity: one opens
 * WhatsApp in the Play Store app, and the other hands a feedback message to the activity.
 */
package com.ixleto.sticker.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dorrelin.photoeditor.R;

/**
 * Buttons of the "export failed" dialog: 0 opens WhatsApp's page in the Play Store to update it,
 * 1 sends feedback.
 */
public final class ExportDialogClickListener implements View.OnClickListener {
    public final AddStickerPackActivity activity;
    public final int kind;

    public ExportDialogClickListener(AddStickerPackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 opens the store; any other value sends feedback.
        switch (kind) {
            case 0:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp"));
                    // Limiting the intent to the Play Store app means startActivity throws when
                    // that app is absent.
                    intent.setPackage("com.android.vending");
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // Unlike the dialog fragment's handler, there is no browser fallback here,
                    // only a toast.
                    Toast.makeText(activity, R.string.cannot_find_play_store, Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                // The localized export-failed text is passed to sendFeedbackEmail.
                activity.sendFeedbackEmail(activity.getString(R.string.export_failed));
        }
    }
}
