/*
 * A namespace, never instantiated, for Type: an immutable edge from a reason Node to the Item it
 * keeps, carrying the key that reason handed out for it.
 */
package app.graph;

import app.collect.KeyLookup;

/** Edges of the reachability graph. */
public final class Annotated {
    private Annotated() {
    }

    /** A reason keeping an item, under the key that the reason gave it. */
    public static final class Type {
        public final Node reason;
        public final Item item;
        public final KeyLookup.Result key;

        public Type(Node reason, Item item, KeyLookup.Result key) {
            this.reason = reason;
            this.item = item;
            this.key = key;
        }
    }
}
