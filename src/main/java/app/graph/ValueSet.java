/*
 * The method kind of Value: create gives a new empty ValueSet, so copies of a method's value stay
 * ValueSets.
 */
package app.graph;

/**
 * What a PointsToGraph records for a method.
 */
public final class ValueSet extends Value {
    @Override
    protected Value create() {
        return new ValueSet();
    }
}
