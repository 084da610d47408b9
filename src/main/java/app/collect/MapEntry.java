/*
 * An entry view of one OrderedHashMap2 slot; reads and setValue go straight to the map's key and
 * value arrays.
 */
package app.collect;

/** A live view of one slot of an OrderedHashMap2; index -1 once the entry was removed. */
public final class MapEntry implements Entry {
    public final OrderedHashMap2 map;
    public int index;

    public MapEntry(OrderedHashMap2 map, int index) {
        this.map = map;
        this.index = index;
    }

    @Override
    public Object getKey() {
        return map.keys[index];
    }

    @Override
    public Object getValue() {
        return map.values[index];
    }

    @Override
    public Object setValue(Object value) {
        Object old = map.values[index];
        map.values[index] = value;
        return old;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof java.util.Map.Entry)) {
            return false;
        }
        java.util.Map.Entry e = (java.util.Map.Entry) o;
        // Keys compare through the map's hash strategy and values through Objects.equals, so an
        // entry from a plain map with an equivalent key matches.
        return map.hashStrategy.equivalent(getKey(), e.getKey()) && java.util.Objects.equals(getValue(), e.getValue());
    }

    @Override
    public int hashCode() {
        Object value = getValue();
        // The key is hashed with the same strategy, which keeps hashCode in step with equals; a
        // null value adds 0.
        return map.hashStrategy.hash(getKey()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return getKey() + "=>" + getValue();
    }
}
