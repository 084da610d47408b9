/*
 * Stores the first block and the token in final fields; each subclass decides what equalsFirst
 * matches.
 */
package app.collect;

/** A key of a value and the element type it is read as; a subclass tells which first values it matches. */
public abstract class PairBase {
    public final Block first;
    public final Token2 token;

    public PairBase(Block first, Token2 token, int unused) {
        this.first = first;
        this.token = token;
    }

    public abstract boolean equalsFirst(int value);
}
