/*
 * A shared, stateless three-argument function that ignores every argument and always returns null.
 */
package app.coroutine;

import functions.TriFunction;

public final class NoOpFunction implements TriFunction {
    public static final NoOpFunction INSTANCE = new NoOpFunction();

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        return null;
    }
}
