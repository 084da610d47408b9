/*
 * Yields, for each index that OpenHashIterator's nextIndex returns, the value stored at that index
 * of the map's valueTable.
 */
package app.collect;

/** Iterates the values of an OpenHashMap in the order of its key slots. */
public final class OpenHashValueIterator extends OpenHashIterator implements ObjectIterator {
    public OpenHashValueIterator(OpenHashMap map) {
        super(map);
    }

    @Override
    public Object next() {
        return map.valueTable[nextIndex()];
    }
}
