/*
 * Orders strings with null first: two nulls compare equal, null sorts before any string, and
 * otherwise String.compareTo decides. For example, compare(null, "a") gives -1.
 */
package app.indexing;

import android.os.Parcelable;

import com.google.firebase.appindexing.internal.Thing;

import java.util.Comparator;

public final class NullSafeStringComparator implements Comparator<String>{

    public static final NullSafeStringComparator INSTANCE = new NullSafeStringComparator();

    @Override
    public int compare(String str1, String str2) {
        // Reads Thing.CREATOR, which initializes the Thing class.
        Parcelable.Creator<Thing> creator = Thing.CREATOR;
        if (str1 == null) {
            return str2 == null ? 0 : -1;
        }
        if (str2 == null) {
            return 1;
        }
        return str1.compareTo(str2);
    }
}
