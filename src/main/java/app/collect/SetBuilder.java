/*
 * Gathers items in insertion order and drops repeats. build hands CanonicalSet a fresh copy, so
 * later adds never reach a built set.
 */
package app.collect;

import java.util.LinkedHashSet;

/** Collects items, each once, for a CanonicalSet. */
public final class SetBuilder {
    private final LinkedHashSet items = new LinkedHashSet();

    public SetBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public CanonicalSet build() {
        return new CanonicalSet(new LinkedHashSet(items));
    }
}
