package com.google.firebase.appindexing.builders;

/**
 * Stand-in for Firebase App Indexing's Indexables (the library is not served here): the builders'
 * entry points.
 */
public final class Indexables {

    public static StickerPackBuilder stickerPackBuilder() {
        return new StickerPackBuilder();
    }

    public static StickerBuilder stickerBuilder() {
        return new StickerBuilder();
    }
}
