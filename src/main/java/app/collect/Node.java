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

    private static final Node EMPTY = new Node() {
    };

    /** The node of no type and no parts. */
    public static Node empty() {
        return EMPTY;
    }

    public PredicateNode asPredicate() {
        return null;
    }

    public boolean isPredicate() {
        return false;
    }
}
