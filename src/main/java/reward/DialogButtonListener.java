package reward;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog's button: closes the dialog (a Dialog or a DialogFragment) it belongs to. Kind 2 is
 * the one in use.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener, View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogButtonListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dismiss();
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    private void dismiss() {
        if (target instanceof DialogFragment) {
            ((DialogFragment) target).dismiss();
        } else {
            ((Dialog) target).dismiss();
        }
    }
}
