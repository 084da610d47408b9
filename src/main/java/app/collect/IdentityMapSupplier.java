/*
 * Supplies IdentityHashMap instances and ignores any capacity argument it is given.
 */
package app.collect;

import java.util.IdentityHashMap;

public final class IdentityMapSupplier extends MapSupplier {
    public IdentityMapSupplier(int ignored) {
        this();
    }

    public IdentityMapSupplier() {
        super(IdentityHashMap::new, 0);
    }
}
