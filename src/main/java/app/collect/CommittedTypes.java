/*
 * Holds a fixed set of types, read through contains and types(); instances come from the builder
 * or EMPTY.
 */
package app.collect;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import analysis.resolve.Tag;

/** The types of the synthesized items the compiler has committed to. */
public final class CommittedTypes {
    public static final CommittedTypes EMPTY = new CommittedTypes(Collections.emptySet());

    private final Set<Tag> types;

    CommittedTypes(Set<Tag> types) {
        // The given set is wrapped, not copied, so later changes to it would show through. A set
        // made by newSet compares types by identity, not equals.
        this.types = Collections.unmodifiableSet(types);
    }

    public static GraphBuilder builder() {
        return new GraphBuilder();
    }

    public boolean contains(Tag type) {
        return types.contains(type);
    }

    public Set<Tag> types() {
        return types;
    }

    static Set<Tag> newSet() {
        return Collections.newSetFromMap(new IdentityHashMap<>());
    }
}
