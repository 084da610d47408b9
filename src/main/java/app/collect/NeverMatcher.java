/*
 * Predicate node that rejects every input and never reports ready, whatever Tag it was built with.
 */
package app.collect;

public final class NeverMatcher extends PredicateNode {
    @Override
    public final boolean accepts(Input2 input) {
        return false;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    public NeverMatcher(analysis.resolve.Tag kind) {
        super(kind);
    }
}
