/*
 * Holds a kind, a placed x and y, a ratio per axis, and two Ends pairs of boxes. The layout graph
 * writes the coordinates through setX and setY once the boxes are placed.
 */
package layout;

import layout.path.Box;

/**
 * A shape laid out along two axes. Each axis has its two ends as boxes of the layout graph
 * (left: the horizontal ends, right: the vertical ends), whose positions place the shape.
 */
public class Shape {

    /**
     * left and right start with null boxes until the layout fills them in.
     */
    public final Ends left = new Ends();
    public final Ends right = new Ends();
    public final int kind;
    public int x;
    public int y;
    /** Where the shape sits between its ends on each axis when it has room: 0 at the start, 1 at the end. */
    public float horizontalRatio = 0.5f;
    public float verticalRatio = 0.5f;

    public Shape(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    /** The ratio on the horizontal axis for side 0, else on the vertical one. */
    public float getRatio(int side) {
        // Every side other than 0 reads the vertical ratio, so 1, 2 and 3 all give verticalRatio.
        return side == 0 ? horizontalRatio : verticalRatio;
    }

    /** The start and end boxes of one axis. */
    public static final class Ends {
        public Box first;
        public Box second;
    }
}
