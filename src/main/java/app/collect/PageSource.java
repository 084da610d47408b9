/*
 * Contract that opens a Handle on a flow-graph cell, fetches cells under a Budget and Quota,
 * derives a Context2 from a cell, and reports whether it is ready.
 */
package app.collect;

import analysis.resolve.Context2;
import analysis.resolve.Resolution;

public interface PageSource {
    Handle open(FlowGraph graph, Cell2 cell, Resolution.Finder finder, Context2 targetClass, Context2 context, ThrowAnalyzer throwAnalyzer, Mode mode, Quota quota);
    boolean fetch(Cell2 cell, Resolution.Finder finder, Context2 context, Budget budget, Quota quota);
    Context2 derive(Context2 context, Cell2 cell);
    boolean isReady();
}
