package app.collect;

import analysis.resolve.Tag;

/**
 * A node of a structure of linked nodes, of a type when it has one; a predicate node reports
 * itself as one.
 */
public abstract class Node {
    public final Tag tag;

    public Node() {
        this(null);
    }

    public Node(Tag tag) {
        this.tag = tag;
    }

    public PredicateNode asPredicate() {
        return null;
    }

    public boolean isPredicate() {
        return false;
    }

    /** True when a node linked before this one passes the test; a node without links has none. */
    public boolean anyPredecessor(java.util.function.Predicate<Node> test) {
        return false;
    }
}
