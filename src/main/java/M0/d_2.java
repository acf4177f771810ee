/*
 * X0.a_2 variant built on five AtomicReferenceFieldUpdaters: two for a Waiter's thread and next
 * link, and three for an h_2's Waiter, c_2 and Object fields. J and K write waiter fields with
 * lazySet. d, e and f compare-and-set the future's fields and return whether the swap happened.
 */
package M0;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class d_2 extends X0.a_2 {
    public final AtomicReferenceFieldUpdater<Waiter, Thread> c;
    public final AtomicReferenceFieldUpdater<Waiter, Waiter> d;
    public final AtomicReferenceFieldUpdater<h_2,
            Waiter> waitersUpdater;
    public final AtomicReferenceFieldUpdater<h_2,
            c_2> listenersUpdater;
    public final AtomicReferenceFieldUpdater<h_2,
            Object> valueUpdater;

    public d_2(AtomicReferenceFieldUpdater<Waiter,
            Thread> threadUpdater, AtomicReferenceFieldUpdater<Waiter,
            Waiter> nextUpdater, AtomicReferenceFieldUpdater<h_2,
            Waiter> waitersUpdater, AtomicReferenceFieldUpdater<h_2,
            c_2> listenersUpdater, AtomicReferenceFieldUpdater<h_2,
            Object> valueUpdater) {
        this.c = threadUpdater;
        this.d = nextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final void J(Waiter waiter, Waiter newValue) {
        // lazySet is an ordered write without the full fence of a volatile store, so other threads
        // may see the new value later.
        this.d.lazySet(waiter, newValue);
    }

    @Override
    public final void K(Waiter waiter, Thread newValue) {
        this.c.lazySet(waiter, newValue);
    }

    @Override
    public final boolean d(h_2 future,
               c_2 expect, c_2 update) {
        // Retries while the compare-and-set fails yet a fresh read still shows expect, and returns
        // false once the field holds another value; with the field at A, expect A and update B
        // gives true, while a field at C gives false at once.
        while (!this.listenersUpdater.compareAndSet(future, expect, update)) {
            if (this.listenersUpdater.get(future) != expect) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean e(h_2 future,
               Object expect, Object update) {
        while (!this.valueUpdater.compareAndSet(future, expect, update)) {
            if (this.valueUpdater.get(future) != expect) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean f(h_2 future, Waiter expect, Waiter update) {
        // Same rule as d and e, written as a do-while loop.
        do {
            if (this.waitersUpdater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (this.waitersUpdater.get(future) == expect);

        return false;
    }


}
