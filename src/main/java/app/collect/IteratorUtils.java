/*
 * Static helpers: filter wraps an iterator in a FilteringIterator, and findPreviousOrThrow walks a
 * ListIterator backward until the predicate matches.
 */
package app.collect;

import java.util.Iterator;
import java.util.function.Predicate;

/** Views of iterators. */
public final class IteratorUtils {
    private IteratorUtils() {
    }

    /** The elements that the predicate accepts, read as they are reached. */
    public static <T> Iterator<T> filter(Iterator<T> iterator, Predicate<? super T> predicate) {
        return new FilteringIterator<>(iterator, predicate);
    }

    /** Moves back to the element that the predicate accepts and gives it; fails when there is none (MethodInliner2). */
    public static <T> T findPreviousOrThrow(java.util.ListIterator<T> iterator, Predicate<? super T> predicate) {
        // The search starts at the cursor and moves toward the front. After a match the cursor
        // sits just before the match, so next() would return it again; with no match the cursor
        // ends at the start of the list.
        while (iterator.hasPrevious()) {
            T element = iterator.previous();
            if (predicate.test(element)) {
                return element;
            }
        }
        throw new java.util.NoSuchElementException();
    }
}
