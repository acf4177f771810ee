/*
 * Network client contract with URL-based connect, open, post and request calls, loadAd and fetch
 * calls taking an h21 request with an optional timeout, and listener setters. Two static helpers
 * read a bitmask to decide which arguments keep their value and which get a default, then delegate
 * to connect or loadAd.
 */
package ads.util;

import ads_mobile_sdk.h21;
import ads_mobile_sdk.hf1;
import ads_mobile_sdk.in0;
import ads_mobile_sdk.w22;
import ads_mobile_sdk.ws;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public interface HttpClient {
    Object connect(URL url, Map params, boolean flag, o6.c_2 continuation) throws MalformedURLException;

    /**
     * Bit 4 of mask nulls params and bit 16 sets flag, which is otherwise false; other bits are
     * ignored. Example: mask 20 calls connect(url, null, true, continuation).
     */
    public static Object connectWithDefaults(HttpClient httpClient, URL url, Map params, o6.c_2 continuation, int mask) throws MalformedURLException {
        boolean flag = false;
        if ((mask & 4) != 0) {
            params = null;
        }
        if ((mask & 16) != 0) {
            flag = true;
        }
        return httpClient.connect(url, params, flag, continuation);
    }

    Object fetch(h21 request, G6.a_2 timeout, w22 callback);

    /**
     * Bit 2 drops the timeout, bit 8 clears flag (default true) and bit 16 sets secondFlag
     * (default false); params is always null. Example: mask 10 gives loadAd(request, null, null,
     * false, false, continuation).
     */
    public static Object loadAdWithDefaults(HttpClient httpClient, h21 request, G6.a_2 timeout, o6.c_2 continuation, int mask) {
        boolean secondFlag = true;
        if ((mask & 2) != 0) {
            timeout = null;
        }
        boolean flag = true;
        if ((mask & 8) != 0) {
            flag = false;
        }
        if ((mask & 16) == 0) {
            secondFlag = false;
        }
        return httpClient.loadAd(request, timeout, null, flag, secondFlag, continuation);
    }

    Object loadAd(h21 request, G6.a_2 timeout, Map params, boolean flag, boolean secondFlag, o6.c_2 continuation);

    Object open(URL url, in0 body, m6.c_2 continuation) throws MalformedURLException;

    Object post(String url, Map params, m6.c_2 continuation);

    Object request(URL url, m6.c_2 continuation);

    Object send(int code, long value, ads_mobile_sdk.m5 listener);

    Object sendRequest(hf1 request);

    void setCallback(RequestCallback callback);

    void setListener(ws listener);
}
