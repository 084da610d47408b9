package app.collect;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.function.Predicate;

/** Views of iterators. */
public final class IteratorUtils {
    private IteratorUtils() {
    }

    /** The elements that the predicate accepts, read as they are reached. */
    public static <T> Iterator<T> filter(Iterator<T> iterator, Predicate<? super T> predicate) {
        return new Iterator<T>() {
            private T next;
            private boolean ready;

            @Override
            public boolean hasNext() {
                while (!ready && iterator.hasNext()) {
                    T candidate = iterator.next();
                    if (predicate.test(candidate)) {
                        next = candidate;
                        ready = true;
                    }
                }
                return ready;
            }

            @Override
            public T next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                ready = false;
                return next;
            }
        };
    }
}
