/*
 * An immutable list of entries added to a prototype. The shared EMPTY instance starts a chain, and
 * withEntries appends by copying into a fresh unmodifiable list.
 */
package analysis.resolve;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * How a rewritten method's prototype differs from the one at the call site: the entries that the
 * rewriting added (extra arguments a caller must pass). The empty description changes nothing.
 */
public final class Signature {
    /**
     * Shared by every caller of empty(); isEmpty on it returns true.
     */
    private static final Signature EMPTY = new Signature(Collections.emptyList());

    public final List<Object> entries;

    private Signature(List<Object> entries) {
        this.entries = entries;
    }

    public static Signature empty() {
        return EMPTY;
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    /** This description with the given entries added after its own. */
    public Signature withEntries(List<?> added) {
        // Adding nothing returns this same object, and no copy is made.
        if (added.isEmpty()) {
            return this;
        }
        List<Object> all = new ArrayList<>(entries);
        all.addAll(added);
        // For example, [a] with [b, c] added gives a new [a, b, c], while [a] itself stays
        // unchanged.
        return new Signature(Collections.unmodifiableList(all));
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
