/*
 * Views a map through keys, values and key sets; rewrite inverts the map by a linear search.
 */
package app.collect;

import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

/**
 * A one-to-one map read as a many-to-one map whose key sets have one key each: find and lookup
 * look a key up, rewrite goes from a value back to its key.
 */
public interface Buf<K, V> extends ValueMarker {
    void forEachEntry(BiConsumer<Set<K>, V> action);

    @Override
    V find(Object key);

    V lookup(Object value);

    @Override
    V get(Object key);

    Map<K, V> asMap();

    @Override
    default Object rewrite(Object value) {
        // Values are compared by identity (==, not equals), and the first matching entry's key
        // wins; with no match the result is null. Every call walks the whole map.
        for (Map.Entry<K, V> entry : asMap().entrySet()) {
            if (entry.getValue() == value) {
                return entry.getKey();
            }
        }
        return null;
    }
}
