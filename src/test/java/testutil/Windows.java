package testutil;

import android.app.Activity;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Robolectric keeps an activity's window hidden from the app (its ViewRootImpl is told the app is
 * not visible), so nothing is drawn and what waits to be shown stands still (Lottie animations,
 * the drawer's slide). show() makes the window visible as the system does, once the window has
 * had its first frame.
 */
public class Windows {

    public static void show(Activity activity) {
        Object root = activity.getWindow().getDecorView().getViewRootImpl();
        ReflectionHelpers.callInstanceMethod(root, "handleAppVisibility", ClassParameter.from(boolean.class, true));
    }
}
