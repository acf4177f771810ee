/*
 * Runnable tying a ListenableFuture to owner; it acts only while owner.c still refers to it, and
 * it calls h_2.b(owner) only when h_2.h.e accepts the value of h_2.e(future).
 */
package M0;

import com.google.common.util.concurrent.ListenableFuture;

public final class e_2 implements Runnable {

    public final ListenableFuture future;
    public final j_2 owner;

    public e_2(j_2 owner, ListenableFuture future) {
        this.owner = owner;
        this.future = future;
    }

    @Override
    public final void run() {
        if (owner.c == this) {
            Object obj = h_2.e(this.future);

            if (h_2.h.e(owner, this, obj)) {

                h_2.b(this.owner);
            }
        }
    }
}
