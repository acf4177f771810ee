/*
 * Abstract pair of operations on a b_2 owner, one yielding a Continuation array.
 */
package L6;

import kotlin.coroutines.Continuation;

public abstract class d_2 {
    public abstract boolean a(b_2 owner);

    public abstract Continuation[] b(b_2 owner);
}
