/*
 * A CancellationException thrown to stop a flow once no more elements are needed; it keeps in c
 * the FlowCollector given to its constructor, so whoever catches it can compare it with a
 * collector.
 */
package L6;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.flow.FlowCollector;

public final class AbortFlowException extends CancellationException {
    public final transient FlowCollector c;

    public AbortFlowException(FlowCollector owner) {
        super("Flow was aborted, no more elements needed");
        this.c = owner;
    }



    // no stack trace is captured for this exception
    @Override
    public final Throwable fillInStackTrace(){
        StackTraceElement[] empty = new StackTraceElement[0];
        this.setStackTrace(empty);
        return this;
    }
}
