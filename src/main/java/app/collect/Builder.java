/*
 * A three-argument function: build combines its three inputs into one result of type R.
 */
package app.collect;

/**
 * Makes a result from three values (MethodResolver: a member from a resolution, the caller's
 * class and the program).
 */
@FunctionalInterface
public interface Builder<A, B, C, R> {
    R build(A first, B second, C third);
}
