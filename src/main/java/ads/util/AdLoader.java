/*
 * Contract for an asynchronous ad loader. Each load or show variant returns a Guava
 * ListenableFuture, with overloads taking a context, a string value, a view and an activity, plus
 * format and version queries and forwarding of touch events.
 */
package ads.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.google.common.util.concurrent.ListenableFuture;

public interface AdLoader {
    String getFormat();

    int getVersion();

    ListenableFuture load();

    ListenableFuture loadWithContext(Context context);

    ListenableFuture loadWithViews(Context context, String value, View view, Activity activity);

    void onTouchEvent(MotionEvent motionEvent);

    ListenableFuture show(Context context, String value, View view, Activity activity);
}
