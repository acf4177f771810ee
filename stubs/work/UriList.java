package work;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for WorkManager's list of content-URI triggers (not served here): the triggers that
 * app.util2.AppUtils.deserializeUriList reads back from bytes.
 */
public final class UriList {
    public final List<UriEntry> entries = new ArrayList<>();
}
