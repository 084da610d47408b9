package app.collect;

import com.google.common.collect.BiMap;
import com.google.common.collect.ForwardingMap;
import com.google.common.collect.HashBiMap;
import java.util.Map;
import java.util.Set;

/** A RuleMap kept in a Guava BiMap: values are unique, and view() reads it from value to key. */
public final class RuleMaps<K, V> extends ForwardingMap<K, V> implements RuleMap<K, V> {
    public final BiMap<K, V> map;

    public RuleMaps(BiMap<K, V> map) {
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
        return map.forcePut(key, newValue);
    }

    @Override
    public RuleMap<V, K> view() {
        return new RuleMaps<>(map.inverse());
    }

    @Override
    public Set<V> valueSet() {
        return map.values();
    }
}
