/*
 * Base for IR builders that tracks two positions: the fixed one it was made for, and a mutable
 * line that starts equal to it.
 */
package app.collect;

/** Builds IR at a position of the code: what it builds gets the position in line. */
public abstract class PositionBuilder {
    /** The position the builder was made for. */
    public final ChainNode target;
    /** The position of the instructions built; the target unless a caller sets another. */
    public ChainNode line;

    public PositionBuilder(ChainNode target) {
        this.target = target;
        this.line = target;
    }
}
