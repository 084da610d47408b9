/*
 * Holds one guarded range with parallel lists of guard types and handler labels, and writes it to
 * a visitor as try/catch entries.
 */
package app.collect;

import java.util.List;

import analysis.resolve.NodeTransformer;
import analysis.resolve.Tag;
import app.parser.Config;

/**
 * A try range of a method's class-file code: the code from start to end is guarded, and an
 * exception of guards' i-th type goes to the i-th of handlers.
 */
public final class LocalRange {
    public final Label start;
    public final Label end;
    public final List<Tag> guards;
    public final List<Label> handlers;

    /**
     * The lists are raw: guards must hold Tags and handlers Labels, or write fails with a
     * ClassCastException.
     */
    public LocalRange(Label start, Label end, List guards, List handlers) {
        this.start = start;
        this.end = end;
        this.guards = guards;
        this.handlers = handlers;
    }

    /** Writes one try/catch entry per guard, its type through the lens, named as the naming gives it. */
    public void write(NodeTransformer lens, Config naming, DelegatingVisitor visitor) {
        // Handlers are indexed by the guard's position, so there must be at least as many handlers
        // as guards; entries are written in guard order.
        for (int i = 0; i < guards.size(); i++) {
            visitor.visitTryCatchBlock(start, end, handlers.get(i), naming.tagName(lens.updateKey(guards.get(i))));
        }
    }
}
