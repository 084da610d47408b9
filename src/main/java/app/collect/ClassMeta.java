/*
 * The element type of an array whose slots accept only values of one class. accepts requires a
 * class value whose type is this very Tag.
 */
package app.collect;

import analysis.resolve.Tag;

/** A class as the element of an array (HandleFlowAnalyzer): it takes values of its own class. */
public final class ClassMeta {
    public final Tag type;

    public ClassMeta(Tag type) {
        this.type = type;
    }

    public Tag classTag() {
        return type;
    }

    public boolean accepts(Term value) {
        // The type is compared by reference, so an equal but separate Tag does not match.
        return value.isClass() && value.type == type;
    }
}
