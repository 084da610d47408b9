/*
 * Maps each field to its readers in a concurrent map that callers fill directly.
 */
package app.collect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The methods that read each field, as an analysis records them (DependencyTracker2). */
public final class ReadResolver {
    public final Map<Object, ReadGroup> groups = new ConcurrentHashMap<>();

    /** The readers of the field, or null when none are recorded. */
    public ReadGroup resolve(Object field) {
        // ConcurrentHashMap rejects null keys, so resolve(null) throws NullPointerException.
        return groups.get(field);
    }
}
