/*
 * Caches one supplier result per instance. The separate forced flag means a null result is kept
 * too, and suppliers passed to later forces are never called.
 */
package app.collect;

import java.util.function.Supplier;

/**
 * A value computed on first use: the first force asks the supplier, later ones give what it gave.
 */
public abstract class Lazy {
    private Object value;
    private boolean forced;

    protected final Object force(Supplier supplier) {
        if (!forced) {
            value = supplier.get();
            forced = true;
        }
        return value;
    }
}
