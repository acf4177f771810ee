/*
 * Callback with one required method, loadResponse, and an optional onResponseInfo whose default
 * ignores its arguments and returns EmptyResult.INSTANCE.
 */
package ads.util;

import ads_mobile_sdk.a2_2;
import ads_mobile_sdk.av0;
import ads_mobile_sdk.n13;

import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

import continuations.ResumeHandle;
import results.EmptyResult;

public interface ResponseCallback {
    Object loadResponse(n13 response, a2_2 adapter, ResponseInfo responseInfo, ResumeHandle handle);

    default Object onResponseInfo(av0 response, ResponseInfo responseInfo, ResumeHandle handle) {
        return EmptyResult.INSTANCE;
    }
}
