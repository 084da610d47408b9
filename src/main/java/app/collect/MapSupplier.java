package app.collect;

import java.util.function.Supplier;

/** Makes the maps it fills with factory. */
public class MapSupplier {
    public final Supplier factory;

    public MapSupplier(Supplier factory, int ignored) {
        this.factory = factory;
    }
}
