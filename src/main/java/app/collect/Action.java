/*
 * Declares an operation applied to the reachability graph's options.
 */
package app.collect;

import app.graph.Options;

/**
 * Something to do to the reachability graph.
 */
public abstract class Action {
    public abstract void apply(Options graph);
}
