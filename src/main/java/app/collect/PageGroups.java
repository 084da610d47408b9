/*
 * Returns the given list itself as a Collection, without copying or changing it.
 */
package app.collect;

import java.util.Collection;
import java.util.List;

/** The groups of a split, in the order they were made. */
public final class PageGroups {
    private PageGroups() {
    }

    public static Collection<PageList> of(List<PageList> groups) {
        return groups;
    }
}
