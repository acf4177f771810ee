package common;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages to the user.
 */
public final class PathParser {
    private PathParser() {
    }

    /** Shows the string resource as a short toast. */
    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
