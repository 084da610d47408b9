/*
 * Keeps service declarations in a LinkedHashMap keyed by service type, so services stay in the
 * order they were first declared and implementations stay in the order they were added. add,
 * getKeys and lookup lock the instance. isShadowed does not read this map; it walks the parent
 * program contexts instead.
 */
package analysis.resolve;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The services that a program declares (its META-INF/services files): each service type with the
 * types that implement it, in the order of their declaration.
 */
public final class Services {
    private final Map<Tag, List<Tag>> implementations = new LinkedHashMap<>();

    /** Declares a type that implements the service. */
    public synchronized void add(Tag service, Tag implementation) {
        // Duplicates are kept: adding the same implementation twice lists it twice.
        implementations.computeIfAbsent(service, s -> new ArrayList<>()).add(implementation);
    }

    /** The services declared. */
    public synchronized Set<Tag> getKeys() {
        // A read-only view over the live key set rather than a copy, so it reflects later adds.
        return Collections.unmodifiableSet(implementations.keySet());
    }

    /** The types that implement the service, none when it is not declared. */
    public synchronized List<Tag> lookup(Tag service) {
        // Returns a copy, so callers cannot change the stored list; List.copyOf throws on null
        // elements.
        return List.copyOf(implementations.getOrDefault(service, Collections.emptyList()));
    }

    /**
     * True when a program that the context's program is part of declares the service too: a load
     * of it finds that program's implementations as well, which this one does not list.
     */
    public boolean isShadowed(ClassContext<?> context, Tag service) {
        // The walk starts at the parent, so the context's own declarations never count, and it
        // stops at the first outer program that lists the service.
        for (ClassContext<?> outer = context.getParent(); outer != null; outer = outer.getParent()) {
            if (outer.getSymbols().getKeys().contains(service)) {
                return true;
            }
        }
        return false;
    }
}
