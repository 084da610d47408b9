/*
 * Extends HashMap from keys to Integer counts, with absent keys read as 0.
 */
package app.collect;

import java.util.HashMap;

/** Counts per key: how often something was seen, or a count set for it. */
public final class Histogram<K> extends HashMap<K, Integer> {
    public int getCount(Object key) {
        return getOrDefault(key, 0);
    }

    /**
     * Overwrites any earlier count for the key.
     */
    public void setCount(int count, K key) {
        put(key, count);
    }
}
