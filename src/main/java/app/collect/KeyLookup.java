/*
 * Only a holder for Result, whose int id is fixed at creation; no KeyLookup instance is ever made.
 */
package app.collect;

/**
 * Keys that a node of the reachability graph gives to what it keeps.
 */
public final class KeyLookup {
    private KeyLookup() {
    }

    /** A key, unique within the node that gave it. */
    public static final class Result {
        public final int id;

        public Result(int id) {
            this.id = id;
        }
    }
}
