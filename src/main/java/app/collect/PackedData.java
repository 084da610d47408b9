/*
 * Keeps the map it is given and returns that same map from data().
 */
package app.collect;

import java.util.Map;

/**
 * Classes merged into others: data maps each merged class type to the type it was merged into.
 */
public final class PackedData {
    private final Map data;

    public PackedData(Map mergedInto) {
        this.data = mergedInto;
    }

    public Map data() {
        return data;
    }
}
