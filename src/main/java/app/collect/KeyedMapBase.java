/*
 * Wraps a map whose keys are KeyWrapper objects made from Forwarder values, so callers work with
 * Forwarders while the subclass's toKey decides which Forwarders count as the same key. Every
 * lookup, insert, removal and compute first passes the Forwarder through toKey. The callback
 * methods go the other way, unwrapping each stored key with getKey and casting it back to
 * Forwarder before handing it to the caller's function. The map itself comes from the supplier
 * given to the constructor, so its kind sets the iteration order.
 */
package app.collect;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.Supplier;

public abstract class KeyedMapBase {
    public final Map map;

    public abstract KeyWrapper toKey(Forwarder forwarder);

    /**
     * The predicate sees the unwrapped Forwarder and the value; entries it accepts are removed,
     * and the result is true when any were.
     */
    public final boolean removeEntriesIf(BiPredicate<? super Forwarder, Object> biPredicate) {
        return this.map.entrySet()
            .removeIf(mapEntry -> testEntry(biPredicate, (Map.Entry)mapEntry));
    }

    public final Object put(Forwarder forwarder, Object object) {
        return this.map.put(this.toKey(forwarder), object);
    }

    public static void acceptEntry(BiConsumer<? super Forwarder, ? super Object> biConsumer,
                                   KeyWrapper keyWrapper,
                                   Object object) {
        biConsumer.accept((Forwarder)keyWrapper.getKey(), object);
    }

    public static boolean testEntry(BiPredicate<? super Forwarder, Object> biPredicate,
                                    Map.Entry entry) {
        return biPredicate.test((Forwarder)((KeyWrapper)entry.getKey()).getKey(), entry.getValue());
    }

    public KeyedMapBase(Supplier<Map> supplier) {
        this.map = supplier.get();
    }

    public static Object computeWith(BiFunction<? super Forwarder, Object, Object> biFunction,
                                     Forwarder forwarder,
                                     KeyWrapper keyWrapper,
                                     Object object) {
        // Uses the caller's original Forwarder rather than the stored key, so the function sees
        // exactly what was passed to data.
        return biFunction.apply(forwarder, object);
    }

    public static Object applyKey(Function<? super Forwarder, Object> function,
                                  KeyWrapper keyWrapper) {
        return function.apply((Forwarder)keyWrapper.getKey());
    }

    public final void clear() {
        this.map.clear();
    }

    public final Object remove(Forwarder forwarder) {
        return this.map.remove(this.toKey(forwarder));
    }

    public final void data(Forwarder forwarder, BiFunction<? super Forwarder, Object, Object> biFunction) {
        // As with Map.compute, a null result from the function removes the entry, and a non-null
        // one replaces or adds it.
        this.map.compute(this.toKey(forwarder),
                        (BiFunction<KeyWrapper, Object, Object>)(keyWrapper, object) -> KeyedMapBase.computeWith(biFunction, forwarder, keyWrapper, object));
    }

    public final Object get(Forwarder forwarder) {
        return this.map.get(this.toKey(forwarder));
    }

    public final void forEachEntry(BiConsumer<? super Forwarder, ? super Object> biConsumer) {
        this.map.forEach(
                        (BiConsumer<KeyWrapper, Object>)(keyWrapper, object) -> KeyedMapBase.acceptEntry(biConsumer, keyWrapper, object));
    }

    public final boolean containsKey(Forwarder forwarder) {
        return this.map.containsKey(this.toKey(forwarder));
    }

    public final Object getOrCompute(Forwarder forwarder,
                                     Function<? super Forwarder, Object> function) {
        // The function runs only when the key is absent and receives the Forwarder recovered from
        // the new wrapper; a null result leaves no entry.
        return this.map.computeIfAbsent(this.toKey(forwarder),
                                        (Function<KeyWrapper, Object>)keyWrapper -> KeyedMapBase.applyKey(function, keyWrapper));
    }
}
