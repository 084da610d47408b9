/*
 * Adds nothing to Shape beyond its kind.
 */
package layout;

/** The shape that holds the others; the tracks measure their extent between its ends. */
public class Pair extends Shape {
    public Pair(int kind) {
        super(kind);
    }
}
