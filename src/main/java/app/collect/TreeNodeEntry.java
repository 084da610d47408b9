/*
 * Holds an int key and a replaceable value as a Map.Entry, with index exposing the raw key.
 */
package app.collect;

import java.util.Map;
import java.util.Objects;

/** An int-keyed map entry whose value can be replaced. */
public class TreeNodeEntry implements KeyRef {
    public int key;
    public Object value;

    public TreeNodeEntry(int key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public int index() {
        return key;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        Object old = this.value;
        this.value = value;
        return old;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry e = (Map.Entry) o;
        // Only an Integer key can match, so an entry with an equal Long key is not equal.
        return e.getKey() instanceof Integer && key == (Integer) e.getKey() && Objects.equals(value, e.getValue());
    }

    @Override
    public int hashCode() {
        // Follows the Map.Entry hash rule, since an Integer's hash is its int value; for example,
        // key 7 with a null value hashes to 7.
        return key ^ Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return key + "=>" + value;
    }
}
