/*
 * Defines a pass that works on a FlowGraph and returns a Result; each subclass supplies run. The
 * shared checker stops the pass by throwing a ValidationException when a body reports itself
 * inconsistent.
 */
package app.collect;

import analysis.resolve.Context;
import analysis.resolve.Result;

/** A pass over a method body, run in a lookup context, that gives a Result. */
public abstract class Pass {
    /** Where the pass finds the interference graph that it fills and colours. */
    public final InterferenceSource graph;
    /** Checks a body after the transforms: its edges, phis and exits agree. */
    public final Check checker = body -> {
        // The check passes null to isConsistent, and any body it rejects ends the pass with an
        // exception rather than letting it go on.
        if (!body.isConsistent(null)) {
            throw new ValidationException("inconsistent body");
        }
    };

    protected Pass(Context env, InterferenceSource graph) {
        this.graph = graph;
    }

    public abstract Result run(FlowGraph body, Sink context, Tracer progress);

    public interface Check {
        void check(FlowGraph body);
    }
}
