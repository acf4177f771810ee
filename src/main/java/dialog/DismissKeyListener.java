package dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back key on the home screen's exit sheet: a second back leaves the app.
 */
public final class DismissKeyListener implements DialogInterface.OnKeyListener {
    public final Activity activity;
    public final int kind;

    public DismissKeyListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        dialog.dismiss();
        activity.finish();
        return true;
    }
}
