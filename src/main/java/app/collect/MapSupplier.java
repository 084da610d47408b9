/*
 * Groups invoked methods by kind of invoke: add files each caller under its method in one of five
 * maps, and build wraps all five in a TypeMaps.
 */
package app.collect;

import java.util.Map;
import java.util.function.Supplier;

import analysis.resolve.Context2;
import analysis.resolve.Key;

/**
 * Collects, for each kind of invoke, the methods invoked and the methods that invoke them; build
 * gives them as TypeMaps. The maps come from the given factory.
 */
public class MapSupplier {
    public final Map directMaps;
    public final Map interfaceMaps;
    public final Map staticMaps;
    public final Map superMaps;
    public final Map virtualMaps;

    /** The int argument is ignored. */
    public MapSupplier(Supplier<Map> factory, int unused) {
        // Each kind gets its own map from the factory, which must return a new map on each call or
        // the kinds would share entries.
        directMaps = factory.get();
        interfaceMaps = factory.get();
        staticMaps = factory.get();
        superMaps = factory.get();
        virtualMaps = factory.get();
    }

    /** Records that the context invokes the method with the given kind of invoke. */
    public final void add(Key method, Context2 context, Options2 kind) {
        // Any kind other than the four named, null included, goes to the virtual map.
        Map map = kind == Options2.DIRECT ? directMaps : kind == Options2.INTERFACE ? interfaceMaps
                : kind == Options2.STATIC ? staticMaps : kind == Options2.SUPER ? superMaps : virtualMaps;
        ((SafeMap) map.computeIfAbsent(method, unused -> SafeMap.create())).add(context);
    }

    public final TypeMaps build() {
        return new TypeMaps(directMaps, interfaceMaps, staticMaps, superMaps, virtualMaps);
    }
}
