/*
 * Offers lazy views over iterables that filter or map the elements on each pass, plus copying into
 * a collection and a membership test.
 */
package app.collect;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Static helpers over iterables: lazy filtered and mapped views, copying and membership.
 */
public final class Checks2 {

    private Checks2() {
    }

    /** A view of the elements the predicate accepts; each iterator is a FilteringIterator. */
    public static <T> Iterable<T> filter(Iterable<T> items, Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        // The predicate is checked for null at once, but items only when iteration starts; each
        // call to iterator() begins a new pass over the source.
        return () -> new FilteringIterator<>(items.iterator(), predicate);
    }

    /** A view with the function applied to each element whenever it is read. */
    public static <T, R> Iterable<R> map(Iterable<T> items, Function<? super T, ? extends R> function) {
        Objects.requireNonNull(function);
        return () -> new Iterator<R>() {
            private final Iterator<T> source = items.iterator();

            @Override
            public boolean hasNext() {
                return source.hasNext();
            }

            @Override
            public R next() {
                return function.apply(source.next());
            }

            @Override
            public void remove() {
                // Removal goes to the source iterator, so it works only where the source supports
                // it.
                source.remove();
            }
        };
    }

    public static <T, R> Iterable<R> mapAll(Iterable<T> items, Function<? super T, ? extends R> function) {
        return map(items, function);
    }

    /** Adds every element to the collection and returns it. */
    public static <T, C extends Collection<? super T>> C copyInto(Iterable<T> items, C collection) {
        for (T item : items) {
            // The method returns the same collection it was given, so the call can be chained.
            collection.add(item);
        }
        return collection;
    }

    public static boolean isMember(Iterable<?> items, Object item) {
        if (items instanceof Collection) {
            // A Collection answers through its own contains, with that collection's idea of
            // equality; any other iterable is scanned with the null-safe Objects.equals.
            return ((Collection<?>) items).contains(item);
        }
        for (Object element : items) {
            if (Objects.equals(element, item)) {
                return true;
            }
        }
        return false;
    }
}
