/*
 * Sorts keys in ascending order of the Integer each has in the given map.
 */
package app.collect;

import java.util.Comparator;
import java.util.HashMap;

/** Orders keys by the Integer index the map gives each. */
public final class IndexOrder implements Comparator {
    public final HashMap indexes;

    public IndexOrder(HashMap indexes) {
        this.indexes = indexes;
    }

    @Override
    public int compare(Object a, Object b) {
        // Both keys must be in the map; a missing one unboxes null and throws.
        return Integer.compare((Integer) indexes.get(a), (Integer) indexes.get(b));
    }
}
