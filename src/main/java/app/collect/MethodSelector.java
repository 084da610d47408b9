/*
 * Finds the method key for a holder tag plus a method name and descriptor.
 */
package app.collect;

import analysis.resolve.Key;
import analysis.resolve.Tag;

/** Gives the key of a class's method by its name and descriptor (MethodResolver). */
public interface MethodSelector {
    Key select(Tag holder, String name, String descriptor);
}
