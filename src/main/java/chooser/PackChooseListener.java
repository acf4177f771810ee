package chooser;

import com.ixleto.sticker.data.StickerPack;

/**
 * Answer of the pack chooser (PackSelectView): a pack was picked, or "new pack" was tapped.
 */
public interface PackChooseListener {
    void onPackSelected(StickerPack pack);

    void openPackCreation();
}
