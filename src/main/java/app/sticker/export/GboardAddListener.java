/*
 * Receives the outcome of a Play services Tasks API task for a sticker pack. On either outcome it
 * records a flag on the pack and passes the same status to StickerPackOptUtil. Only after that
 * does it consider showMessage, so the status is recorded even when nothing is shown. On failure
 * it shows a short toast. On success it shows a dialog with a got-it button and logs an analytics
 * event.
 */
package app.sticker.export;

import app.sticker.ui.MultiActionClickListener;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import ads.util.AdHelper;

import com.dorrelin.photoeditor.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.data.StickerPackOptUtil;

public final class GboardAddListener implements OnSuccessListener, OnFailureListener {
    public final StickerPack pack;
    public final Context context;
    public final boolean showMessage;

    public GboardAddListener(Context context, StickerPack pack, boolean showMessage) {
        this.pack = pack;
        this.context = context;
        this.showMessage = showMessage;
    }

    @Override
    public void onFailure(Exception exception) {
        // The state is updated before any UI work, so a silent call with showMessage false still
        // records the failure.
        pack.setIsAddToGboardNew(false);
        StickerPackOptUtil.addToGboardPackStatus(context, pack, false);

        if (showMessage) {
            Toast.makeText(context, R.string.exported_gboard_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(Object o) {
        pack.setIsAddToGboardNew(true);
        StickerPackOptUtil.addToGboardPackStatus(context, pack, true);

        if (showMessage) {
            final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            // The layout is inflated with a null parent because the dialog itself hosts it through
            // setView.
            View dialoglayout = View.inflate(context, R.layout.dialog_add_gboard_success, null);
            // The listener gets the dialog and the code 6. What it does with them is defined in
            // MultiActionClickListener.
            dialoglayout.findViewById(R.id.success_got_it).setOnClickListener(new MultiActionClickListener(alertDialog, 6));
            alertDialog.setView(dialoglayout);
            // Touches outside the dialog do not close it. The back key can still cancel it,
            // because only outside touches are turned off.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            // The event is logged only on success, and only when showMessage is set.
            AdHelper.getInstance().logAnalyticsEvent(null, "addtowa_gboard_success");

        }
    }
}
