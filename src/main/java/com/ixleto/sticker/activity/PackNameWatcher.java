/*
 * Updates the pack-creation screen live as the name changes. A counter shows the current length
 * out of 30, the label and counter change colour past the limit, and the confirm button's
 * background shows whether it can be used.
 */
package com.ixleto.sticker.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorrelin.photoeditor.R;

import java.util.Locale;

public final class PackNameWatcher implements TextWatcher {
    public final PackCreateActivity activity;
    public final boolean nameInputRequired;
    public final int textColor;

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public PackNameWatcher(PackCreateActivity activity, int textColor, boolean nameInputRequired) {
        this.activity = activity;
        this.textColor = textColor;
        this.nameInputRequired = nameInputRequired;
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The length is String.length, so a character outside the Basic Multilingual Plane, such
        // as many emoji, counts as two.
        this.activity.nameSize.setText(String.format(Locale.getDefault(), "%d / 30", new Object[]{Integer.valueOf(charSequence.toString().length())}));
        // At 31 characters both views take the fixed colour constant; deleting back to 30 restores
        // textColor.
        if (charSequence.toString().length() > 30) {
            this.activity.nameLabel.setTextColor(-65536);
            this.activity.nameSize.setTextColor(-65536);
        } else {
            this.activity.nameLabel.setTextColor(this.textColor);
            this.activity.nameSize.setTextColor(this.textColor);
        }
        // Only the background drawable changes here; the button itself is not disabled.
        if (this.nameInputRequired || charSequence.toString().length() > 0) {
            this.activity.confirmButton.setBackgroundResource(R.drawable.pack_create_confirm_bg);
        } else {
            this.activity.confirmButton.setBackgroundResource(R.drawable.pack_create_confirm_bg_disable);
        }
    }

    public final void afterTextChanged(Editable editable) {
    }
}
