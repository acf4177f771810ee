/*
 * GoogleApi subclass that forwards its context, Api, options and exception mapper to the
 * superclass constructor, with no Looper argument, and adds no behavior.
 */
package app.indexing;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;

/**
 * Provides an API to index app content to Google.
 */
public final class AppIndexingLegacyClient extends GoogleApi {
    public AppIndexingLegacyClient(Context context, Api api, Api.ApiOptions options, StatusExceptionMapper mapper) {
        super(context, api, options, mapper);
    }
}
