/*
 * A continuation frame that keeps the value it was resumed with and hands itself back to its
 * owning SelectOperation.
 */
package app.coroutine;

import continuations.ContinuationBase;

public final class SuspendContinuation extends ContinuationBase {
    public SelectOperation savedOwner;
    public Object result;
    public int label;
    public final SelectOperation owner;

    public SuspendContinuation(SelectOperation owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the continuation as resumed for the owner's state machine
        label |= 0x80000000;
        // Passing this frame back lets select read the stored result and the flagged label from
        // it.
        return owner.select(this);
    }
}
