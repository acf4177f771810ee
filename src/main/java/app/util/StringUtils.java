package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opening web pages.
 */
public final class StringUtils {

    /** Opens the URL in a browser; false when no app could open it. */
    public static boolean openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
