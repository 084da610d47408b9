/*
 * Collects pairs of replaced type and replacement in insertion order, each replacement wrapped in
 * a Replacement, plus a flag that starts false.
 */
package app.collect;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import analysis.resolve.Tag;

/**
 * The types that a run replaces, each with its replacement, and whether the program being built
 * is the library that declares them (isPrivate), in which case their classes are copied onto the
 * replacements (MethodRemapper).
 */
public final class Replacements {
    private final Map<Tag, Replacement> entries = new LinkedHashMap<>();
    private boolean library;

    public void put(Tag type, Tag replacement) {
        // Putting the same type again overwrites its replacement but keeps its first position.
        entries.put(type, new Replacement(replacement));
    }

    public Map<Tag, Replacement> entries() {
        // A read-only view that still shows later puts.
        return Collections.unmodifiableMap(entries);
    }

    public boolean isPrivate() {
        return library;
    }

    public void setPrivate(boolean library) {
        this.library = library;
    }
}
