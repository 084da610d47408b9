/*
 * Adapts a RuleMap to both the Buf and Map interfaces by forwarding each call to the public
 * delegate field. forEachEntry presents every key as a one-element set, find and get read the
 * delegate directly, lookup goes through delegate.view(), and put uses swapValue. asMap exposes
 * the delegate itself, so writes made through it bypass this wrapper.
 */
package app.collect;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

public final class DelegatingMap<K, V> implements Buf<K, V>, Map<K, V> {
    public final RuleMap<K, V> delegate;

    public DelegatingMap() {
        // Defaults to a fresh map from RuleMaps.create().
        this(RuleMaps.<K, V>create());
    }

    public DelegatingMap(RuleMaps<K, V> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void forEachEntry(BiConsumer<Set<K>, V> action) {
        delegate.forEach((k, v) -> forwardEntry(action, k, v));
    }

    public static <K, V> void forwardEntry(BiConsumer<Set<K>, V> action, K k, V v) {
        // For example, key "a" with value 1 reaches the action as ({a}, 1).
        action.accept(Collections.singleton(k), v);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return delegate.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return delegate.containsValue(value);
    }

    @Override
    public V find(Object key) {
        return delegate.get(key);
    }

    @Override
    public V lookup(Object key) {
        // Unlike find and get, this reads through the delegate's view rather than the delegate
        // itself.
        return delegate.view().get(key);
    }

    @Override
    public V put(K key, V value) {
        return delegate.swapValue(key, value);
    }

    @Override
    public V remove(Object key) {
        return delegate.remove(key);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        delegate.putAll(m);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public Set<K> keySet() {
        return delegate.keySet();
    }

    @Override
    public Collection<V> values() {
        // Backed by the delegate's valueSet rather than a value list.
        return delegate.valueSet();
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return delegate.entrySet();
    }

    @Override
    public Map<K, V> asMap() {
        return delegate;
    }

    @Override
    public void forEach(BiConsumer<? super K, ? super V> action) {
        delegate.forEach(action);
    }

    @Override
    public V get(Object key) {
        return delegate.get(key);
    }

    @Override
    public V getOrDefault(Object key, V defaultValue) {
        // A key stored with a null value also yields defaultValue, because only the looked-up
        // value is tested.
        V v = delegate.get(key);
        return v != null ? v : defaultValue;
    }
}
