/*
 * A single-method predicate, answered separately for each resolved definition.
 */
package app.graph;

import app.collect.ResolvedNode;

/**
 * Tells which definitions keep what a PointsToGraph recorded for them.
 */
public interface Filter {
    boolean accepts(ResolvedNode definition);
}
