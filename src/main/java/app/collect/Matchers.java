package app.collect;

import java.util.function.Predicate;

/** Tests that need nothing to decide. */
public final class Matchers {
    private Matchers() {
    }

    public static <T> Predicate<T> always() {
        return item -> true;
    }
}
