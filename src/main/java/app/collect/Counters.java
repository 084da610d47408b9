/*
 * Holds a concurrent map from element to AtomicInteger count; getCounts hands out that same map,
 * not a copy.
 */
package app.collect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** A concurrent multiset: each element maps to its count. */
public final class Counters {
    public final ConcurrentHashMap<Object, AtomicInteger> countMap = new ConcurrentHashMap<>();

    public static Map getCounts(Counters counters) {
        return counters.countMap;
    }
}
