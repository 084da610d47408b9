/*
 * Wraps a call instruction so that its operands can be read as PathItems, with operand 0 as the
 * receiver, and resolves the callee through the class context's mapper.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

import analysis.resolve.ClassContext;
import analysis.resolve.Environment;
import analysis.resolve.Resolution;

/** The arguments of a call, the receiver first, and the method it calls (CallSiteCollector). */
public final class Path {
    public final Cell2 call;

    public Path(Cell2 call) {
        this.call = call;
    }

    public List<PathItem> items() {
        List<PathItem> items = new ArrayList<>();
        // Operands are wrapped in their stored order, so items().get(0) wraps the same receiver
        // that owner() gives.
        for (Block argument : call.operands) {
            items.add(new PathItem(argument));
        }
        return items;
    }

    public PathItem get(int index) {
        // Each call makes a new PathItem around the operand, so two calls give distinct wrappers
        // for the same argument.
        return new PathItem(call.operands.get(index));
    }

    /** The receiver. */
    public PathItem owner() {
        return get(0);
    }

    /** The method the call reaches in the program. */
    public Resolution resolveWith(ClassContext context, Environment environment) {
        return context.getMapper().resolve(call.getCallee());
    }
}
