/*
 * Gathers link values in a LinkedHashMap, so build keeps first-insertion order. Adding a link
 * again replaces its value but keeps its place.
 */
package app.collect;

import java.util.LinkedHashMap;
import java.util.Map;

import analysis.resolve.Link;

/** Gathers the value that the rules give each link (RuleResolver). */
public final class RuleCollector {
    private final Map<Link, Object> values = new LinkedHashMap<>();

    public void add(Link link, Object value) {
        values.put(link, value);
    }

    public RuleResult build() {
        // The result wraps this same map, so any later add also shows in it.
        return new RuleResult(values);
    }
}
