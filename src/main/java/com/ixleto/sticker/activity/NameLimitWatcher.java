/*
 * Updates a character counter and its label as the user types, turning both red once the text is
 * longer than 30 characters.
 */
package com.ixleto.sticker.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorrelin.photoeditor.R;

import java.util.Locale;

/**
 * Counter of the rename dialog's fields (kind 0 the name, 1 the author): "n / 30", red past 30.
 */
public final class NameLimitWatcher implements TextWatcher {
    public final TextView countView;
    public final TextView labelView;
    public final int kind;

    public NameLimitWatcher(TextView countView, TextView labelView, int kind) {
        this.countView = countView;
        this.labelView = labelView;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The count is in UTF-16 units, so a character outside the basic plane, such as many
        // emoji, counts as 2.
        int length = s.toString().length();
        countView.setText(String.format(Locale.getDefault(), "%d / 30", length));
        // The limit is exclusive: 30 characters keep the normal grey, 31 turn red.
        int color = length > 30 ? 0xFFFF0000 : ContextCompat.getColor(countView.getContext(), R.color.color_61000000);
        countView.setTextColor(color);
        labelView.setTextColor(color);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
