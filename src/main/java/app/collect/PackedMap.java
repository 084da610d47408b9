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
}
