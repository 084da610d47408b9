/*
 * Serves a value by calling its supplier on every getValue, with no caching, so the supplier may
 * run many times.
 */
package app.collect;

import java.util.function.Supplier;

/** Where a lazy value comes from: a value worked out when it is first asked for, by the supplier. */
public final class DeferredSource implements ValueSource {
    public final Supplier<Object> supplier;

    public DeferredSource(Supplier<Object> supplier) {
        this.supplier = supplier;
    }

    @Override
    public Object getValue() {
        return supplier.get();
    }
}
