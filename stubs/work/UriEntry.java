package work;

import android.net.Uri;

/**
 * Stands in for one WorkManager content-URI trigger (not served here): the URI and whether
 * changes below it count too.
 */
public final class UriEntry {
    public final Uri uri;
    public final boolean triggeredForDescendants;

    public UriEntry(Uri uri, boolean triggeredForDescendants) {
        this.uri = uri;
        this.triggeredForDescendants = triggeredForDescendants;
    }
}
