/*
 * Leaves every decision of the walk to subclasses; nothing here fixes the call order or keeps
 * state.
 */
package app.collect;

import java.util.function.Consumer;

import analysis.resolve.ClassContext;
import analysis.resolve.Tag;

/**
 * A walk over a graph of types: whether to stop, the types still pending, how a type maps or
 * resolves in a class, and each edge that the walk follows.
 */
public abstract class GraphVisitorBase {
    public abstract boolean shouldStop();

    public abstract void forEachPending(Consumer func);

    public abstract Tag mapDescriptor(Tag descriptor);

    /**
     * Receives the variable side of the edge first and the expression side second.
     */
    public abstract void onEdge(Tag variable, Tag expression);

    public abstract Tag resolveDescriptor(ClassContext context, Tag descriptor);
}
