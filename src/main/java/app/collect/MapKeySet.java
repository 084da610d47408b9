/*
 * Presents a HashStore as an IterableCollection view backed by the store itself, so clearing the
 * view empties the store.
 */
package app.collect;

public final class MapKeySet extends IterableCollection {

    public final HashStore map;

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        // Checks the store's values through containsValue, not a key lookup.
        return this.map.containsValue(obj);
    }

    @Override
    public final ObjectIterator objectIterator() {
        return new HashKeyIterator(this.map);
    }

    @Override
    public final int size() {
        // The size comes from the store's size field.
        return this.map.size;
    }

    public MapKeySet(HashStore hashStore) {
        this.map = hashStore;
    }
}
