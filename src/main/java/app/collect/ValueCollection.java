/*
 * Value view of a SubMap2. Membership, size and clearing are delegated to the map on each call,
 * and iteration walks the map's nodes through NodeIterator.
 */
package app.collect;

public final class ValueCollection extends AbstractValueView implements Reversible {
    public final SubMap2 backingMap;

    public ValueCollection(SubMap2 backingMap) {
        this.backingMap = backingMap;
    }

    @Override
    public final void clear() {
        backingMap.clear();
    }

    @Override
    public final boolean contains(Object value) {
        return backingMap.containsValue(value);
    }

    @Override
    public final ListCursor iterator() {
        return new NodeIterator(backingMap);
    }

    @Override
    public final int size() {
        return backingMap.size();
    }
}
