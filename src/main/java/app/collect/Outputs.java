/*
 * Holds a list of Context2 values and passes each of them to a consumer in list order.
 */
package app.collect;

import java.util.List;
import java.util.function.Consumer;

import analysis.resolve.Context2;

/** The methods that a piece of deferred work hands on once it has run. */
public final class Outputs {
    public final List<Context2> contexts;

    public Outputs(List<Context2> contexts) {
        this.contexts = contexts;
    }

    public static Outputs of(Context2... contexts) {
        // List.of rejects null elements and yields a list that cannot be changed.
        return new Outputs(List.of(contexts));
    }

    public void emitTo(Consumer out) {
        contexts.forEach(out);
    }
}
