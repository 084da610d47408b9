/*
 * Builds a field result for one class by walking every block of a flow graph, turning each block
 * whose flag instruction is a field access into a slot result, and combining those results with
 * the class.
 */
package app.collect;

import java.util.ArrayList;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;

public final class FieldCollector {

    private static final boolean assertionsOff = true;

    public final ClassContext source;

    public FieldCollector(ClassContext cls) {
        source = cls;
    }

    public final FieldResult collectFields(Context2 ctx, FlowGraph cfg) {
        // Open-element precondition check, skipped because assertionsOff is true.
        if (!assertionsOff && !ctx.getElement().isOpen()) {
            throw new AssertionError();
        }
        ArrayList fields = new ArrayList();
        for (BasicBlock block : cfg.blocks) {
            AbstractInstruction term = block.getFlags();
            if (term.isFieldAccess()) {
                // The cast to DexOperation depends on the isFieldAccess test above, and its item
                // gives the slot.
                fields.add(FieldResult.ofSlot(source, ((DexOperation) term).item));
            }
        }
        return FieldResult.collect(fields, source);
    }
}
