/*
 * Static helpers: a shared empty node, an identity set built from a group, and small factories for
 * slot types and owners.
 */
package app.collect;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import analysis.resolve.ElementInfo;

/**
 * The classes of a merge group as a set.
 */
public final class Nodes {
    private Nodes() {
    }

    /** The node of a class without metadata (FlowAnalyzer). */
    public static analysis.resolve.Node none() {
        return analysis.resolve.Node.NONE;
    }

    /** The classes of the group, compared by identity. */
    public static Set<ElementInfo> nodesOf(Iterable<?> group) {
        // Identity-backed, so two equal but distinct ElementInfo objects both stay; each element
        // is cast, and any other kind of object throws ClassCastException.
        Set<ElementInfo> nodes = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object page : group) {
            nodes.add((ElementInfo) page);
        }
        return nodes;
    }

    /** The classes that the values of the argument slot may have (ValueCache). */
    public static SlotType resolve(analysis.resolve.ClassContext context, Slot slot) {
        // Only the context is used; the slot does not affect the result.
        return new SlotType(context);
    }

    /** What is known of the class of values of the type: the type, or nothing when there is none. */
    public static Subject getOwner(analysis.resolve.Tag type) {
        return type == null ? Subject.unknown() : new Subject(type);
    }
}
