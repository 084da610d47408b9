/*
 * Holds a single helper that inverts a java.util.function.Predicate.
 */
package app.collect;

import java.util.function.Predicate;

/** Predicates over the keys of LinkedIndex. */
public final class Predicates {
    private Predicates() {
    }

    /** Holds where the given one does not: removing by it keeps what the given one holds for. */
    public static <T> Predicate<T> of(Predicate<T> kept) {
        // negate returns a new predicate that is true exactly where kept is false; kept itself is
        // unchanged.
        return kept.negate();
    }
}
