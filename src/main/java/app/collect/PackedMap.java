/*
 * Passes its entries on to ImmutableMap; builder hands out a new MapBuilder.
 */
package app.collect;

import java.util.Map;

/**
 * An unchangeable map built by a MapBuilder.
 */
public final class PackedMap extends ImmutableMap {
    PackedMap(Map entries) {
        super(entries);
    }

    public static MapBuilder builder() {
        return new MapBuilder();
    }

    /** The entries of the map, in its order, in a map that cannot be changed. */
    public static PackedMap copyOf(Map entries) {
        // The LinkedHashMap copy keeps the source's iteration order and is not affected by later
        // changes to the source.
        return new PackedMap(new java.util.LinkedHashMap(entries));
    }
}
