/*
 * Walks an OpenHashMap's keys array, reading the slot at each index supplied by the inherited
 * nextIndex; next and nextInt return the same slot.
 */
package app.collect;

public final class ArrayIterator2 extends OpenHashIterator implements Cursor
{
    public final OpenHashMap data;
    
    public ArrayIterator2(final OpenHashMap data) {
        super(data, 0);
        this.data = data;
    }
    
    @Override
    public final Object next() {
        return this.data.keys[this.nextIndex()];
    }
    
    @Override
    public final int nextInt() {
        return this.data.keys[this.nextIndex()];
    }
}
