/*
 * Groups layout nodes into a track led by an owner node and computes a shift for that owner.
 * maxPath and minPath walk box links depth first, adding each visited box's length, crossing a
 * node between its box and farBox by the node length, and stopping at boundary nodes. computeShift
 * uses those walks with the owner's length and the shape's ratio for one side.
 */
package layout.path;

import java.util.ArrayList;
import layout.Pair;

public class Track {
	public int index;
	/**
	 * Shared counter; each new Track takes the current value as its index, then raises it by one.
	 */
	public static int count = 0;
	public int weight;
	public int level = 0;
	public boolean fixed = false;
	public LayoutNode owner = null;
	public LayoutNode current = null;
	public ArrayList<LayoutNode> children = new ArrayList<LayoutNode>();

	// largest accumulated offset reachable from the box, stopping at boundary nodes
	public final long maxPath(Box bx, long sum) {
		LayoutNode node = bx.node;
		if (node instanceof BoundaryNode)
			return sum;

		int count = bx.links.size();
		long max = sum;
		for (int i = 0; i < count; i++) {
			Visitor v = bx.links.get(i);
			if (!(v instanceof Box))
				continue;
			Box b = (Box) v;
			// Links into the same node are skipped, so that node is crossed only by the
			// box-to-farBox step below.
			if (b.node == node)
				continue;
			max = Math.max(max, maxPath(b, sum + b.length));
		}
		if (bx == node.box) {
			long length = node.getLength();
			Box fb = node.farBox;
			max = Math.max(max, maxPath(fb, sum + length));
			max = Math.max(max, sum + length - node.farBox.length);
		}
		return max;
	}

	// smallest accumulated offset reachable from the box, stopping at boundary nodes
	public final long minPath(Box bx, long sum) {
		LayoutNode node = bx.node;
		if (node instanceof BoundaryNode)
			return sum;

		int count = bx.links.size();
		long min = sum;
		for (int i = 0; i < count; i++) {
			Visitor v = bx.links.get(i);
			if (!(v instanceof Box))
				continue;
			Box b = (Box) v;
			if (b.node == node)
				continue;
			min = Math.min(min, minPath(b, sum + b.length));
		}
		if (bx == node.farBox) {
			long length = node.getLength();
			Box fb = node.box;
			min = Math.min(min, minPath(fb, sum - length));
			min = Math.min(min, sum - length - node.box.length);
		}
		return min;
	}

	public void addChild(LayoutNode node) {
		children.add(node);
		current = node;
	}

	public long computeShift(Pair p, int side) {
		// Only a FixedNode on the same side, an EntryNode on side 0, or a DataNode on other sides
		// yields a shift; every other owner returns 0.
		if (owner instanceof FixedNode) {
			if (((FixedNode) owner).side != side)
				return 0;
		} else if (side == 0) {
			if (!(owner instanceof EntryNode))
				return 0;
		} else if (!(owner instanceof DataNode))
			return 0;

		Box one = side == 0 ? p.left.first : p.right.first;
		Box two = side == 0 ? p.left.second : p.right.second;
		// f1 and f2 tell whether the pair's first box feeds the owner's box and its second box
		// feeds the far box.
		boolean f1 = owner.box.data.contains(one);
		boolean f2 = owner.farBox.data.contains(two);
		long length = owner.getLength();

		if (f1 && f2) {
			long maxLeft = maxPath(owner.box, 0);
			long min = minPath(owner.farBox, 0);
			maxLeft = maxLeft - length;
			if (maxLeft >= -owner.farBox.length)
				maxLeft += owner.farBox.length;
			long maxRight = -min - length - owner.box.length;
			if (maxRight >= owner.box.length)
				maxRight -= owner.box.length;
			float ratio = owner.shape.getRatio(side);
			// A ratio of 0 or less, or 1 or more, gives no spread. With ratio 0.5 and both maxima 10, diff is 40.
			float diff = ratio > 0 && ratio < 1 ? (long) (maxRight / ratio + maxLeft / (1 - ratio)) : 0;
			// Each share is rounded half up and the owner length sits between them; ratio 0.5,
			// diff 40 and length 10 give 20 + 10 + 20 = 50.
			long total = (long) (diff * ratio + 0.5f) + length + (long) (diff * (1 - ratio) + 0.5f);
			return owner.box.length + total - owner.farBox.length;
		}
		if (f1) {
			return Math.max(
					maxPath(owner.box, owner.box.length),
					owner.box.length + length);
		}
		if (f2) {
			return Math.max(
					-minPath(owner.farBox, owner.farBox.length),
					-owner.farBox.length + length);
		}
		// With neither box linked, box 3, length 10 and far box 2 give 3 + 10 - 2 = 11.
		return owner.box.length + owner.getLength() - owner.farBox.length;
	}

	public Track(LayoutNode owner, int weight) {
		index = count;
		count++;
		this.owner = owner;
		current = owner;
		this.weight = weight;
	}
}
