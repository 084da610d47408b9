package app.collect;

import analysis.resolve.ClassContext;

/** Where a WireVisitor reports what it finds in a body (SwapChecker). */
public interface WireOutput {
    /** Reports the body with the kind of finding. */
    void accept(FlowGraph graph, int kind);

    /** Reports that the statement's value is used as it is. */
    void visitValue(ClassContext context, FlowGraph graph);

    /** Reports that the statement goes. */
    void invalidate();
}
