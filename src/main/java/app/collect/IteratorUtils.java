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
}
