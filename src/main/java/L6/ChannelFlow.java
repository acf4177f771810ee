/*
 * Abstract Flow holding a coroutine context, a capacity and an overflow policy in final fields
 * that produceImpl and toString read. collect passes an e_2 block built from the collector and
 * this flow to G_2.e. produceImpl builds an r_2 from a context and a buffer, starting it with an
 * f_2 block bound to this flow. Subclasses supply collectTo and may supply a label through a().
 */
package L6;

import H6.D_2;
import H6.E_2;
import H6.G_2;

import J6.r_2;
import J6.s_2;
import J6.t_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public abstract class ChannelFlow implements Flow {

    public final int capacity;
    public final J6.a_2 onBufferOverflow;
    public final CoroutineContext context;

    public ChannelFlow(CoroutineContext context, int capacity, J6.a_2 onBufferOverflow) {
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    /**
     * Returns null here, so toString adds no label unless a subclass overrides this.
     */
    public String a() {
        return null;
    }

    public abstract Object collectTo(s_2 scope, f_2 continuation);

    public t_2 produceImpl(D_2 scope) {
        // A capacity of -3 is replaced by -2 before the buffer is made, so -3 becomes -2 while 10
        // stays 10; toString likewise leaves out a capacity of -3.
        int capacity = this.capacity == -3 ? -2 : this.capacity;
        E_2 start = E_2.ATOMIC;

        f_2 block = new f_2(this, null);

        J6.f_2 buffer =

                J6.m_2.a(capacity, 4, this.onBufferOverflow);

        CoroutineContext ctx = G_2.r(scope, this.context);
        r_2 channel = new r_2(ctx, buffer);
        channel.W(start, channel, block);
        return channel;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {

        Object obj = G_2.e(new e_2(collector, this, null), continuation);

        // By the suspend-function convention, the suspension marker is passed up unchanged and any
        // other result is reported as Unit.
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }

    @Override
    public String toString() {
        ArrayList<Object> props = new ArrayList<>(4);
        String desc = this.a();
        if (desc != null) {
            props.add(desc);
        }
        CoroutineContext current = this.context;
        CoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
        if (current != emptyCoroutineContext) {
            props.add("context=" + current);
        }
        // Only settings that differ from the defaults are listed, so a flow with an empty context,
        // capacity -3 and SUSPEND contributes no properties.
        if (this.capacity != -3) {
            props.add("capacity=" + this.capacity);
        }
        J6.a_2 suspend = J6.a_2.SUSPEND;
        if (this.onBufferOverflow != suspend) {
            props.add("onBufferOverflow=" + this.onBufferOverflow);
        }

        return getClass().getSimpleName() + "[" + j6.j_2.z0(props, ", ", 0, null, 62) + "]";

    }
}
