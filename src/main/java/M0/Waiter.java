package M0;

public final class Waiter {
    /**
     * Made with the non-registering constructor, so its thread stays null.
     */
    public static final Waiter c = new Waiter(0);

    public volatile Thread thread;
    public volatile Waiter next;

    public Waiter() {
        super();
        // The creating thread is recorded through h_2.h.
        h_2.h.K(this, Thread.currentThread());
    }

    // creates a waiter without registering the current thread
    public Waiter(int unused) {}


}
