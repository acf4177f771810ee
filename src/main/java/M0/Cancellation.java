/*
 * Cancellation record with an interrupted flag and an optional cause. The shared d is not
 * interrupted and c is, both with no cause, or both are null when h_2.f is true.
 */
package M0;

import java.util.concurrent.CancellationException;

public final class Cancellation {

    public final boolean wasInterrupted;
    public final CancellationException cause;

    static {
        Cancellation value;
        if (h_2.f) {
            value = null;
            d = value;
            c = value;
        } else {
            value = new Cancellation(false, (CancellationException) null);
            d = value;
            value = new Cancellation(true, (CancellationException) null);
            c = value;
        }
    }

    /**
     * The static block above assigns these; with no initializer here, the declaration does not
     * reset them.
     */
    public static Cancellation d, c;

    public Cancellation(boolean wasInterrupted, CancellationException cause) {
        this.wasInterrupted = wasInterrupted;
        this.cause = cause;
    }


}
