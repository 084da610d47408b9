/*
 * Holds the requirement set behind an analysis value. Subclasses supply only create, so copy,
 * snapshot and fresh each return a value of the caller's own kind, and that value stays frozen
 * against later adds.
 */
package app.graph;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * What a PointsToGraph records for a class (Entry), a field (Sink) or a method (ValueSet): the
 * requirements that rules put on it, merged by union. hasErrors tells the bottom value, which
 * requires nothing.
 */
public abstract class Value {
    /**
     * Keeps insertion order and holds no duplicates, so adding a requirement that is already
     * present changes nothing and merging the same value twice has no further effect.
     */
    protected final Set<Object> requirements = new LinkedHashSet<>();

    /** A new, empty value of the same kind. */
    protected abstract Value create();

    public final Value add(Object requirement) {
        requirements.add(requirement);
        return this;
    }

    public final Value mergeFrom(Value other) {
        requirements.addAll(other.requirements);
        return this;
    }

    /** A copy that later merges into this value do not change. */
    public final Value copy() {
        // Relies on create returning a new empty instance. The copy then gets its own set, so a
        // later add to either value does not show in the other.
        return create().mergeFrom(this);
    }

    public final Value snapshot() {
        return copy();
    }

    public final Value fresh() {
        return copy();
    }

    public final boolean hasErrors() {
        // Is true only while no requirement has been added or merged in.
        return requirements.isEmpty();
    }
}
