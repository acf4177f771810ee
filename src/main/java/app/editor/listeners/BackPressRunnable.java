/*
 * Runnable that calls onBackPressed on the held activity when run. Type 0 and every other type
 * make the same call, so type never changes the outcome.
 */
package app.editor.listeners;

import androidx.fragment.app.FragmentActivity;

public final class BackPressRunnable implements Runnable {
    public final int type;
    public final FragmentActivity activity;

    public BackPressRunnable(int type, FragmentActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                activity.onBackPressed();
                return;
            default:
                activity.onBackPressed();
        }
    }
}
