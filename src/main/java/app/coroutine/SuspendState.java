/*
 * Holds one registered select clause and whatever its registration returned, so that the clause
 * can be undone later. cancel looks at the type of that result. A PollSelectOp slot is told the
 * clause index and the owner's context. A Disposable is disposed. A null result, or a result of
 * any other type, is left alone.
 */
package app.coroutine;

import callbacks.Callback;
import functions.TriFunction;
import handles.Disposable;
import internal.PollSelectOp;
import internal.Token;
import markers.Marker;
import runtime.FunctionImpl;

public final class SuspendState {
    // What the registration left behind: a PollSelectOp slot or a Disposable
    public Object result;
    public final SelectOperation owner;
    public final Object key;
    public final FunctionImpl block;
    public final TriFunction probe;
    public final Token param;
    public final Callback callback;
    public int index;

    public SuspendState(SelectOperation owner, Object key, TriFunction block, TriFunction probe, Token param, Callback callback, Marker marker) {
        this.owner = owner;
        this.key = key;
        // The cast throws ClassCastException unless the block given is a FunctionImpl.
        this.block = (FunctionImpl) block;
        this.probe = probe;
        this.param = param;
        this.callback = callback;
        // -1 means no clause index has been stored yet, and cancel passes this value on as it is.
        index = -1;
    }

    public final void cancel() {
        Object result = this.result;
        if (result instanceof PollSelectOp) {
            ((PollSelectOp) result).handle(index, owner.context);
            // The early return keeps a slot result out of the Disposable branch below.
            return;
        }
        Disposable disposable;
        if (result instanceof Disposable) {
            disposable = (Disposable) result;
        } else {
            disposable = null;
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
