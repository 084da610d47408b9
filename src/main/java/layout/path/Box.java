/*
 * Links boxes into a dependency graph. setPosition marks a box resolved and visits everything in
 * links. A visited box waits until every box in data is resolved, then places itself at the first
 * one's position plus its own length. A fixed box instead hands the visit to its node, which
 * decides the placement.
 */
package layout.path;

import java.util.ArrayList;
import java.util.List;

/**
 * One end of a layout node on one axis. Its position follows the first box in data plus its
 * length; links are what depends on it and hear when it is placed. A fixed box leaves its
 * placing to its node.
 */
public class Box implements Visitor {
    public enum Side { LEFT, RIGHT, TOP, BOTTOM }

    public final LayoutNode node;
    public final List<Visitor> links = new ArrayList<>();
    public final List<Box> data = new ArrayList<>();
    public Side side;
    public boolean fixed;
    public boolean resolved;
    public int position;
    public int length;

    public Box(LayoutNode node) {
        this.node = node;
    }

    /** Places the box and tells what depends on it. */
    public void setPosition(int position) {
        this.position = position;
        this.resolved = true;
        // Iterates over a copy, so a link may add or remove links while it is being notified.
        for (Visitor link : new ArrayList<>(links)) {
            link.visit(this);
        }
    }

    /** A box that this one follows was placed: once all are, this one is placed after them. */
    @Override
    public void visit(Visitor visitor) {
        if (fixed) {
            node.visit(this);
            return;
        }
        for (Box target : data) {
            if (!target.resolved) {
                return;
            }
        }
        // Only the first dependency's position counts: with data [A at 10, B at 40] and length 5,
        // the box goes to 15. The resolved check stops a second placement and the notifications
        // that would follow it.
        if (!resolved && !data.isEmpty()) {
            setPosition(data.get(0).position + length);
        }
    }

    /**
     * side and length survive clear, so a box can be reused with the same length.
     */
    public void clear() {
        links.clear();
        data.clear();
        resolved = false;
        fixed = false;
        position = 0;
    }
}
