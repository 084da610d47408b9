/*
 * Collects the tables that a wrapper rewrite reads and fills: descriptor to wrapper descriptor,
 * two key-to-key maps, a PageIndex of dependencies per key, and a set of excluded tags. Each table
 * is a concurrent map or concurrent key set, created once. The accessors hand out the live
 * collections, so several threads can fill and read them at the same time.
 */
package app.collect;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import analysis.resolve.Descriptor2;
import analysis.resolve.Key;
import analysis.resolve.Tag;

/**
 * What a program's rewriting of instructions to wrapper members reads (ValueResolver): the
 * wrapper field of each field, the wrapper method of each method called virtually, the method
 * that stands for each other method, the statements whose lowering gives a method's wrapper, and
 * the classes whose code is left alone.
 */
public final class Tables {
    private final Map<Descriptor2, Descriptor2> wrapperByKey = new ConcurrentHashMap<>();
    private final Map<Key, Key> reverseMap = new ConcurrentHashMap<>();
    private final Map<Key, Key> lookupMap = new ConcurrentHashMap<>();
    private final Map<Key, PageIndex> dependencies = new ConcurrentHashMap<>();
    /**
     * newKeySet gives a set backed by a ConcurrentHashMap, so, like the maps, it rejects null
     * elements.
     */
    private final Set<Tag> excludedKeys = ConcurrentHashMap.newKeySet();

    public Map<Descriptor2, Descriptor2> wrapperByKey() {
        return wrapperByKey;
    }

    public Map<Key, Key> reverseMap() {
        return reverseMap;
    }

    public Map<Key, Key> lookupMap() {
        return lookupMap;
    }

    public Map<Key, PageIndex> dependencies() {
        return dependencies;
    }

    public Set<Tag> excludedKeys() {
        return excludedKeys;
    }
}
