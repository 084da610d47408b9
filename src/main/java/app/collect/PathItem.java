/*
 * Holds one call argument as a Block that is fixed at construction.
 */
package app.collect;

/** An argument of a call (Path). */
public final class PathItem {
    private final Block value;

    public PathItem(Block value) {
        this.value = value;
    }

    public Block block() {
        return value;
    }
}
