/*
 * Gson type token for a List of AppSkuDetails, used by loadInAppDetails.
 */
package com.ixleto.sticker.billing;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class InAppDetailsToken extends TypeToken<List<AppSkuDetails>> {
    public InAppDetailsToken() {
    }
}
