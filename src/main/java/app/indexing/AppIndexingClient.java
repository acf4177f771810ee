/*
 * GoogleApi subclass that passes its context, Api, options, Looper and exception mapper straight
 * to the superclass. SerialTaskExecutor uses its Looper and its doWrite method.
 */
package app.indexing;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;

/**
 * Provides an API to index app content to Google.
 */
public final class AppIndexingClient extends GoogleApi {
    public AppIndexingClient(Context context, Api api, Api.ApiOptions options, Looper looper, StatusExceptionMapper mapper) {
        super(context, api, options, looper, mapper);
    }
}
