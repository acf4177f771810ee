/*
 * Shows a full-screen dialog where the user turns a sticker border on or off and picks its colour,
 * with sample icon views as a preview. The switch handler and the picker's colour listener both go
 * through applyBorder, which sets the picker's selection and opacity and tints the preview
 * background. The choice is held in borderEnabled and borderColor until Done saves it to
 * PrefsHelper and copies it onto the editor activity. Close and cancel keep nothing and only show
 * the activity's toolbar again. Views are bound in setupDialog, so the click and switch handlers
 * can only run after it.
 */
package com.ixleto.sticker.editor;

import ads.util.AdHelper;

import prefs.PrefsHelper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.EditImageActivity;
import com.ixleto.sticker.data.decoration.DecorationPackManager;
import com.ixleto.sticker.view.ColorPickerView;

/**
 * 边框效果dialog
 */
public class BorderEnableFragment extends DialogFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * borderEnabled and borderColor hold the pending choice, and setupDialog reads both to set the
     * switch and picker, so a caller that wants to preload them must set them before the dialog is
     * built.
     */
    public boolean borderEnabled = false;
    /**
     * Zero means no colour has been chosen; once the border is on, applyBorder replaces it with
     * white.
     */
    public int borderColor = 0;
    public ColorPickerView colorPicker;
    public ImageView sampleIcon;
    public ImageView sampleIconBackground;

    public EditImageActivity activity;

    public BorderEnableFragment() {

    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        super.onCancel(dialog);
        if (activity != null && activity.toolbarLayout != null) {
            activity.toolbarLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCheckedChanged(
            CompoundButton buttonView, boolean isChecked) {
        borderEnabled = isChecked;
        sampleIcon.setVisibility(View.VISIBLE);
        // The current borderColor is passed, so turning the switch on while it is still 0 makes
        // the border white, and turning it off drops the picker's selection.
        applyBorder(borderColor, isChecked);
        if (isChecked) {
            AdHelper.logAnalyticsEvent(null, "edit_border_click_on");
        } else {
            AdHelper.logAnalyticsEvent(null, "edit_border_click_off");

        }
    }

    @Override
    public final void onClick(View view) {

        int id = view.getId();

        if (id == R.id.editor_border_close) {
            // dismissAllowingStateLoss does not throw if the host has already saved its state.
            dismissAllowingStateLoss();
            if (activity != null && activity.toolbarLayout != null) {
                activity.toolbarLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.editor_border_done) {
            dismissAllowingStateLoss();
            // The on/off flag is written only when it differs from the stored value, while the
            // colour is written every time.
            if (PrefsHelper.getBoolean(PhotoApp.instance, "editorBorderEnable")
                    != borderEnabled) {
                PrefsHelper.putBoolean(PhotoApp.instance, "editorBorderEnable", borderEnabled);
            }
            PrefsHelper.putInt(PhotoApp.instance, "editorBorderColor", borderColor);
            if (activity != null && activity.toolbarLayout != null) {
                // The editor's save uses the border as set here.
                activity.borderEnabled = borderEnabled;
                activity.stickerColor = borderColor;
                activity.toolbarLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after every dismissal, including a cancel, and clears the download listener on the
        // shared DecorationPackManager.
        DecorationPackManager.getInstance().setDownloadListeners(null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The window is sized in onStart because the dialog and its window exist by then; it
        // becomes full screen with a transparent background over a 0.7 dim.
        if (dialog == null || dialog.getWindow() == null) return;
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                params.dimAmount = 0.7f;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Example: with borderColor 0 and checked true, borderColor becomes Color.WHITE, the picker
     * selects white and the preview background is shown tinted white; with checked false the
     * picker gets null, drops to 0.4 opacity and the background is hidden.
     */
    public final void applyBorder(int color, boolean checked) {
        if (checked) {
            if (color != 0) {
                colorPicker.selectColor(color);
            } else {
                borderColor = Color.WHITE;
                colorPicker.selectColor(Color.WHITE);
            }
            if (sampleIconBackground != null) {
                sampleIconBackground.setVisibility(View.VISIBLE);
                // The tint reads the borderColor field, not the color parameter, and both callers
                // set the field before the call.
                sampleIconBackground.setColorFilter(borderColor);
            }
            colorPicker.setAlpha(0.8f);
        } else {
            colorPicker.selectColor(null);
            colorPicker.setAlpha(0.4f);
            if (sampleIconBackground != null) {
                sampleIconBackground.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.fragment_editor_border_dialog, null);
        dialog.setContentView(contentView);
        View close = contentView.findViewById(R.id.editor_border_close);
        View done = contentView.findViewById(R.id.editor_border_done);
        Switch enableSwith = contentView.findViewById(R.id.editor_border_switch);
        sampleIcon = contentView.findViewById(R.id.sample_icon1);
        // The switch is set before its listener is attached, so the initial state does not call
        // onCheckedChanged or log a toggle event.
        enableSwith.setChecked(borderEnabled);
        enableSwith.setOnCheckedChangeListener(this);
        sampleIconBackground = contentView.findViewById(R.id.sample_icon_bg);
        colorPicker = contentView.findViewById(R.id.border_colorPicker);
        colorPicker.colorListener = color -> {
            // A picked colour turns the border on in that colour.
            borderColor = color;
            // borderColor is assigned first, so if this call turns the switch on, onCheckedChanged
            // already applies the new colour; if the switch was already on, no change event fires,
            // and the explicit applyBorder below is what shows the colour.
            enableSwith.setChecked(true);
            applyBorder(color, true);
        };
        // Brings the picker and preview in line with the preloaded state once all views are bound.
        applyBorder(borderColor, borderEnabled);
        close.setOnClickListener(this);
        done.setOnClickListener(this);
        sampleIcon.setVisibility(View.VISIBLE);
    }
}
