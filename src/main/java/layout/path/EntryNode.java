/*
 * place copies the near box's resolved position into the shape's x.
 */
package layout.path;

import layout.Shape;

/** The horizontal extent of a shape (side 0). */
public class EntryNode extends LayoutNode {
    public EntryNode(Shape shape) {
        super(shape);
    }

    @Override
    public void place() {
        shape.setX(box.position);
    }
}
