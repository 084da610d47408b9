/*
 * Chooses a cache strategy per class context: a true options flag picks NoOpBuilder, otherwise
 * NoCache, which createDefault also returns.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;

public abstract class CacheFactory {

    public abstract void handle(FlowGraph graph, Options slot);

    public abstract void release(Context2 context);

    public abstract void acquire(Context2 context);

    public static CacheFactory create(ClassContext classContext) {
        return classContext.getOptions().flags.value ? new NoOpBuilder(classContext) : new NoCache();
    }

    public static CacheFactory createDefault() {
        return new NoCache();
    }
}
