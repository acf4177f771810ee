/*
 * Holds one shared ob1, built once at class load from an empty Optional.
 */
package ads.util;

import ads_mobile_sdk.ob1;

import java.util.Optional;

public abstract class EmptyOptionalHolder {
    public static final ob1 EMPTY_OPTIONAL = ob1.a(Optional.empty());
}
