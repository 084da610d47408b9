/*
 * An immutable pair of an element term and a dimension count; unwrap and depth return the two
 * fields as stored.
 */
package app.collect;

/** An array type as the analysis of handles sees it: its element and how many dimensions wrap it. */
public final class WrapType {
    public final Term element;
    public final int depth;

    public WrapType(Term element, int depth) {
        this.element = element;
        this.depth = depth;
    }

    public Term unwrap() {
        return element;
    }

    public int depth() {
        return depth;
    }
}
