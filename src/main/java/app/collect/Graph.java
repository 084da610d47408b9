/*
 * Pairs a type tag with a hierarchy, read through two static accessors that take the graph as
 * their argument.
 */
package app.collect;

import analysis.resolve.Tag;

/**
 * What ReachabilityVisitor lets a value reach: the class whose instances it follows (wellKnown)
 * and the members their uses may name (hierarchyOf).
 */
public final class Graph {
    public final Tag kind;
    public final Hierarchy hierarchy;

    public Graph(Tag kind, Hierarchy hierarchy) {
        this.kind = kind;
        this.hierarchy = hierarchy;
    }

    public static Hierarchy hierarchyOf(Graph graph) {
        return graph.hierarchy;
    }

    public static Tag wellKnown(Graph graph) {
        return graph.kind;
    }
}
