/*
 * Gives each distinct object, compared by reference, a stable index.
 */
package app.collect;

import java.util.IdentityHashMap;
import java.util.Map;

/** Numbers objects by identity, in the order they are first asked for. */
public final class IdentityIndex {
    private final Map<Object, Integer> indices = new IdentityHashMap<>();

    public int indexOf(Object item) {
        // A new object gets the current size, so indices run 0, 1, 2 with no gaps, and asking
        // again returns the same index.
        return indices.computeIfAbsent(item, unused -> indices.size());
    }

    public int size() {
        return indices.size();
    }
}
