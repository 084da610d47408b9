/*
 * Cycles through a list without end by keeping an index that wraps around to 0.
 */
package app.collect;

import java.util.Iterator;
import java.util.List;

/** Hands out the groups of a list in turn, starting again at the first after the last. */
public final class PageIterators {
    private PageIterators() {
    }

    public static Iterator<PageList> over(List<PageList> groups) {
        return new Iterator<PageList>() {
            int next;

            @Override
            public boolean hasNext() {
                // True whenever the list has a group, so the iteration never ends by itself.
                return !groups.isEmpty();
            }

            @Override
            public PageList next() {
                PageList group = groups.get(next);
                // Wraps with a remainder: with three groups, next runs 0, 1, 2, 0.
                next = (next + 1) % groups.size();
                return group;
            }
        };
    }
}
