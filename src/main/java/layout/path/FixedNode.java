/*
 * place writes the near box's position to x for side 0, and to y for any other side, such as 1.
 */
package layout.path;

import layout.Shape;

/** The extent of a row of shapes laid out as one, on the axis of its side (0 horizontal, 1 vertical). */
public class FixedNode extends LayoutNode {
    public final int side;

    public FixedNode(Shape shape, int side) {
        super(shape);
        this.side = side;
    }

    @Override
    public void place() {
        if (side == 0) {
            shape.setX(box.position);
        } else {
            shape.setY(box.position);
        }
    }
}
