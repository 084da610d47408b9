/*
 * Offers two small static helpers: turning a supplier into a function that discards its key, and
 * removing map entries by a test on key and value together.
 */
package app.collect;

import java.util.Map;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Adapters between functional types, and removal from maps by key and value.
 */
public final class Functions {
    private Functions() {
    }

    /** A function that ignores its argument and returns what the supplier gives. */
    public static <K, V> Function<K, V> ofSupplier(Supplier<V> supplier) {
        // The supplier is called anew on each apply, so nothing is cached.
        return key -> supplier.get();
    }

    /** Removes every entry whose key and value the predicate accepts. */
    public static <K, V> void removeIfBi(Map<K, V> map, BiPredicate<? super K, ? super V> predicate) {
        // Removal goes through the entry set view, so it acts on the map itself; a map whose view
        // does not support removal throws when an entry matches.
        map.entrySet().removeIf(entry -> predicate.test(entry.getKey(), entry.getValue()));
    }
}
