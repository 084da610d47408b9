/*
 * Implementations must give equal hashes to keys they call equivalent, or lookups miss entries.
 */
package app.collect;

/** How a custom hash map hashes and compares its keys. */
public interface KeyStrategy {
    int hash(Object key);

    boolean equivalent(Object a, Object b);
}
