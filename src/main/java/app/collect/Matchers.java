/*
 * Supplies predicates that return true for every item, null included; matchAll and always simply
 * delegate to any.
 */
package app.collect;

import java.util.function.Predicate;

/** Predicates that accept everything. */
public final class Matchers {
    private Matchers() {
    }

    public static <T> Predicate<T> any() {
        return item -> true;
    }

    public static <T> Predicate<T> matchAll() {
        return any();
    }

    public static <T> Predicate<T> always() {
        return any();
    }
}
