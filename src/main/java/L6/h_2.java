/*
 * CoroutineContext that forwards fold, get, minusKey and plus to the wrapped context c while also
 * carrying a Throwable in d.
 */
package L6;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class h_2 implements CoroutineContext {
    public final CoroutineContext c;

    public final Throwable d;

    public h_2(Throwable throwable, CoroutineContext context) {
        this.c = context;
        this.d = throwable;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return this.c.fold(initial, operation);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.c.get(key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.c.minusKey(key);
    }

    /**
     * The sum is built from c alone, so the returned context no longer carries d.
     */
    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return this.c.plus(context);
    }
}
