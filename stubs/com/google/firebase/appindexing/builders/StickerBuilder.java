package com.google.firebase.appindexing.builders;

/**
 * Stand-in for Firebase App Indexing's StickerBuilder (the library is not served here): a sticker
 * entry, with the pack it belongs to.
 */
public final class StickerBuilder extends IndexableBuilder<StickerBuilder> {

    StickerBuilder() {
        super("Sticker");
    }

    public StickerBuilder setIsPartOf(StickerPackBuilder pack) {
        return put("isPartOf", (Object) pack.build());
    }
}
