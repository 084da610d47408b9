/*
 * Only forwards to Iterators.any, passing the iterator and the matcher through unchanged.
 */
package app.collect;

import java.util.Iterator;

/** Searches an iterator. */
public final class IteratorSearch {
    private IteratorSearch() {
    }

    /** Whether some element matches; stops at the first. */
    public static boolean anyMatch(Iterator<?> iterator, Matcher matcher) {
        return Iterators.any(iterator, matcher);
    }
}
