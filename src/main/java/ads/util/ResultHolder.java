/*
 * Immutable wrapper that keeps one r62 result in a public final field.
 */
package ads.util;

import ads_mobile_sdk.r62;

public final class ResultHolder {
    public final r62 result;

    public ResultHolder(r62 result) {
        this.result = result;
    }
}
