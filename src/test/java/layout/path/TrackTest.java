/*
 * Tests Track, which measures path lengths through linked Boxes. Each LayoutNode has a start box
 * and a farBox end. follow ties one box after another with a margin, and computeShift measures a
 * node against the first and second boxes of a container's left pair. The boundary test checks
 * that BoundaryNode places its group at the far edge of its members.
 */
package layout.path;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import layout.Group;
import layout.Pair;
import layout.Shape;

/** Track measures the longest and shortest paths through the boxes that follow each other. */
public class TrackTest {
    /** b follows a, margin apart. */
    static void follow(Box a, Box b, int margin) {
        // The margin is stored as the following box's length, so a box's length is the gap from
        // the box it follows.
        b.length = margin;
        // data holds the boxes this one follows, and links holds the boxes that follow it. Both
        // sides are set so paths can be walked either way.
        b.data.add(a);
        a.links.add(b);
    }

    @Test
    public void computesMinAndMaxPathLengths() {
        LayoutNode first = new EntryNode(new Shape(0));
        // A node's length is the span from its box to its farBox.
        first.length = 100;
        LayoutNode second = new EntryNode(new Shape(0));
        second.length = 30;
        LayoutNode guide = new BoundaryNode(new Group(0, 1, false, 0));
        follow(first.farBox, second.box, 8);
        follow(second.farBox, guide.box, 5);
        // Every path below is measured with this track, built for first and side 1.
        Track track = new Track(first, 1);

        // first's start, across first (100), a margin of 8, across second (30), then into the guide
        assertEquals(100 + 8 + 30 + 5, track.maxPath(first.box, 0));
        // The guide's box has nothing after it, so its longest path is 0.
        assertEquals(0, track.maxPath(guide.box, 0));
        // from second's end back across second: -30, then less second's start margin
        assertEquals(-30 - 8, track.minPath(second.farBox, 0));

        Pair container = new Pair(0);
        container.left.first = new Box(null);
        container.left.second = new Box(null);
        // Only the container's start leads into first, 10 before it.
        follow(container.left.first, first.box, 10);
        // only the start is tied: the longest path from the start, or its margin plus the node
        assertEquals(10 + 100 + 8 + 30 + 5, track.computeShift(container, 0));
        // a DataNode's track does not measure side 0, nor an EntryNode's side 1
        assertEquals(0, new Track(new DataNode(new Shape(0)), 1).computeShift(container, 0));
        // Side 1 is not measured for an EntryNode's track, so the shift is 0 there too.
        assertEquals(0, track.computeShift(container, 1));
    }

    @Test
    public void aShapeAtTheEndOfItsRoomGetsNoSpread() {
        Shape shape = new Shape(0);
        // A ratio of 1 puts the shape at the end of its room.
        shape.horizontalRatio = 1;
        LayoutNode node = new EntryNode(shape);
        node.length = 100;
        Pair container = new Pair(0);
        container.left.first = new Box(null);
        container.left.second = new Box(null);
        follow(container.left.first, node.box, 10);
        // Tying the container's end to the node's far box gives the second tie that the next
        // assertion measures.
        follow(container.left.second, node.farBox, 10);
        // both ends tied: start margin, the node, less the end margin
        assertEquals(10 + 100 - 10, new Track(node, 1).computeShift(container, 0));
    }

    @Test
    public void aBoundaryFollowsTheExtremeOfItsMembers() {
        Shape a = new Shape(0);
        Shape b = new Shape(0);
        Shape guideLine = new Shape(8);
        for (Shape s : new Shape[] {a, b, guideLine}) {
            s.left.first = new EntryNode(s).box;
            s.left.second = new EntryNode(s).farBox;
        }
        // The 4 given here is added to the members' extreme when the group is placed.
        Group right = new Group(0, 1, false, 4, a, b, guideLine);
        right.left.first = new Box(null);
        right.left.second = new Box(null);
        BoundaryNode boundary = new BoundaryNode(right);
        // connect links the boundary's box to the group's members and to the group's own ends.
        boundary.connect();
        // the guide line joins only a reversed group; the group's own ends follow the boundary
        assertEquals(2, boundary.box.data.size());
        assertEquals(2, boundary.box.links.size());
        a.left.second.setPosition(50);
        // b's end at 70 is the furthest of the members.
        b.left.second.setPosition(70);
        boundary.place();
        // place sets the group's x to that extreme, 70, plus the group's offset of 4.
        assertEquals(70 + 4, right.x);
        assertEquals(Box.Side.RIGHT, boundary.box.side);
    }
}
