/*
 * Gives a shape's extent on one axis two boxes. connect makes farBox depend on box at the node's
 * length, so placing box also places farBox. visit places farBox directly when the node is told of
 * a placement.
 */
package layout.path;

import layout.Shape;

/**
 * The extent of a shape on one axis: from box to farBox, length apart. Its track owns it while
 * the layout is measured.
 */
public abstract class LayoutNode implements Visitor {
    public final Shape shape;
    public final Box box = new Box(this);
    public final Box farBox = new Box(this);
    public Track owner;
    public int length;

    public LayoutNode(Shape shape) {
        this.shape = shape;
    }

    public long getLength() {
        return length;
    }

    /** False for a node whose place only follows others. */
    public boolean isMovable() {
        return true;
    }

    /** Ties the far box to the near one, length apart. */
    public void connect() {
        // The length is copied when connect is called, so set length first; later changes do not
        // reach farBox. With box at 20 and length 30, farBox goes to 50.
        farBox.length = length;
        farBox.data.add(box);
        box.links.add(farBox);
    }

    /** One of the node's boxes was placed. */
    @Override
    public void visit(Visitor visitor) {
        // Acts only when the near box is placed and the far one is not, so repeated visits do
        // nothing.
        if (box.resolved && !farBox.resolved) {
            farBox.setPosition(box.position + length);
        }
    }

    /** Moves the shape to the near box. */
    public abstract void place();

    /**
     * Clears the owner and both boxes but keeps length.
     */
    public void reset() {
        owner = null;
        box.clear();
        farBox.clear();
    }
}
