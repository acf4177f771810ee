/*
 * Checked exception with two constructors, neither of which stores anything; the int code passed
 * to the second is discarded.
 */
package ads.util;

public final class AdException extends Exception {
    public AdException() {}

    public AdException(int code) {}
}
