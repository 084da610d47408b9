/*
 * Holds a Resolution and a Tag as two final fields set once at construction.
 */
package app.collect;

import analysis.resolve.Tag;

public final class ResolvedPair {
    public final Resolution from;
    public final Tag to;

    public ResolvedPair(Resolution from, Tag to) {
        this.from = from;
        this.to = to;
    }
}
