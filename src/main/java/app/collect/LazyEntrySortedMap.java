package app.collect;

import java.util.Set;
import java.util.SortedMap;

public abstract class LazyEntrySortedMap extends MapBase implements SortedMap {

    /**
     * Assumes this is an OrderedHashMap; otherwise the cast throws. The view is created once and
     * cached.
     */
    @Override
    public final Set entrySet() {
        OrderedHashMap entriesMap = (OrderedHashMap) this;
        if (entriesMap.entrySetCache == null) {
            entriesMap.entrySetCache = new LinkedEntrySet(entriesMap, 0);
        }
        return entriesMap.entrySetCache;
    }

}
