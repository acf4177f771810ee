/*
 * Guava Function that yields a Long: type 0 reads an AtomicLong's current value, and any other
 * type casts a Map.Entry's value to Long.
 */
package app.async;

import com.google.common.base.Function;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class ValueExtractor implements Function {
    public final int type;

    public ValueExtractor(int type) {
        this.type = type;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return Long.valueOf(((AtomicLong) obj).get());
            default:
                return (Long) ((Map.Entry) obj).getValue();
        }
    }
}
