/*
 * Implementations give the Tag of a Block at its point of use.
 */
package app.collect;

import analysis.resolve.Tag;

/** Gives the type that a value has where it is read. */
public interface Resolver {
    Tag visit(Block value);
}
