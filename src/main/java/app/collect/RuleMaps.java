/*
 * Adapts a Guava HashBiMap to RuleMap by forwarding every Map call to it. Because it is a bimap,
 * putting a value that another key already holds throws. swapValue uses forcePut instead, which
 * takes the value away from that other key.
 */
package app.collect;

import java.util.Map;
import java.util.Set;

import com.google.common.collect.BiMap;
import com.google.common.collect.ForwardingMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.Maps;

/**
 * A RuleMap over Guava's hash bimap: every value is held by one key, view cannot be changed and
 * swapValue moves a value that another key held to the given key.
 */
public final class RuleMaps<K, V> extends ForwardingMap<K, V> implements RuleMap<K, V> {
    private final BiMap<K, V> map;

    private RuleMaps(BiMap<K, V> map) {
        this.map = map;
    }

    public static <K, V> RuleMaps<K, V> create() {
        return new RuleMaps<>(HashBiMap.create());
    }

    @Override
    protected Map<K, V> delegate() {
        return map;
    }

    @Override
    public V swapValue(K key, V newValue) {
        // Example: with a mapped to 1, swapValue(b, 1) removes a and maps b to 1. It returns b's
        // previous value, or null.
        return map.forcePut(key, newValue);
    }

    @Override
    public RuleMap<K, V> view() {
        // The view wraps the same bimap read-only, so it reflects later changes to this map.
        return new RuleMaps<>(Maps.unmodifiableBiMap(map));
    }

    @Override
    public Set<V> valueSet() {
        // A BiMap's values form a Set because each value is held by only one key.
        return map.values();
    }
}
