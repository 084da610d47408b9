/*
 * Returns the value of each node that SubMapIterator.nextNode yields, leaving order and removal to
 * SubMapIterator.
 */
package app.collect;

/** Iterates the values of a SubMap in key order; remove() removes the entry. */
public final class MapValueIterator extends SubMapIterator implements ObjectIterator {
    public MapValueIterator(SubMap map, int ignored) {
        super(map);
    }

    @Override
    public Object next() {
        return nextNode().value;
    }
}
