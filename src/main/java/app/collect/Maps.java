/*
 * Hands out the JDK's shared empty map, typed to whatever key and value types the caller needs.
 */
package app.collect;

import java.util.Collections;
import java.util.Map;

/** Maps that cannot be changed. */
public final class Maps {
    private Maps() {}

    public static <K, V> Map<K, V> empty() {
        return Collections.emptyMap();
    }
}
