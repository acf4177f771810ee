package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Indexable;

/**
 * Stand-in for Firebase App Indexing's StickerPackBuilder (the library is not served here): a
 * sticker pack entry, with its stickers.
 */
public final class StickerPackBuilder extends IndexableBuilder<StickerPackBuilder> {

    StickerPackBuilder() {
        super("StickerPack");
    }

    public StickerPackBuilder setHasSticker(StickerBuilder... stickers) {
        Indexable[] built = new Indexable[stickers.length];
        for (int i = 0; i < stickers.length; i++) {
            built[i] = stickers[i].build();
        }
        return put("hasSticker", (Object) built);
    }
}
