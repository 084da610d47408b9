/*
 * A pair of reference lookups; each implementation decides which references count as mapped.
 */
package app.collect;

/**
 * A two-way mapping of references: find maps a reference forward, rewrite maps it back; either
 * gives null when the reference is not mapped.
 */
public interface Rewriter {
    Object find(Object key);

    Object rewrite(Object value);
}
