/*
 * Continuation singleton, held in c, whose context is empty and whose resumeWith ignores any
 * result or exception it is given.
 */
package L6;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class i implements Continuation {
    public static final i c = new i();

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
    @Override
    public final void resumeWith(Object result){

    }
}
