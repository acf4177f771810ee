package com.ixleto.sticker.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dorrelin.photoeditor.R;

/**
 * The loading dialog shown while the rewarded ad for a VIP unlock loads; a back press on it is
 * logged.
 */
public class ProgressFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_progress_layout, null);
        AlertDialog dialog = new AlertDialog.Builder(requireActivity()).setView(view).create();
        dialog.setOnKeyListener(new VipLoadingBackKeyListener());
        return dialog;
    }
}
