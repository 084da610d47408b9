/*
 * Abstract base whose subclasses implement analyze, which receives one GraphView for each pass.
 */
package app.collect;

import app.graph.GraphView;

/** An analysis that runs one pass over a view of the program's graph. */
public abstract class BaseAnalyzer {
    public abstract void analyze(GraphView view);
}
