/*
 * Accumulates type tags in a set made by CommittedTypes.newSet, and builds a CommittedTypes from a
 * fresh copy of that set.
 */
package app.collect;

import java.util.Collection;
import java.util.Set;

import analysis.resolve.Tag;

/** Collects the types for CommittedTypes. */
public final class GraphBuilder {
    private final Set<Tag> types = CommittedTypes.newSet();

    public GraphBuilder addKey(Tag type) {
        types.add(type);
        return this;
    }

    public GraphBuilder addKeys(Collection<Tag> added) {
        types.addAll(added);
        return this;
    }

    public CommittedTypes build() {
        // Because of the copy, later adds to this builder do not change a result already built;
        // duplicate tags collapse in the set.
        Set<Tag> copy = CommittedTypes.newSet();
        copy.addAll(types);
        return new CommittedTypes(copy);
    }
}
