/*
 * The reader that createReader gives comes back to accept as marker4, and accept reports what it
 * finds through the WireOutput passed as emitter.
 */
package app.collect;

import java.util.Set;

import analysis.resolve.Collected;

/**
 * Visits the statements of a body that carry a collected node: createReader gives the reader of a
 * listener's markers, if the visitor needs one, and accept visits one call with that reader.
 */
public interface WireVisitor {
    Marker4 createReader(Listener listener);

    void accept(FlowGraph flowGraph, Scope scope, WireOutput emitter, Statement cell2, Collected collected, Set set, Set set2,
            Marker4 marker4, TypeNameWriter typeNameWriter);

    /** The type of the values that the visitor checks. */
    analysis.resolve.Tag getType();
}
