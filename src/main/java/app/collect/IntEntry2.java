/*
 * Read-only map entry pairing an object key with a primitive int value, comparable and hashable
 * with any Map.Entry whose value is an Integer.
 */
package app.collect;

import java.util.Map;

public final class IntEntry2 implements IntEntry {
    public Object key;
    public int value;

    public IntEntry2(int value, Object key) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.key + "->" + this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map.Entry)) return false;
        else {
            final Map.Entry entry = (Map.Entry) obj;
            // Equal only to entries whose value is a non-null Integer; two null keys count as
            // equal.
            if (entry.getValue() != null && entry.getValue() instanceof Integer) {
                return (this.key == null ? entry.getKey() == null : this.key.equals(entry.getKey()))
                        && this.value == ((Integer) entry.getValue()).intValue();
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Key hash XOR value follows the Map.Entry formula, since an Integer hashes to its own
        // value.
        return (this.key == null ? 0 : this.key.hashCode()) ^ this.value;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    /**
     * The value can never be changed through this method; it always ends in an exception.
     */
    @Override
    public final Object setValue(Object o) {
        ((Integer) o).intValue();
        throw new UnsupportedOperationException();
    }

    @Override
    public final int intValue() {
        return this.value;
    }
}
