/*
 * Narrows the inherited getTail to Tail, asserting that the superclass frame is one before
 * converting it with asTail; self returns this instance unchanged.
 */
package analysis.resolve;

import app.collect.LibraryMember;

public final class ResolvedEntry extends ExpressionBuilder implements LibraryMember {

    public ResolvedEntry(Tail value, Link link) {
        super(value, link);
    }

    @Override
    public final ResolvedEntry self() {
        return this;
    }

    @Override
    public final Tail getTail() {
        Frame head = super.getTail();
        assert head instanceof Tail;

        return head.asTail();
    }
}
