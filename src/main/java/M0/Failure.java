/*
 * Holds a non-null Throwable for a failed result; a null argument throws NullPointerException, and
 * FAILURE is a shared instance built with a fixed message.
 */
package M0;

public final class Failure {

    public final Throwable exception;

    public static final Failure FAILURE;

    static {
        Failure failure = new Failure(new A4.e_2("Failure occurred while trying to finish a future.", 2));
        FAILURE = failure;
    }

    public Failure(Throwable exception) {
        boolean flag = h_2.f;
        if (exception == null) {
            throw new NullPointerException();
        } else {
            this.exception = exception;
        }
    }

}
