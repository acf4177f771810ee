package L6;

import K6.E_2;
import K6.J_2;

public final class n_2 extends E_2 implements J_2 {


    // adds delta to the most recent buffered value and stores the result
    public final void s(int delta){
        // Read and store share one lock, so concurrent adds are not lost.
        synchronized(this) {
            Object[] buffer = this.j;
            w6.j_2.c(buffer);
            // Masking with length - 1 wraps only for a power-of-two buffer; index 9 in 8 slots
            // lands on slot 1. The slot must hold a Number.
            m(((Number) buffer[(int) (this.k + (int) (k() + this.m - this.k) - 1L) & buffer.length - 1]).intValue() + delta);
        }
    }

    public n_2(int replay, int bufferCapacity, J6.a_2 onBufferOverflow) {
        super(replay, bufferCapacity, onBufferOverflow);
    }
}
