package app.collect;

import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

/** A lookup table read by key and, through its inverse, by value. */
public interface Buf<K, V> {
    void forEachEntry(BiConsumer<Set<K>, V> action);

    V find(Object key);

    V lookup(Object key);

    Map<K, V> asMap();
}
