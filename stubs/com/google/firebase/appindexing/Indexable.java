package com.google.firebase.appindexing;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for Firebase App Indexing's Indexable (the library is not served here): one built
 * entry, its type ("Sticker" or "StickerPack") and its properties (name, url, image,
 * description, keywords, isPartOf, hasSticker, ...).
 */
public final class Indexable {
    public final String type;
    public final Map<String, Object> properties;

    public Indexable(String type, Map<String, Object> properties) {
        this.type = type;
        this.properties = Collections.unmodifiableMap(properties);
    }

    public String getUrl() {
        return (String) properties.get("url");
    }
}
