/*
 * Memoizes a MethodIndex per class on top of a lazily created MethodResolver built from the base
 * cache's lookup. The first getIndex call for a class resolves the index and stores it. Later
 * calls return the stored entry, even a null one.
 */
package app.reflect;

import java.util.HashMap;
import java.util.Map;

import cache.BaseCache;
import source.Source;

public class ReflectionCache extends BaseCache {
    
    public Map<Class<?>, MethodIndex> indexCache;

    public MethodResolver resolver;

    public ReflectionCache(Source source) {
        this.indexCache = new HashMap<>();
        this.initialize(source);
    }

    public final MethodResolver getResolver() {
        if (resolver == null) {
            this.resolver = new MethodResolver(getLookup());
        }

        return resolver;
    }

    public MethodIndex getIndex(Class<?> owner) {
        if (!indexCache.containsKey(owner)) {
            // This class has not been indexed

            indexCache.put(owner, getResolver().getIndex(owner));
        }

        return indexCache.get(owner);
    }

}
