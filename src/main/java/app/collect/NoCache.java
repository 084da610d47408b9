/*
 * All three CacheFactory hooks have empty bodies, so handle, acquire and release cost nothing.
 */
package app.collect;

import analysis.resolve.Context2;

/** The cache factory when caching is off: it keeps nothing, so each call has nothing to do. */
public final class NoCache extends CacheFactory {
    @Override
    public void handle(FlowGraph graph, Options slot) {
    }

    @Override
    public void release(Context2 context) {
    }

    @Override
    public void acquire(Context2 context) {
    }
}
