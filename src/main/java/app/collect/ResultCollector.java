/*
 * Accumulates recorded contexts in arrival order under the object's lock, and results hands out a
 * snapshot of them.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

import analysis.resolve.Context2;

/** Collects the results that final entries record, in the order they are flushed. */
public final class ResultCollector implements FlushScope {
    private final List<Context2> recorded = new ArrayList<>();

    @Override
    public synchronized void record(Context2 result) {
        recorded.add(result);
    }

    public synchronized Results results() {
        // The copy means a later record cannot change a Results that was already handed out.
        return new Results(new ArrayList<>(recorded));
    }
}
