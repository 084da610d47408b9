package app.collect;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class IndexCache {
    public ConcurrentHashMap entries = new ConcurrentHashMap<>();

    public static CacheEntry create(Key key, Value declaration) {
        return new CacheEntry(key, declaration);
    }

    public final IndexNode entryFor(int value) {
        // computeIfAbsent makes one IndexNode per index, so repeated lookups return the same node.
        return (IndexNode) entries.computeIfAbsent(value, (Function<Integer, IndexNode>) IndexNode::new);
    }
}
