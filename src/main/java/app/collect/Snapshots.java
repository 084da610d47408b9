/*
 * Wraps a map in an unmodifiable view; changes made through the underlying map still show through
 * it.
 */
package app.collect;

import java.util.Collections;
import java.util.Map;

/** Read-only views of maps. */
public final class Snapshots {
    private Snapshots() {
    }

    /** The map as it stands when read, refusing changes. */
    public static Map view(Map map) {
        return Collections.unmodifiableMap(map);
    }
}
