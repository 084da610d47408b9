/*
 * Pairs a parse node with an IntIntHashMap of positions. node() returns the field as it stands.
 */
package app.collect;

import app.parser.ParseNodes;

/** An outlined piece of code: its node, and the positions it holds by key, as values. */
public final class Outline {
    public final ParseNodes.Node node;
    public final IntIntHashMap positions;

    public Outline(ParseNodes.Node node, IntIntHashMap positions) {
        this.node = node;
        this.positions = positions;
    }

    public static Outline of(ParseNodes.Node node, IntIntHashMap positions) {
        return new Outline(node, positions);
    }

    public ParseNodes.Node node() {
        return node;
    }

    /** The positions as a map, key to value. */
    public IntIntMap settings() {
        // Builds a new IntIntMap from positions each time it is called.
        return new IntIntMap(positions);
    }
}
