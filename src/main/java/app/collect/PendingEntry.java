/*
 * Declares a pending unit that pairs a source side and a target side under a key. Each Side has
 * its own key, a side for its annotations, and apply, which acts with a key in a class context.
 */
package app.collect;

import analysis.resolve.ClassContext;

/**
 * Pending work on a pair, at most one per key of its source: the source is applied with the key
 * that the target's annotations give, then the target with the entry's key, and the target is
 * handed on.
 */
public interface PendingEntry {
    Side source();

    Side target();

    Object key();

    interface Side {
        Object key();

        Side annotations();

        void apply(Object key, ClassContext context);
    }
}
