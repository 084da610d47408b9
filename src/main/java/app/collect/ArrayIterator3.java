/*
 * Walks a VisitMap's marked flags by position: next and isExpected both read the entry at the
 * index that HashIterator2's nextIndex hands out.
 */
package app.collect;

public final class ArrayIterator3 extends HashIterator2 implements BooleanIterator {
    public final VisitMap data;

    @Override
    public Object next() {
        return this.data.marked[this.nextIndex()];
    }

    @Override
    public boolean isExpected() {
        return this.data.marked[this.nextIndex()];
    }

    public ArrayIterator3(VisitMap data) {
        super(data, 0);
        this.data = data;
    }

}
