/*
 * Two accessors: the owning type tag and the reference as its own member object.
 */
package app.collect;

import analysis.resolve.Tag;

/**
 * A member reference: it belongs to an owner type, and gives itself as the member it is.
 */
public interface Scoped {
    Tag getOwner();

    Object asSelf();
}
