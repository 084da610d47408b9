/*
 * A thread-safe map from field link to decision. graph reads it and defaults to UNRESOLVED for
 * fields never put.
 */
package app.collect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import analysis.resolve.Link;
import app.collect.ValueNarrowing.Decision;

/** What a constructor decides of each field it stores into (ValueCache); a field it does not store into is unresolved. */
public final class Rules {
    public final Map<Link, Decision> decisions = new ConcurrentHashMap<>();

    public Decision graph(Link field) {
        return decisions.getOrDefault(field, Decision.UNRESOLVED);
    }
}
