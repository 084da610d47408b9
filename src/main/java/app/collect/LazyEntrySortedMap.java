package app.collect;

import java.util.Set;
import java.util.SortedMap;

public abstract class LazyEntrySortedMap extends MapBase implements SortedMap {

    /**
     * Assumes this is a CachingSortedMap; otherwise the cast throws. The view is created once and
     * cached.
     */
    @Override
    public final Set entrySet() {
        CachingSortedMap entriesMap = (CachingSortedMap) this;
        if (entriesMap.entrySetCache == null) {
            entriesMap.entrySetCache = new EntryView(entriesMap, 0);
        }
        return entriesMap.entrySetCache;
    }

}
