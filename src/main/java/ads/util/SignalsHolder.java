/*
 * Holds an immutable list of three zk2 constants in fixed order: r, then n, then p.
 */
package ads.util;

import ads_mobile_sdk.zk2;

import com.google.common.collect.ImmutableList;

public abstract class SignalsHolder {
    public static final ImmutableList SIGNALS = ImmutableList.of(zk2.r, zk2.n, zk2.p);
}
