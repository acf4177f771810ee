/*
 * One listener class serves two dialogs. The rename constructor fills the two inputs, and the
 * delete constructor fills actionKey and sticker. onClick uses only the fields its kind needs. Any
 * kind other than 1 takes the delete path.
 */
package androidx.appcompat.app;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dorrelin.photoeditor.R;
import com.google.gson.Gson;
import com.ixleto.sticker.activity.DetailsActivity;
import com.ixleto.sticker.data.Sticker;
import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.data.StickerPackOptUtil;
import com.ixleto.sticker.util.StickerContentProvider;

/**
 * App code (not AppCompat's): DetailsActivity's confirm buttons. Kind 1 saves the rename dialog,
 * kind 2 runs the delete dialog's action ("delete_pack_all" the pack, else the one sticker).
 */
public final class DetailsConfirmClickListener implements View.OnClickListener {
    public final int kind;
    public final DetailsActivity activity;
    public final AlertDialog dialog;
    /**
     * These fields are not final because each constructor leaves the other dialog's fields null.
     */
    public EditText nameInput;
    public EditText authorInput;
    public String actionKey;
    public Sticker sticker;

    public DetailsConfirmClickListener(DetailsActivity activity, EditText nameInput, EditText authorInput, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.nameInput = nameInput;
        this.authorInput = authorInput;
        this.dialog = dialog;
    }

    public DetailsConfirmClickListener(DetailsActivity activity, AlertDialog dialog, String actionKey, Sticker sticker, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
        this.actionKey = actionKey;
        this.sticker = sticker;
    }

    @Override
    public void onClick(View view) {
        StickerPack pack = activity.stickerPack;
        if (kind == 1) {
            // An emptied field keeps the old value, shown as its hint.
            String name = nameInput.getText().toString().trim();
            String author = authorInput.getText().toString().trim();
            if (name.isEmpty()) {
                name = pack.name;
            }
            if (author.isEmpty()) {
                author = pack.publisher;
            }
            // The limit is checked after the fallback, so even a kept old value longer than 30
            // blocks saving. For example, a 31-character name shows the toast and returns before
            // dismiss, so the dialog stays open for correction.
            if (name.length() > 30 || author.length() > 30) {
                Toast.makeText(activity, activity.getString(R.string.pack_name_input_limit, 30), Toast.LENGTH_LONG).show();
                return;
            }
            // The pack is renamed in storage first, and the header labels are then set to the same
            // values.
            StickerPackOptUtil.renamePack(activity, pack, name, author);
            activity.packNameView.setText(name);
            activity.authorView.setText(String.format(activity.getString(R.string.create_by_author), author));
            dialog.dismiss();
            return;
        }
        // Unlike rename, the delete path closes the dialog before acting, whatever the outcome.
        dialog.dismiss();
        if ("delete_pack_all".equals(actionKey)) {
            // The store deletes a pack given as JSON in the selection.
            activity.getContentResolver().delete(StickerContentProvider.innerPackOptUri, new Gson().toJson(pack), null);
            // The screen closes because the pack it shows is gone.
            activity.finish();
            return;
        }
        // The emptiness check below reads this same pack object after the call.
        StickerPackOptUtil.deleteSticker(activity, pack, sticker);
        // Deleting the last sticker deletes the pack.
        if (pack.getStickers().isEmpty()) {
            activity.finish();
        } else {
            // Otherwise the screen is redrawn with the remaining stickers.
            activity.updatePack(pack);
        }
    }
}
