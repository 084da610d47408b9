/*
 * Holds one immutable type as the abstract value of a class constant.
 */
package app.collect;

import analysis.resolve.Tag;

/** The abstract value of a class constant: the type (CacheRegistry keeps one per type). */
public final class TypeBinding {
    public final Tag type;

    public TypeBinding(Tag type) {
        this.type = type;
    }
}
