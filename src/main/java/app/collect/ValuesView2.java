/*
 * Live view of an OpenHashMap's values: size, clear and contains all read or change the map
 * itself, and iteration runs through OpenHashValueIterator.
 */
package app.collect;

public final class ValuesView2 extends IterableCollection {
    public final OpenHashMap map;

    public ValuesView2(OpenHashMap map) {
        this.map = map;
    }

    @Override
    public ObjectIterator objectIterator() {
        return new OpenHashValueIterator(map);
    }

    @Override
    public int size() {
        // Reads the map's count field directly, so the size follows every change to the map.
        return this.map.count;
    }

    @Override
    public void clear() {
        // Clears the whole backing map, not just this view.
        this.map.clear();
    }

    @Override
    public boolean contains(Object obj) {
        return map.containsValue(obj);
    }
}
