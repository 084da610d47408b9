/*
 * A live key view over an OpenHashLongMap: size, contains and clear forward to the map, and
 * iteration reads keys out of the map's table slot by slot.
 */
package app.collect;

/** The keys of an OpenHashLongMap; removals here change the map. */
public final class KeySet2 extends AbstractEntrySet {
    public final OpenHashLongMap map;

    public KeySet2(OpenHashLongMap map, int ignored) {
        this.map = map;
    }

    @Override
    public ObjectIterator iterator() {
        return new LongHashIterator(map, 0) {
            @Override
            public Object next() {
                return table.keys[nextSlot()];
            }
        };
    }

    @Override
    public int size() {
        return map.size;
    }

    @Override
    public boolean contains(Object key) {
        return map.containsKey(key);
    }

    @Override
    public boolean remove(Object key) {
        // removeLong's result is not used; comparing the size before and after tells whether a key
        // was actually removed.
        int before = map.size;
        map.removeLong(key);
        return map.size != before;
    }

    @Override
    public void clear() {
        map.clear();
    }
}
