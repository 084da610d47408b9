/*
 * Gives each Block one node, made on first request by nodeOf and kept in insertion order, and
 * links nodes through union. After freeze, only values seen before get nodes. sets hands out a
 * copy, so changing that set leaves the graph alone.
 */
package app.collect;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The values an analysis follows, one node each, and what each is computed from: union(a, b)
 * makes b's node a predecessor of a's (Reachability).
 */
public final class ValueGraph {
    private final Map<Block, Entry> nodes = new LinkedHashMap<>();
    private boolean frozen;

    public Node nodeOf(Block value) {
        Entry node = nodes.get(value);
        if (node == null) {
            if (frozen) {
                // Values already seen still get their node after freezing; only a new value
                // throws.
                throw new ValidationException("graph frozen");
            }
            node = new Entry(value);
            nodes.put(value, node);
        }
        return node;
    }

    /**
     * Both nodes must be Entry objects made by nodeOf, else the cast throws; no graph instance is
     * needed, so the method is static.
     */
    public static void union(Node dependent, Node dependency) {
        // A node never becomes its own predecessor, and the set ignores a repeated link.
        if (dependent != dependency) {
            ((Entry) dependent).predecessors.add(dependency);
        }
    }

    /** After this no value gets a node. */
    public void freeze() {
        frozen = true;
    }

    /** The nodes, in a new set. */
    public Set<Node> sets() {
        return new LinkedHashSet<>(nodes.values());
    }

    static final class Entry extends Node {
        final Block value;
        final Set<Node> predecessors = new LinkedHashSet<>();

        Entry(Block value) {
            this.value = value;
        }

        @Override
        public boolean anyPredecessor(Predicate<Node> test) {
            for (Node predecessor : predecessors) {
                if (test.test(predecessor)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public String toString() {
            // Prints the value and the predecessor count, as in v<-2.
            return value + "<-" + predecessors.size();
        }
    }
}
