package app.collect;

import java.util.Map;

/**
 * Map entry held by a SortedArrayMap and ordered by its key alone. equals and hashCode follow the
 * Map.Entry form: key and value equality, with XOR of the two hashes.
 */
public final class SortedEntry implements Map.Entry, Comparable {

    public final Comparable key;

    public Object value;

    public final SortedArrayMap owner;

    public SortedEntry(SortedArrayMap owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compareTo(Object other) {
        // The argument must be a SortedEntry, or the cast throws. Entries with equal keys compare
        // as 0 even when their values differ and equals returns false.
        final SortedEntry entry = (SortedEntry) other;
        return key.compareTo(entry.key);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        final Map.Entry that = (Map.Entry) obj;
        return ((key != null) ? key.equals(that.getKey()) : that.getKey() == null) && ((value != null) ? value.equals(that.getValue()) : that.getValue() == null);
    }

    @Override
    public Object setValue(Object newValue) {
        // The owner's mutability check runs before the value is replaced.
        SortedArrayMap.assertMutable(owner);
        final Object oldValue = value;
        value = newValue;
        return oldValue;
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
    public int hashCode() {
        return ((key == null) ? 0 : key.hashCode()) ^ ((value == null) ? 0 : value.hashCode());
    }

    /**
     * Returns the same key as getKey, typed as Comparable.
     */
    public Comparable sortKey() {
        return key;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
