package app.collect;

public final class ArrayIterator2 extends HashIterator3 implements Cursor
{
    public final ArrayData data;
    
    public ArrayIterator2(final ArrayData data) {
        super(data, 0);
        this.data = data;
    }
    
    /**
     * Same element as nextInt, boxed; both read at nextIndex().
     */
    @Override
    public final Object next() {
        return this.data.elements[this.nextIndex()];
    }
    
    @Override
    public final int nextInt() {
        return this.data.elements[this.nextIndex()];
    }
}
