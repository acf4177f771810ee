/*
 * Exposes k_2.k as a, after passing it and 3 to w6.u_2.a.
 */
package L6;

import w6.u_2;

public abstract class l_2 {
    public static final k_2 a;

    static {
        k_2 emitReference = k_2.k;
        u_2.a(3, emitReference);
        a = emitReference;
    }
}
