/*
 * Collects an entry's properties by key, with later puts replacing earlier ones, and build()
 * passes them with the entry type to a new Indexable.
 */
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Indexable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Firebase App Indexing's IndexableBuilder (the library is not served here): collects
 * an entry's properties; build() gives the Indexable.
 */
public abstract class IndexableBuilder<T extends IndexableBuilder<?>> {
    private final String type;
    final Map<String, Object> properties = new LinkedHashMap<>();

    IndexableBuilder(String type) {
        this.type = type;
    }

    public T setName(String name) {
        return put("name", name);
    }

    public T setUrl(String url) {
        return put("url", url);
    }

    public T setImage(String url) {
        return put("image", url);
    }

    public T setDescription(String description) {
        return put("description", description);
    }

    public T put(String key, String... values) {
        properties.put(key, values.length == 1 ? values[0] : values);
        return self();
    }

    T put(String key, Object value) {
        properties.put(key, value);
        return self();
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public Indexable build() {
        return new Indexable(type, properties);
    }
}
