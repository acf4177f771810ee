/*
 * X0.a_2 variant that compare-and-sets an h_2's Object field c, c_2 field d and Waiter field e
 * while locking the future. It sets a waiter's next and thread with plain writes to their volatile
 * fields.
 */
package M0;

public final class SynchronizedHelper extends X0.a_2 {
    @Override
    public final void J(Waiter waiter, Waiter next) {
        waiter.next = next;
    }

    @Override
    public final void K(Waiter waiter, Thread newValue) {
        waiter.thread = newValue;
    }

    @Override
    public final boolean d(h_2 future, c_2 expect, c_2 update) {
        // Compares by identity while holding the future's monitor, so the swap is atomic against
        // any caller that locks the same object; returning false leaves the field untouched.
        synchronized(future) {
            if (future.d == expect) {
                future.d = update;
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final boolean e(h_2 future, Object expect, Object update) {
        synchronized(future) {
            if (future.c == expect) {
                future.c = update;
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final boolean f(h_2 future, Waiter expect, Waiter update) {
        synchronized(future) {
            if (future.e == expect) {
                future.e = update;
                return true;
            } else {
                return false;
            }
        }
    }
}
