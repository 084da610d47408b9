/*
 * place copies the near box's resolved position into the shape's y.
 */
package layout.path;

import layout.Shape;

/** The vertical extent of a shape (side 1). */
public class DataNode extends LayoutNode {
    public DataNode(Shape shape) {
        super(shape);
    }

    @Override
    public void place() {
        shape.setY(box.position);
    }
}
