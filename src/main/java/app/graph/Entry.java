/*
 * A Value subtype whose create hook returns a new Entry rather than a plain Value.
 */
package app.graph;

/**
 * What a PointsToGraph records for a class.
 */
public final class Entry extends Value {
    @Override
    protected Value create() {
        return new Entry();
    }
}
