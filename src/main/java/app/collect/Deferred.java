/*
 * Only holds the supplier; nothing here calls it or caches its result.
 */
package app.collect;

import java.util.function.Supplier;

/** Work that is made when it is first asked for (HandleFlowAnalyzer). */
public final class Deferred<T> {
    public final Supplier<T> supplier;

    private Deferred(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> Deferred<T> of(Supplier<T> supplier) {
        return new Deferred<>(supplier);
    }
}
