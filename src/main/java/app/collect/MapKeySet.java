package app.collect;

/**
 * A view over the given store, so clear() empties that store.
 */
public final class MapKeySet extends BaseSet {

    public final HashStore map;

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        // Membership is tested against the store's values.
        return this.map.containsValue(obj);
    }

    @Override
    public final ObjectIterator typedIterator() {
        return new HashKeyIterator(this.map);
    }

    @Override
    public final int size() {
        // The size comes from the store's data field.
        return this.map.data;
    }

    public MapKeySet(HashStore hashStore) {
        this.map = hashStore;
    }
}
