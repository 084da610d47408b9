/*
 * Turns each slot position from the inherited advance() into the int value stored at that slot of
 * the map.
 */
package app.collect;

/** Iterates the int values of an OrderedHashMap3 in insertion order; remove() drops the entry. */
public final class IntArrayIterator extends LinkedIntIterator implements Cursor {
    public IntArrayIterator(OrderedHashMap3 map) {
        super(map);
    }

    @Override
    public int nextInt() {
        return map.intValues[advance()];
    }
}
