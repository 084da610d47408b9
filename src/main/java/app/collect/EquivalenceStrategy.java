/*
 * A custom equality for map keys; objects that are equivalent must give the same hash.
 */
package app.collect;

/** An equivalence of objects with a hash that agrees with it, for maps keyed by it. */
public interface EquivalenceStrategy {
    int hash(Object object);

    boolean equivalent(Object first, Object second);
}
