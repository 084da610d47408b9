package app.graph;

import app.collect.KeyLookup;

/**
 * A reason in the reachability graph: a rule or a method that keeps what it reaches.
 */
public abstract class Node {
    /** A key for the next thing that this reason keeps. */
    public abstract KeyLookup.Result newKey();

    /** Records that this reason keeps the item, and gives the edge. */
    public abstract Annotated.Type visitNode(Item node);
}
