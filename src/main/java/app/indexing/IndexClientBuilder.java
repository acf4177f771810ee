/*
 * Client builder for an Api that takes no options. buildClient constructs a zze from the context,
 * looper, client settings and both connection listeners, and this zze is the client type that
 * IndexingTask receives. The NoOptions value is not passed on.
 */
package app.indexing;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.firebase.appindexing.internal.zze;

public final class IndexClientBuilder extends
      Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions> {
    @Override
    public Api.Client buildClient(
          Context context,
          Looper looper,
          ClientSettings clientSettings,
          Api.ApiOptions.NoOptions apiOptions,
          GoogleApiClient.ConnectionCallbacks connectionCallbacks,
          GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        return new zze(context, looper, clientSettings, connectionCallbacks,
              connectionFailedListener);
    }
}
