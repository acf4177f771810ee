/*
 * Gson type token for a List of AppSkuDetails, used by loadSubsDetails.
 */
package com.ixleto.sticker.billing;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SubsDetailsToken extends TypeToken<List<AppSkuDetails>> {
    public SubsDetailsToken() {
    }
}
