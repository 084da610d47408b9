/*
 * Gathers what inlining did to one body: record keeps each non-null inlined call in inlined, in
 * the order it arrives, and finish renumbers the instructions of the FlowGraph body. The context
 * and the removed set are only stored here.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import analysis.resolve.ClassContext;

/** Keeps what inlining did to a body: the calls it inlined and the blocks it removed; finish numbers the body again. */
public final class Recorder {
    public final ClassContext context;
    public final FlowGraph body;
    public final Set removed;
    /**
     * Calls in the order record received them.
     */
    public final List<AbstractInstruction> inlined = new ArrayList<>();

    public Recorder(ClassContext context, FlowGraph body, Set removed) {
        this.context = context;
        this.body = body;
        this.removed = removed;
    }

    /** Records an inlined call; null records nothing more for the site. */
    public void record(AbstractInstruction call) {
        if (call != null) {
            inlined.add(call);
        }
    }

    public void finish() {
        body.numberInstructions();
    }
}
