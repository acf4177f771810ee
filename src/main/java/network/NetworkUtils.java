package network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.dorrelin.photoeditor.R;

/**
 * Network state checks.
 */
public class NetworkUtils {

    /** True when the device has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** No WhatsApp to open: says so. */
    public static void onWhatsappNotFound(Activity activity) {
        Toast.makeText(activity, R.string.no_related_app, Toast.LENGTH_LONG).show();
    }
}
