/*
 * Handles the buttons of a dialog shown by a DialogFragment: one kind dismisses the fragment, and
 * every other kind sends the user to WhatsApp's store listing.
 */
package com.ixleto.sticker.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;

/**
 * Buttons of the "pack not added" message: 0 closes it, 1 opens WhatsApp's page in the Play
 * Store so that the user can update it.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final DialogFragment fragment;
    public final int kind;

    public DialogClickListener(DialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only kind 0 closes the dialog; any other value, not just 1, takes the store branch.
        switch (kind) {
            case 0:
                fragment.dismiss();
                return;
            default:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp"));
                    // Pinning the intent to the Play Store app makes startActivity throw when that
                    // app is missing, which sends control to the web fallback below.
                    intent.setPackage("com.android.vending");
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    // The fallback call has no try block of its own, so an exception here leaves
                    // onClick.
                    fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")));
                }
        }
    }
}
