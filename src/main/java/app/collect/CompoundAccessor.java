/*
 * Describes an uninitialized-object entry of a frame by the nested node that holds the new
 * instruction's label, together with the object's type tag.
 */
package app.collect;

import analysis.resolve.NodeTransformer;
import analysis.resolve.Tag;
import app.parser.Config;

/**
 * The verification type of an object that a new instruction made and that is not initialized
 * yet: the new instruction and the object's type.
 */
public final class CompoundAccessor extends Accessor {
    public final Nested nested;
    public final Tag value;

    /** The int argument is ignored. */
    public CompoundAccessor(Nested nested, Tag value, int unused) {
        this.nested = nested;
        this.value = value;
    }

    @Override
    public Nested getNested() {
        return nested;
    }

    @Override
    public Tag getSecondValue() {
        return value;
    }

    /** The stack map frame entry: the label of the new instruction. */
    @Override
    public Object resolve(NodeTransformer lens, Config naming) {
        // The lens and naming are not consulted, so the entry is the label alone however types are
        // renamed.
        return nested.label;
    }

    @Override
    public String toString() {
        // Shows the type tag after the word uninitialized.
        return "uninitialized " + value;
    }
}
