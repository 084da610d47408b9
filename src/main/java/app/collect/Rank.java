/*
 * Immutable holder of an instruction's depth level, fixed at construction.
 */
package app.collect;

/** How deep an instruction lies in its body (BatchPlanner): 0 in the entry block. */
public final class Rank {
    private final int level;

    public Rank(int level) {
        this.level = level;
    }

    public int level() {
        return level;
    }
}
