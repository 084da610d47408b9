/*
 * A PredicateNode that rejects every input and never reports itself ready, whatever Tag it is
 * built with.
 */
package app.collect;

import analysis.resolve.Tag;

public final class NeverMatchFilter extends PredicateNode {

    public NeverMatchFilter(Tag ref) {
        super(ref);
    }
    @Override
    public final boolean accepts(Input2 key) {
        return false;
    }
    @Override
    public final boolean isReady() {
        return false;
    }
}
