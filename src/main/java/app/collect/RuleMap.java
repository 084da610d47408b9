package app.collect;

import java.util.Map;
import java.util.Set;

/**
 * A Map that adds value swapping, a view and a value set.
 */
public interface RuleMap<K, V> extends Map<K, V> {

    @Override
    V put(K key, V value);

    @Override
    void putAll(Map<? extends K, ? extends V> map);

    V swapValue(K key, V newValue);

    RuleMap<K, V> view();

    Set<V> valueSet();
}
