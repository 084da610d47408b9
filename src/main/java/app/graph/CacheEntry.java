/*
 * Pairs a string key and a buffer value into one Refs.Ref, with a read-only flag.
 */
package app.graph;

import app.collect.Buffer2;

public final class CacheEntry {

    public final Refs.Ref key;
    public final boolean readOnly;

    public CacheEntry(String key, Buffer2 value, boolean readOnly) {
        this.key = new Refs.Ref(key, value);
        this.readOnly = readOnly;
    }
}
