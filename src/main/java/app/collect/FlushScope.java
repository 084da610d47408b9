/*
 * Receives each result context that final entries produce when a buffer is flushed.
 */
package app.collect;

import analysis.resolve.Context2;

/** What final entries write their results to when a buffer is flushed. */
public interface FlushScope {
    void record(Context2 result);
}
