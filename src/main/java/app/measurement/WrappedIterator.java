/*
 * Iterator adapter with two modes fixed by the constructor used. Built from a zzau it walks the
 * keys of source.f as Strings and refuses remove; built from a plain iterator it walks Map
 * entries, wrapping those whose value is a b0_2 in an a0_2 and passing remove through.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzau;

import java.util.Iterator;
import java.util.Map;

public final class WrappedIterator implements Iterator {
    public final int mode;
    public final Iterator iterator;

    public WrappedIterator(Iterator iterator) {
        this.mode = 1;
        this.iterator = iterator;
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                return this.iterator.hasNext();
            default:
                return this.iterator.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                // A key that is not a String throws ClassCastException here.
                return (String) this.iterator.next();
            default:
                Map.Entry entry = (Map.Entry) this.iterator.next();
                Object value = entry.getValue();
                // Entries with any other value, including null, are returned unchanged.
                return value instanceof com.google.android.gms.internal.play_billing.b0_2 ? new com.google.android.gms.internal.play_billing.a0_2(entry) : entry;
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Remove not supported");
            default:
                this.iterator.remove();
                return;
        }
    }

    public WrappedIterator(zzau source) {
        this.mode = 0;
        this.iterator = source.f.keySet().iterator();
    }
}
