/*
 * Gives entries the Map.Entry equality rules: any Map.Entry with an equal key and value matches,
 * with nulls compared through Objects.equals, and the hash XORs the key and value hashes so that
 * equal entries hash alike.
 */
package app.collect;

import java.util.Map;
import java.util.Objects;

/** Base of the map entries: equals, hashCode and toString as Map.Entry defines them. */
public abstract class AbstractMapEntry implements Map.Entry {
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry e = (Map.Entry) o;
        return Objects.equals(getKey(), e.getKey()) && Objects.equals(getValue(), e.getValue());
    }

    /** Entries are read-only unless a subclass writes the value through. */
    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int hashCode() {
        // A null key or value hashes as 0, so an entry with a null key and a null value hashes to
        // 0.
        return Objects.hashCode(getKey()) ^ Objects.hashCode(getValue());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
