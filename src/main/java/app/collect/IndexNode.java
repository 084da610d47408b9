/*
 * Records a field that an instance initializer sets from an argument; it is reported as indirect,
 * with that argument's index.
 */
package app.collect;

/** A field that an instance initializer sets to one of its arguments: the argument's index, 0 the receiver. */
public final class IndexNode extends Reference {
    public final int index;

    public IndexNode(Integer index) {
        // The index is unboxed here, so a null index throws NullPointerException.
        this.index = index;
    }

    @Override
    public boolean isIndirect() {
        return true;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        return "Argument(" + index + ")";
    }
}
