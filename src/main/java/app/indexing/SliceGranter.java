/*
 * Implements zzaa's grantSlicePermission by delegating to the system SliceManager. The manager is
 * fetched from the context once, at construction, and each call grants the named package access to
 * the slice URI.
 */
package app.indexing;

import android.app.slice.SliceManager;
import android.content.Context;
import android.net.Uri;

import com.google.firebase.appindexing.internal.zzaa;

/**
 * zzaa that grants slice permissions through the system SliceManager.
 */
public final class SliceGranter extends zzaa {
    public final SliceManager sliceManager;

    public SliceGranter(Context context) {
        sliceManager = context.getSystemService(SliceManager.class);
    }

    @Override
    public void grantSlicePermission(String packageName, Uri uri) {
        sliceManager.grantSlicePermission(packageName, uri);
    }
}
