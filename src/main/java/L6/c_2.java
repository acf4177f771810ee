/*
 * Shared constants: an empty Continuation array and a u_2 named "NULL".
 */
package L6;

import M6.u_2;

import kotlin.coroutines.Continuation;

public abstract class c_2 {
    public static final Continuation[] a = new Continuation[0];
    public static final u_2 b = new u_2("NULL",0);
}
