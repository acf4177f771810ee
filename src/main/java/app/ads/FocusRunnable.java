/*
 * Requests focus for a dialog action button when run; the stored kind selects a switch branch, but
 * both branches call requestFocus on the same button.
 */
package app.ads;

import com.afollestad.materialdialogs.internal.button.DialogActionButton;

public final class FocusRunnable implements Runnable {
    public final int kind;
    public FocusRunnable(DialogActionButton dialogActionButton, int kind) {
        this.kind = kind;
        this.button = dialogActionButton;
    }

    public final DialogActionButton button;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.button.requestFocus();
                return;
            default:
                this.button.requestFocus();
                return;
        }
    }
}
