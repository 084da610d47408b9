/*
 * Node-state queries that default to false; subclasses override hasLeft, hasRight and isLeafLeft,
 * while final isFull combines isLeafLeft and hasRight.
 */
package app.collect;

public abstract class NodeState {
    public boolean hasLeft() {
        return false;
    }

    public boolean hasRight() {
        return false;
    }

    public boolean isLeafLeft() {
        return false;
    }

    public final boolean isFull() {
        return isLeafLeft() || hasRight();
    }

    public boolean hasChildren() {
        return hasLeft() || hasRight();
    }
}
