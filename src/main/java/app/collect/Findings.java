/*
 * A set of links kept in insertion order behind the SetBase and Result operations; snapshot gives
 * an independent copy.
 */
package app.collect;

import java.util.LinkedHashSet;
import java.util.Set;

import analysis.resolve.Link;

/** The links a lookup finds for a frame, as its fill adds them. */
public final class Findings extends SetBase implements Result {
    public final Set<Link> links = new LinkedHashSet<>();

    public static Findings create() {
        return new Findings();
    }

    @Override
    public boolean contains(Link link) {
        return links.contains(link);
    }

    @Override
    public boolean isEmpty() {
        return links.isEmpty();
    }

    @Override
    public int size() {
        return links.size();
    }

    @Override
    public SetLike snapshot() {
        // The copy has its own LinkedHashSet, so links added later to either object do not show in
        // the other.
        Findings copy = new Findings();
        copy.links.addAll(links);
        return copy;
    }
}
