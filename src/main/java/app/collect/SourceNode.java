/*
 * Holds a node's owner link and its number, both fixed at construction; NONE has no owner and the
 * number -1.
 */
package app.collect;

/**
 * A node of the source that declares something, numbered in source order (ValueCache); the
 * declaration of a type is NONE until a run records the node that declares it.
 */
public final class SourceNode {
    public static final SourceNode NONE = new SourceNode(null, -1);

    public final SourceNode owner;
    public final long number;

    public SourceNode(SourceNode owner, long number) {
        this.owner = owner;
        this.number = number;
    }

    /** The node that declares this one, or null. */
    public SourceNode getOwner() {
        return owner;
    }

    public long numericValue() {
        return number;
    }
}
