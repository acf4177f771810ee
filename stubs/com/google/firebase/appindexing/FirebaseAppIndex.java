package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase App Indexing's FirebaseAppIndex (the library is not served here): keeps
 * the indexed entries in memory, by URL, where the real one hands them to Google Play services
 * (for Gboard).
 */
public final class FirebaseAppIndex {
    private static FirebaseAppIndex instance;
    private final Map<String, Indexable> indexed = new LinkedHashMap<>();

    public static synchronized FirebaseAppIndex getInstance() {
        if (instance == null) {
            instance = new FirebaseAppIndex();
        }
        return instance;
    }

    /** Adds the entries, or replaces those with the same URL. */
    public synchronized Task<Void> update(Indexable... indexables) {
        for (Indexable indexable : indexables) {
            indexed.put(indexable.getUrl(), indexable);
        }
        return Tasks.forResult(null);
    }

    /** What is indexed now, in the order first added. */
    public synchronized List<Indexable> getIndexed() {
        return new ArrayList<>(indexed.values());
    }
}
