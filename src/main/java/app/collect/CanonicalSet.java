/*
 * A read-only Set over the given items, built only within the package. It reads through an
 * unmodifiable view, so adding or removing through it throws UnsupportedOperationException.
 */
package app.collect;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * A set of canonical items that cannot be changed; made by a SetBuilder.
 */
public final class CanonicalSet extends AbstractSet {
    private final Set items;

    CanonicalSet(Set items) {
        this.items = Collections.unmodifiableSet(items);
    }

    @Override
    public Iterator iterator() {
        return items.iterator();
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public boolean contains(Object item) {
        return items.contains(item);
    }
}
