/*
 * Stores, for each set of constraints, the rules a constructor decides for its class's fields.
 */
package app.collect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import analysis.resolve.Known;

/** What a constructor decides of the fields of its class, for each set of constraints (ValueCache). */
public final class FieldDecisions {
    /**
     * A concurrent map, so decisions for different constraints can be stored from several threads.
     */
    public final Map<Timetable, Rules> rules = new ConcurrentHashMap<>();

    public Known<Rules> select(Timetable constraints) {
        Known<Rules> known = new Known<>();
        // When no rules are stored for these constraints, null is passed to the Known.
        known.set(rules.get(constraints));
        return known;
    }
}
