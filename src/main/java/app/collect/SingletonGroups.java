/*
 * Wraps one group in an immutable one-element list, for callers that expect the groups of a split.
 */
package app.collect;

import java.util.Collection;
import java.util.Collections;

/** A group left whole, as the one group of a split. */
public final class SingletonGroups {
    private SingletonGroups() {
    }

    public static Collection<PageList> of(PageList group) {
        return Collections.singletonList(group);
    }
}
