package androidx.appcompat.app;

import android.widget.Toast;

import chooser.PackChooseListener;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.activity.DetailsActivity;
import com.ixleto.sticker.data.Sticker;
import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.data.StickerPackOptUtil;

/**
 * App code (not AppCompat's): DetailsActivity's copy/move answer to the pack chooser. d holds the
 * action ("copy_click" or "move_click") and e the sticker, both set before each dialog.
 */
public final class Q_2 implements PackChooseListener {
    public final DetailsActivity activity;
    public Object d;
    public Object e;

    public Q_2(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPackSelected(StickerPack toPack) {
        // A pack holds at most 30 stickers.
        if (toPack.getStickers().size() >= 30) {
            Toast.makeText(activity, R.string.stickers_already_full, Toast.LENGTH_SHORT).show();
            return;
        }
        StickerPack fromPack = activity.stickerPack;
        if ("move_click".equals(d)) {
            StickerPackOptUtil.moveSticker(activity, fromPack, toPack, (Sticker) e);
            Toast.makeText(activity, R.string.move_success, Toast.LENGTH_SHORT).show();
        } else {
            StickerPackOptUtil.copySticker(activity, fromPack, toPack, (Sticker) e);
            Toast.makeText(activity, R.string.copy_success, Toast.LENGTH_SHORT).show();
        }
        // Moving the last sticker away removes the pack, and with it this screen.
        if (fromPack.getStickers().isEmpty()) {
            activity.finish();
        } else {
            activity.updatePack(fromPack);
        }
    }

    @Override
    public void openPackCreation() {
        // The copy/move chooser has no "new pack" row.
    }
}
