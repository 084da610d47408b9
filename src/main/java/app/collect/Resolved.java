/*
 * A set of exactly one Link, never empty: contains tests identity against that link, and snapshot
 * returns the object itself, whose link cannot change.
 */
package app.collect;

import analysis.resolve.Link;

/** What a reference or name resolves to: the member found. */
public final class Resolved extends SetBase implements Result {
    public final Link link;

    public Resolved(Link link) {
        this.link = link;
    }

    @Override
    public boolean contains(Link other) {
        return link == other;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public SetLike snapshot() {
        return this;
    }
}
