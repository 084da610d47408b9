/*
 * A shared answer, reached through instance(), that is empty for every query and reports itself
 * unresolved.
 */
package app.collect;

import analysis.resolve.Link;

/** The answer for a reference that could not be resolved: no links, and not resolved. */
public final class Unresolved extends SetBase implements Result {
    private static final Unresolved INSTANCE = new Unresolved();

    public static Unresolved instance() {
        return INSTANCE;
    }

    @Override
    public boolean isResolved() {
        return false;
    }

    @Override
    public boolean contains(Link link) {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public SetLike snapshot() {
        // Nothing in it ever changes, so the snapshot can be the same object.
        return this;
    }
}
