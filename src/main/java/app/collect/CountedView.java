/*
 * Turns each key of a multimap into a counted entry whose count is the size of its value
 * collection, then lets CountedSnapshot build from those entries.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** The keys of a read-only multimap, each counted by the number of its values. */
public final class CountedView extends CountedSnapshot {
    public CountedView(MultimapView multimap) {
        super(counts(multimap));
    }

    private static List counts(MultimapView multimap) {
        List counts = new ArrayList();
        for (Object o : multimap.delegate.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            // E.g. a=[1,2] and b=[3] give a counted 2 and b counted 1, with size 3.
            counts.add(new Counted(e.getKey(), ((Collection) e.getValue()).size()));
        }
        return counts;
    }
}
