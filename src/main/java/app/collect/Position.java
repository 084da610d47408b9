/*
 * An immutable pair of ints. The static keyOf and indexOf read its two fields so they can be used
 * as method references.
 */
package app.collect;

/** A mapped position: its key in an outline, and the index it takes in the caller. */
public final class Position {
    public final int key;
    public final int index;

    public Position(int key, int index) {
        this.key = key;
        this.index = index;
    }

    public static int keyOf(Position position) {
        return position.key;
    }

    public static int indexOf(Position position) {
        return position.index;
    }
}
