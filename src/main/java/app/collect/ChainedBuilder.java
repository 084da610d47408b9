/*
 * Collects a parent reference and a list of child elements through chained calls, and build hands
 * the whole builder to a new WriterImpl. The null and already-set checks only run when
 * assertionsOff is false.
 */
package app.collect;

import java.util.ArrayList;

public final class ChainedBuilder extends TypeBuilder {
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    public ArrayList children = new ArrayList();

    public ReferenceSource parent = null;

    @Override
    public final TypeBuilder withBounds(ReferenceSource upperbound) {
        // Because assertionsOff is set to true, the first branch never runs and the second always
        // does, so parent is replaced even when it was already set or upperbound is null.
        if (!assertionsOff && this.parent != null) {
            throw new AssertionError();
        } else if (assertionsOff || upperbound != null) {
            this.parent = upperbound;
            return this;
        } else {
            throw new AssertionError();
        }
    }

    @Override
    public final Writer build() {
        return new WriterImpl(this);
    }

    @Override
    public final TypeBuilder withScope(Element2 next) {
        if (assertionsOff || next != null) {
            this.children.add(next);
            return this;
        }
        throw new AssertionError();
    }
}
