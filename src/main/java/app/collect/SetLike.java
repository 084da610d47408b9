/*
 * A read-only view of a set of links; snapshot serves callers that must keep a stable copy.
 */
package app.collect;

import analysis.resolve.Link;

/** A set of links, the answer of a lookup that may find several. */
public interface SetLike {
    boolean contains(Link link);

    boolean isEmpty();

    int size();

    /** A copy that later changes to this set leave alone. */
    SetLike snapshot();
}
