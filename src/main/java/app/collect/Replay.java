/*
 * Pairs the program's ClassContext with an Inliner so that apply can run inlining again over one
 * method body, bracketed in the trace.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;

/** A second inlining pass over a body, once the first has settled what it may reach. */
public final class Replay {
    public final ClassContext context;
    public final Inliner inliner;

    public Replay(ClassContext context, Inliner inliner) {
        this.context = context;
        this.inliner = inliner;
    }

    /** Hands a replay for the program to the step. */
    public static <E extends Throwable> void run(ClassContext context, Inliner inliner, ThrowingConsumer<Replay, E> step) throws E {
        // The type parameter E lets a checked exception thrown by the step leave run unchanged.
        step.accept(new Replay(context, inliner));
    }

    public void apply(Context2 method, FlowGraph body, InlineOptions budget, Tracer trace, Listener listener, Flags flags) {
        trace.begin("Replay inlining");
        // The body goes in both as the graph and wrapped in a Rollback, with a fresh FlowSink on
        // every call.
        inliner.inlineCallSites(context, new Rollback(body), new FlowSink(), budget, method, body, trace, listener, null,
                flags, budget);
        trace.end();
    }
}
