/*
 * A consumer whose accept may throw a checked exception of the declared type E.
 */
package app.collect;

/** A consumer that may throw. */
public interface ThrowingConsumer<T, E extends Throwable> {
    void accept(T item) throws E;
}
