/*
 * A node that always reports itself as a predicate, leaving input acceptance and readiness to its
 * subclasses.
 */
package app.collect;

import analysis.resolve.Tag;

public abstract class PredicateNode extends Node {
    public PredicateNode(Tag tag) {
        super(tag);
    }

    public abstract boolean accepts(Input2 input);

    public abstract boolean isReady();

    @Override
    public final PredicateNode asPredicate() {
        return this;
    }

    @Override
    public final boolean isPredicate() {
        return true;
    }
}
