/*
 * Holds the references a run removed, so callers can ask of any reference whether it was removed
 * and drop what was recorded for it.
 */
package app.collect;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * The references of the classes, fields and methods that a run removed from the program; what
 * was recorded for them is dropped with them.
 */
public final class Container {
    /**
     * Matched by identity, not equals: two equal but distinct objects count as different
     * references.
     */
    private final Set<Object> removed = Collections.newSetFromMap(new IdentityHashMap<>());

    public Container(Collection<?> removed) {
        // The given collection is copied in, so later changes to it are not seen here.
        this.removed.addAll(removed);
    }

    public boolean contains(Object reference) {
        return removed.contains(reference);
    }

    /** Nothing was removed, so nothing needs dropping. */
    public boolean isSealed() {
        return removed.isEmpty();
    }
}
