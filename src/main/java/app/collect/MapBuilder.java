/*
 * Collects entries in first-insertion order; putting a key again keeps its first position.
 */
package app.collect;

import java.util.LinkedHashMap;

/**
 * Collects entries for a map that cannot be changed; a later put of the same key replaces the
 * value.
 */
public final class MapBuilder {
    private final LinkedHashMap entries = new LinkedHashMap();

    public MapBuilder put(Object key, Object value) {
        entries.put(key, value);
        return this;
    }

    public PackedMap build() {
        // Builds from a copy, so later puts on the builder leave the built map unchanged.
        return new PackedMap(new LinkedHashMap(entries));
    }
}
