/*
 * The field kind of Value: create gives a new empty Sink, so copies of a field's value stay Sinks.
 */
package app.graph;

/**
 * What a PointsToGraph records for a field.
 */
public final class Sink extends Value {
    @Override
    protected Value create() {
        return new Sink();
    }
}
