/*
 * Static map factories; emptyMap returns the shared immutable empty map, so a put on it throws
 * UnsupportedOperationException.
 */
package app.collect;

import java.util.Collections;
import java.util.Map;

/** Map factories for the maps of keyed collections. */
public final class MapSuppliers {
    private MapSuppliers() {
    }

    /** The map of a collection that stays empty. */
    public static Map emptyMap() {
        return Collections.emptyMap();
    }
}
