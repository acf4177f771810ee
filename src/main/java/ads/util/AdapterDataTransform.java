/*
 * String-to-object function that resolves a name against a JSON object held in a shared ValueRef,
 * reading the reference's current value on every call so later changes to it are seen.
 */
package ads.util;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.UnaryOperator;

import runtime.AnalyticsLogger;
import runtime.ValueRef;

public final class AdapterDataTransform implements UnaryOperator {
    public final ValueRef adapterData;

    public AdapterDataTransform(ValueRef adapterData) {
        this.adapterData = adapterData;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The input must be a String; any other type fails this cast with ClassCastException.
        String it = (String) obj;
        ValueRef adapterData = this.adapterData;
        AnalyticsLogger.checkParameter(adapterData, "$adapterData");
        AnalyticsLogger.checkParameter(it, "it");
        List sharedList = ads_mobile_sdk.a2_2.D0;
        return AdUtils.resolveClassName((JsonObject) adapterData.value, it);
    }
}
