package dialogs;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.bridge.ConfigStore;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.activity.MainActivity;

import prefs.PrefsHelper;

/**
 * The update prompt that UpdateCheckTask fills and shows (layout dialog_update). "Update now"
 * opens the store page, or the remote "force_update_source" link; "later" closes the prompt and
 * records the time, from which type 2 counts its interval. A forced prompt (type 3) stays open.
 */
public class UpdateDialog implements View.OnClickListener {
    /** The type of the last prompt shown: 1 notification, 2 deferrable dialog, 3 forced dialog. */
    public static int updateType;

    public final MainActivity activity;
    public Button laterButton;
    public Button updateNowButton;
    public TextView titleView;
    public TextView descriptionView;
    public AlertDialog dialog;

    public UpdateDialog(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.updatenow) {
            openStore();
            if (updateType != 3) {
                dialog.dismiss();
            }
        } else if (view.getId() == R.id.laterupdate) {
            PrefsHelper.putLong(activity, "dialog_cancel", System.currentTimeMillis());
            dialog.dismiss();
        }
    }

    private void openStore() {
        String source = ConfigStore.getString("force_update_source");
        Intent intent;
        if (TextUtils.isEmpty(source)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            intent.setPackage("com.android.vending");
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(source));
            if (source.contains("https://play.google.com/store/apps/details")) {
                intent.setPackage("com.android.vending");
            }
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
