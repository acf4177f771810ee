/*
 * Single-method interface that yields an untyped value from get().
 */
package app.measurement;

public interface ValueSupplier {

    Object get();
}
