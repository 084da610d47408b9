/*
 * The slot order and removal come from BaseHashIterator; next only reads the value at the index
 * that nextIndex yields.
 */
package app.collect;

/** Iterates the values of a HashStore in the order of its key slots; remove() drops the entry. */
public final class HashKeyIterator extends BaseHashIterator implements ObjectIterator {
    public HashKeyIterator(HashStore map) {
        super(map);
    }

    @Override
    public Object next() {
        return map.valueTable[nextIndex()];
    }
}
