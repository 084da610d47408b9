/*
 * Gives a starting capacity: the exact size for a Collection, otherwise 10, since any other
 * iterable would have to be walked to be counted.
 */
package app.collect;

import java.util.Collection;

/** Helpers over iterables. */
public final class Iterables {
    private Iterables() {}

    /** The size of a collection, else 10: a capacity to start a list with. */
    public static int sizeOf(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }
}
