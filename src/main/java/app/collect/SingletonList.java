/*
 * An immutable list of one element. get accepts only index 0, checked through
 * Checks.checkElementIndex with size 1.
 */
package app.collect;

/** An immutable list of one element. */
public final class SingletonList extends Buffer2 {
    public final transient Object element;

    public SingletonList(Object element) {
        this.element = element;
    }

    @Override
    public Object get(int index) {
        Checks.checkElementIndex(index, 1);
        return element;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    boolean isPartialView() {
        return false;
    }
}
