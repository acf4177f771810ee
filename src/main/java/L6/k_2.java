/*
 * Function3 wrapping FlowCollector.emit as a three-argument reference, shared as the single
 * instance k.
 */
package L6;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;

public final class k_2 extends w6.i

        implements Function3 {

    public static final k_2 k;

    static {
        k_2 instance = new k_2(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
        k = instance;
    }

    @Override
    public final Object invoke(Object collector, Object value, Object continuation) {

        // The casts throw ClassCastException unless the first argument is a FlowCollector and the
        // third a Continuation.
        return ((FlowCollector)(collector)).emit(value, (Continuation)continuation);
    }

    public k_2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

}
