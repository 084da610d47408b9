/*
 * Builds empty sets backed by an IdentityHashMap, so membership is by reference; expectedSize is
 * passed on as the map's sizing hint.
 */
package app.collect;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/** Makes sets of items that compare by identity, as the factory's items do. */
public final class SetFactory {
    private SetFactory() {
    }

    public static <T> Set<T> create(int expectedSize) {
        return Collections.newSetFromMap(new IdentityHashMap<>(expectedSize));
    }
}
