/*
 * Turns each called key into a queued Context2. It finds the called class from the caller's
 * context through the tracker's graph, finds the method within that class, and hands the pair to
 * tracker.tryEnqueue.
 */
package app.collect;

import java.util.function.Consumer;

import analysis.resolve.Context2;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Key;

/**
 * Takes each method that a method popped from DependencyTracker's stack calls, and queues the
 * ones defined in program classes, so that the tracker walks every method reached from it.
 */
public final class DependentConsumer implements Consumer<Key> {
    public final DependencyTracker tracker;
    public final Context2 caller;

    public DependentConsumer(DependencyTracker tracker, Context2 caller) {
        this.tracker = tracker;
        this.caller = caller;
    }

    @Override
    public void accept(Key call) {
        // A lookup that yields no class, or a class without the called method, leaves the call
        // out.
        ElementInfo holder = ElementInfo.of(tracker.graph.lookupFrom(call.tag, caller));
        Element method = holder == null ? null : holder.find(call);
        if (method != null) {
            tracker.tryEnqueue(new Context2(holder, method));
        }
    }
}
