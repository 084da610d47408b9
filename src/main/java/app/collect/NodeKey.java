/*
 * Holder of a node's tag, a Cache that can walk pairs and items, and an Edges wrapper around a raw
 * set; the final fields keep exactly what the constructor receives.
 */
package app.collect;

import java.util.Set;
import java.util.function.Consumer;

import analysis.resolve.Tag;

/**
 * The key of a class graph's node (ClassGraphWriter): its type, the cache that a walk fills, and
 * the tag values (GraphTag) of the runs whose edges reach it.
 */
public final class NodeKey {
    public final Tag tag;
    public final Cache cache;
    public final Edges edges;

    public NodeKey(Tag tag, Cache cache, Edges edges) {
        this.tag = tag;
        this.cache = cache;
        this.edges = edges;
    }

    /** Walks the pairs of keys it holds, and its items. */
    public interface Cache {
        void walk(PairAction pairs, Consumer items);
    }

    public static final class Edges {
        /**
         * A raw Set, so the type of its elements is not checked here.
         */
        public final Set entries;

        public Edges(Set entries) {
            this.entries = entries;
        }
    }
}
