/*
 * Map.Entry bound to one index of an ObjIntHashMap that reads the key from keys and the value from
 * valueArray on every call, so it reflects later changes to that slot.
 */
package app.collect;

import java.util.Map;

/**
 * A live view of one slot: reads and setValue go straight to the map's arrays.
 */
public final class ObjIntEntry implements IntEntry, Map.Entry {
    public final ObjIntHashMap map;
    public int index;

    public ObjIntEntry(ObjIntHashMap map, int index) {
        this.map = map;
        this.index = index;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry other = (Map.Entry) obj;
        Object key = map.keys[index];
        // Keys are compared null-safely with equals, and values as ints after unboxing the other
        // entry's value, so a non-Integer value throws ClassCastException and a null value throws
        // NullPointerException.
        return (key == null ? other.getKey() == null : key.equals(other.getKey()))
                && map.valueArray[index] == (Integer) other.getValue();
    }

    @Override
    public final Object setValue(Object obj) {
        // A non-Integer argument throws ClassCastException, and null throws NullPointerException.
        int newValue = (Integer) obj; // unboxing
        int[] values = map.valueArray;
        int oldValue = values[index];
        values[index] = newValue;
        return oldValue;
    }

    @Override
    public final Object getKey() {
        return map.keys[index];
    }

    @Override
    public final Object getValue() {
        return map.valueArray[index];
    }

    @Override
    public final int intValue() {
        return map.valueArray[index];
    }

    @Override
    public final int hashCode() {
        Object key = map.keys[index];
        // For example, a key hashing to 6 with value 3 gives 6 ^ 3 = 5; a null key counts as 0.
        int keyHash = key == null ? 0 : key.hashCode();
        // Follows the Map.Entry rule, since an Integer's hash is its own value.
        return keyHash ^ map.valueArray[index];
    }

    @Override
    public final String toString() {
        // The leading empty string makes + a string concatenation, so a null key prints as null.
        return "" + map.keys[index] + "=>" + map.valueArray[index];
    }
}
