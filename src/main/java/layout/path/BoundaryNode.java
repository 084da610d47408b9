/*
 * Pins a layout box to one side of a Group shape. connect() fixes the box, records its side and
 * links it with a box from each member shape and with the group's own pair of boxes. visit() then
 * positions the box from those member boxes plus the group offset, and place() copies that
 * position back to the shape.
 */
package layout.path;

import layout.Group;
import layout.Shape;

public class BoundaryNode extends LayoutNode {
	@Override
	public boolean isMovable() {return false;}

	@Override
	public void connect() {
		// Shapes that are not Groups get no links, and a side outside 0 to 3 leaves the box fixed
		// but unlinked with its side unchanged.
		if (shape instanceof Group) {
			Box neighbor;
			box.fixed = true;
			Group g = (Group) shape;
			int side = g.getSide();
			boolean reversed = g.isReversed();
			// shapes of kind 8 are only linked when the group is reversed
			switch (side) {
			case 0:
				box.side = Box.Side.LEFT;
				// Each member box gains this box in its links and is recorded in this box's data,
				// the list visit() later scans.
				for (int i = 0; i < g.size; i++) {
					Shape s = g.shapes[i];
					if (!reversed && s.getKind() == 8)
						continue;
					neighbor = s.left.first;
					neighbor.links.add(box);
					box.data.add(neighbor);
				}
				link(shape.left.first);
				link(shape.left.second);
				break;
			case 1:
				box.side = Box.Side.RIGHT;
				for (int i = 0; i < g.size; i++) {
					Shape s = g.shapes[i];
					if (!reversed && s.getKind() == 8)
						continue;
					neighbor = s.left.second;
					neighbor.links.add(box);
					box.data.add(neighbor);
				}
				link(shape.left.first);
				link(shape.left.second);
				break;
			case 2:
				box.side = Box.Side.TOP;
				for (int i = 0; i < g.size; i++) {
					Shape s = g.shapes[i];
					if (!reversed && s.getKind() == 8)
						continue;
					neighbor = s.right.first;
					neighbor.links.add(box);
					box.data.add(neighbor);
				}
				link(shape.right.first);
				link(shape.right.second);
				break;
			case 3:
				box.side = Box.Side.BOTTOM;
				for (int i = 0; i < g.size; i++) {
					Shape s = g.shapes[i];
					if (!reversed && s.getKind() == 8)
						continue;
					neighbor = s.right.second;
					neighbor.links.add(box);
					box.data.add(neighbor);
				}
				link(shape.right.first);
				link(shape.right.second);
				break;
			}
		}
	}

	/**
	 * Links run the reverse way from the member links: b goes into box.links and box into b.data.
	 */
	public final void link(Box b) {
		box.links.add(b);
		b.data.add(box);
	}

	@Override
	public void visit(Visitor visitor) {
		Group g = (Group) shape;
		int side = g.getSide();
		// Here -1 marks min as unset, so with no member boxes sides 0 and 2 get offset - 1.
		// Positions 4 and 9 with offset 2 give 6 on side 0 and 11 on side 1.
		int min = -1;
		int max = 0;
		for (Box b : box.data) {
			int position = b.position;
			if (min == -1 || position < min)
				min = position;
			if (max < position)
				max = position;
		}
		// sides 0 and 2 align to the smallest position, all others to the largest
		if (side != 0 && side != 2)
			box.setPosition(max + g.getOffset());
		else
			box.setPosition(min + g.getOffset());
	}

	@Override
	public void place() {
		if (shape instanceof Group) {
			int side = ((Group) shape).getSide();
			// Sides 0 and 1 (LEFT, RIGHT) set X; sides 2 and 3 set Y.
			if (side != 0 && side != 1)
				shape.setY(box.position);
			else
				shape.setX(box.position);
		}
	}

	@Override
	public void reset() {
		owner = null;
		box.clear();
	}

	public BoundaryNode(Shape sh) {
		super(sh);
	}
}
