/*
 * Declares a generic one-argument boolean test.
 */
package app.collect;

/** A test on one object. */
public interface Predicate<T> {
    boolean apply(T input);
}
