/*
 * Declares a chain of nodes keyed by Key: lookup of one node, rebuilding through a function of key
 * and node, and self.
 */
package app.collect;

import java.util.function.BiFunction;

import analysis.resolve.Key;

/** A chain of nodes looked up by key. */
public abstract class AbstractChain {
    public abstract AbstractChain self();

    /** The node under the key. */
    public abstract Node get(Key key);

    /** The chain with each node replaced by what the function gives for its key and node. */
    public abstract AbstractChain transformValues(BiFunction transform);
}
