/*
 * Pairs an ordering key with an action to run at flush and the outputs it passes on. recording
 * builds the common entry that records a method into the flush scope.
 */
package app.collect;

import java.util.function.Consumer;

import analysis.resolve.Context2;
import analysis.resolve.Key;

/**
 * Work that runs when a round is flushed, in the order of the methods that it is for; it writes
 * to the flush scope and then hands on its outputs.
 */
public final class FinalEntry {
    public final Key order;
    public final Action action;
    public final Outputs outputs;

    public FinalEntry(Key order, Action action, Outputs outputs) {
        this.order = order;
        this.action = action;
        this.outputs = outputs;
    }

    public Key order() {
        return order;
    }

    public Outputs outputs() {
        return outputs;
    }

    /** Records the method as a result. */
    public static FinalEntry recording(Context2 context) {
        // The order key is the method's own key; the action leaves the consumer alone and only
        // records the context.
        return new FinalEntry(context.getKey(), (scope, out) -> scope.record(context), Outputs.of(context));
    }

    public interface Action {
        void run(FlushScope scope, Consumer out);
    }
}
