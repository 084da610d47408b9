/*
 * Exposes the TYPE field under two names that call each other. A subclass must override at least
 * one of them, and then both return its result.
 */
package app.collect;

import analysis.resolve.Descriptor2;

/**
 * The well-known members of a boxed type, made once by the item factory: the TYPE field, which
 * holds the Class of the primitive type, and its string conversion. The field comes under two
 * names; a group implements one, and the other leads to it.
 */
public abstract class AbstractDescriptor {

    public Descriptor2 getType() {
        return getTypeField();
    }

    public Descriptor2 getTypeField() {
        return getType();
    }
}
