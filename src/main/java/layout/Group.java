/*
 * Holds a side, a reversed flag, an offset and the member shapes. size is taken from the array
 * length at construction, and the array is kept as passed, so later changes to its slots show
 * through.
 */
package layout;

/**
 * A shape that lines up with the extreme side of its member shapes (side 0 left, 1 right, 2 top,
 * 3 bottom), plus an offset; reversed, it also takes in the guide lines among its members.
 */
public class Group extends Shape {
    public final Shape[] shapes;
    public final int size;
    public final int side;
    public final boolean reversed;
    public final int offset;

    public Group(int kind, int side, boolean reversed, int offset, Shape... shapes) {
        super(kind);
        this.side = side;
        this.reversed = reversed;
        this.offset = offset;
        this.shapes = shapes;
        this.size = shapes.length;
    }

    public int getSide() {
        return side;
    }

    public boolean isReversed() {
        return reversed;
    }

    public int getOffset() {
        return offset;
    }
}
