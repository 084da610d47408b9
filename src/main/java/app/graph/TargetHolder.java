/*
 * Wraps one Unique target as an Action that, when applied, passes it to the given Options through
 * use.
 */
package app.graph;

import analysis.resolve.Unique;

import app.collect.Action;

public final class TargetHolder
    extends Action {

    public final Unique target;

    public TargetHolder(Unique target) {
        this.target = target;
    }

    @Override
    public void apply(Options graph) {
        graph.use(target);
    }
}
