/*
 * Holds a parent node fixed at construction, which may be null, and gives it back unchanged
 * through getParent.
 */
package app.collect;

/**
 * An extension visitor with an optional parent that the calls are passed on to.
 */
public abstract class BaseNode implements Visitable {
    private final BaseNode parent;

    public BaseNode(BaseNode parent) {
        this.parent = parent;
    }

    public BaseNode getParent() {
        return parent;
    }
}
