/*
 * Collection of Context2 entries over a map built by a supplier, with factories choosing identity,
 * concurrent or insertion-ordered maps. mapEntries builds a new instance from the same supplier
 * and fills it by transforming each entry, resolving the result and looking up a child; entries
 * with no child are dropped. copyOf and putAll copy backing maps directly.
 */
package app.collect;

import analysis.resolve.ElementInfo;
import analysis.resolve.Key;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Context2;
import analysis.resolve.Resolver;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

public class SafeMap extends KeyedCollection<Context2> {
    /**
     * One shared instance backed by MapSuppliers::emptyMap; empty() returns it every time.
     */
    public static final SafeMap EMPTY = new SafeMap(MapSuppliers::emptyMap);

    public SafeMap(Supplier map) {
        super(map);
    }

    public static SafeMap empty() {
        return EMPTY;
    }

    public static void addTransformed(NodeTransformer nodeTransformer, Resolver resolver, SafeMap safeMap, Context2 resolveContext) {
        // The transformer receives null as its first argument together with the entry's root; the
        // resolved result is wrapped with ElementInfo.of before the child lookup.
        Key transformValue = nodeTransformer.transformValue(null, resolveContext.getRoot());
        Context2 lookupChild = transformValue.lookupChild(ElementInfo.of(resolver.resolve(transformValue)));
        if (lookupChild != null) {
            safeMap.putEntry(lookupChild);
        }
    }

    /** A new map whose methods are kept by identity. */
    public static SafeMap create() {
        return newIdentityMap();
    }

    public final boolean add(Context2 method) {
        return putEntry(method);
    }

    public static SafeMap newConcurrentMap() {
        return new SafeMap(ConcurrentHashMap::new);
    }

    public static SafeMap newIdentityMap() {
        return new SafeMap(IdentityHashMap::new);
    }

    public static SafeMap newIdentityMapWithCapacity(int i) {
        return new SafeMap(IdentityHashMap::new, new IdentityHashMap(i));
    }

    public static SafeMap newLinkedMap() {
        return new SafeMap(LinkedHashMap::new);
    }

    public static SafeMap copyOf(SafeMap safeMap) {
        // copyOf always returns an identity map, whatever kind of map the source used.
        SafeMap newIdentityMap = newIdentityMap();
        newIdentityMap.map.putAll(safeMap.map);
        return newIdentityMap;
    }

    public SafeMap mapEntries(Resolver resolver, NodeTransformer nodeTransformer) {
        SafeMap safeMap = new SafeMap(this.factory);
        forEach(resolveContext -> addTransformed(nodeTransformer, resolver, safeMap, resolveContext));
        return safeMap;
    }

    public final void putAll(SafeMap safeMap) {
        this.map.putAll(safeMap.map);
    }

    public SafeMap(Supplier supplier, IdentityHashMap identityHashMap) {
        super(supplier, identityHashMap);
    }
}
