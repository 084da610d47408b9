/*
 * Turns a supplier into a function that ignores its key. The supplier runs on every apply, so with
 * computeIfAbsent it runs only when the key is missing.
 */
package app.collect;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Adapts suppliers to the functions that map methods such as computeIfAbsent take.
 */
public final class Lambdas {
    private Lambdas() {
    }

    /** A function that ignores its argument and returns what the supplier gives. */
    public static <K, V> Function<K, V> wrap(Supplier<V> supplier) {
        return key -> supplier.get();
    }
}
