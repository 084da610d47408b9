/*
 * Picks the Value subclass for a reference through its three-way dispatch: a type gets an Entry, a
 * field a Sink, and a method a ValueSet.
 */
package app.graph;

import analysis.resolve.WrapperBase;

/**
 * Makes the empty value that a PointsToGraph starts each reference with, of the reference's kind.
 */
public final class ValueFactory {
    private ValueFactory() {
    }

    public static Value create(WrapperBase reference) {
        return reference.<Value>dispatch(type -> new Entry(), field -> new Sink(), method -> new ValueSet());
    }
}
