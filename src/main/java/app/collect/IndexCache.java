/*
 * Hands out one IndexNode per integer index, creating it on first request and sharing it
 * afterwards through a concurrent map, and builds KnownValue references.
 */
package app.collect;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import analysis.resolve.Tag;

public final class IndexCache {
    public ConcurrentHashMap entries = new ConcurrentHashMap<>();

    public static KnownValue create(Tag key, Candidate declaration) {
        return new KnownValue(key, declaration);
    }

    public final IndexNode entryFor(int value) {
        return (IndexNode) entries.computeIfAbsent(value, (Function<Integer, IndexNode>) IndexNode::new);
    }
}
