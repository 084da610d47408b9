/*
 * Exposes the type tag of a type definition.
 */
package app.collect;

import analysis.resolve.Tag;

/** A definition of a type. */
public interface Item {
    Tag getType();
}
