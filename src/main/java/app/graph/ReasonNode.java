/*
 * A named reason that numbers its edges in creation order and keeps them; every access to that
 * list is synchronized on the node.
 */
package app.graph;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.collect.KeyLookup;

/** A reason named by what it is: a root rule, or the method whose calls keep things. */
public final class ReasonNode extends Node {
    public final String name;
    private final List<Annotated.Type> kept = new ArrayList<>();

    public ReasonNode(String name) {
        this.name = name;
    }

    @Override
    public synchronized KeyLookup.Result newKey() {
        return new KeyLookup.Result(kept.size());
    }

    @Override
    public synchronized Annotated.Type visitNode(Item node) {
        // The key is taken before the edge is added, under the same lock, so keys run 0, 1, 2 in
        // the order items are visited.
        Annotated.Type edge = new Annotated.Type(this, node, newKey());
        kept.add(edge);
        return edge;
    }

    public synchronized List<Annotated.Type> getKept() {
        // Returns a snapshot copy, so later visits do not change a list that was already returned.
        return Collections.unmodifiableList(new ArrayList<>(kept));
    }

    @Override
    public String toString() {
        return name;
    }
}
