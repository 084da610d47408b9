/*
 * Adapts WireVisitor so that subclasses implement only visitFields. createReader is fixed to
 * return null, and accept hands the marker to Markers.check and then forwards its remaining
 * arguments, in a different order, to visitFields. The type-name writer is not passed on.
 */
package app.collect;

import java.util.Set;

import analysis.resolve.Collected;

public abstract class AbstractWireVisitor implements WireVisitor
{
    public abstract void visitFields(final Collected collected, final Scope scope, final FlowGraph flowGraph, final WireOutput emitter, final Statement cell2, final Set set, final Set set2);
    
    @Override
    public final Marker4 createReader(final Listener listener) {
        return null;
    }
    
    @Override
    public final void accept(final FlowGraph flowGraph, final Scope scope, final WireOutput emitter, final Statement cell2, final Collected collected, final Set set, final Set set2, final Marker4 marker4, final TypeNameWriter typeNameWriter) {
        // Runs before visitFields, so whatever Markers.check does with the marker happens ahead of
        // any field visit.
        Markers.check(marker4);
        this.visitFields(collected, scope, flowGraph, emitter, cell2, set, set2);
    }
}
