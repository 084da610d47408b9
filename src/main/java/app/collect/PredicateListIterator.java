package app.collect;

import java.util.ListIterator;
import java.util.function.Predicate;

public interface PredicateListIterator<T> extends ListIterator<T> {
    /**
     * Moves the iterator backwards until {@link #previous()} has returned an element accepted by
     * {@code skip}, or until there is no previous element left.
     *
     * @param skip the predicate identifying the element to stop at
     */
    default void skipWhile(Predicate<? super T> skip) {
        // Stops right after previous() returns an accepted element, so a following next() returns
        // that same element.
        while (hasPrevious())
            if (skip.test(previous()))
                return;
    }
}
