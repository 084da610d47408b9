/*
 * An entry view over one slot of an OpenHashLongMap: reads and setValue go straight to the map's
 * key and value arrays at index.
 */
package app.collect;

import java.util.Map;

/** A live view of one slot of an OpenHashLongMap; index -1 once the entry was removed. */
public final class LongEntry implements Map.Entry {
    public final OpenHashLongMap map;
    public int index;

    public LongEntry(OpenHashLongMap map, int index) {
        this.map = map;
        this.index = index;
    }

    @Override
    public Object getKey() {
        // Index -1 makes this and every other access throw ArrayIndexOutOfBoundsException.
        return map.keys[index];
    }

    @Override
    public Object getValue() {
        return map.valueArray[index];
    }

    @Override
    public Object setValue(Object value) {
        long old = map.valueArray[index];
        // The new value is unboxed, so null throws NullPointerException; the old long is returned
        // boxed.
        map.valueArray[index] = (Long) value;
        return old;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry e = (Map.Entry) o;
        Object key = getKey();
        // Keys compare by equals, with null matching null; values compare as boxed Longs, so an
        // Integer value never matches.
        return (key == null ? e.getKey() == null : key.equals(e.getKey())) && getValue().equals(e.getValue());
    }

    @Override
    public int hashCode() {
        Object key = getKey();
        // The key's hash XOR the value folded by Hashing.foldLong; a null key gives 0.
        return (key == null ? 0 : key.hashCode()) ^ Hashing.foldLong(map.valueArray[index]);
    }

    @Override
    public String toString() {
        return getKey() + "=>" + getValue();
    }
}
