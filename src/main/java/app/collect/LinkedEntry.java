/*
 * Reads and writes the map's key and value arrays at its slot on every call instead of keeping
 * copies, so it shows whatever that slot holds now.
 */
package app.collect;

import java.util.Objects;

/** A live view of one slot of an OrderedHashMap. */
public final class LinkedEntry implements Entry {
    public final OrderedHashMap map;
    public int index;

    public LinkedEntry(OrderedHashMap map, int index) {
        this.map = map;
        this.index = index;
    }

    @Override
    public Object getKey() {
        return map.keyTable[index];
    }

    @Override
    public Object getValue() {
        return map.valueTable[index];
    }

    @Override
    public Object setValue(Object value) {
        Object old = map.valueTable[index];
        map.valueTable[index] = value;
        return old;
    }

    @Override
    public boolean equals(Object o) {
        // Compares with any Map.Entry by key and value, null-aware. hashCode is the key hash XOR
        // the value hash, matching the usual Map.Entry rules.
        if (!(o instanceof java.util.Map.Entry)) {
            return false;
        }
        java.util.Map.Entry e = (java.util.Map.Entry) o;
        return Objects.equals(getKey(), e.getKey()) && Objects.equals(getValue(), e.getValue());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getKey()) ^ Objects.hashCode(getValue());
    }

    @Override
    public String toString() {
        // Joins with "=>" rather than the "=" of the JDK entries.
        return getKey() + "=>" + getValue();
    }
}
