/*
 * Exposes the member description targeted by the first element of a dispatcher's pair.
 */
package app.collect;

import analysis.resolve.Description;

/** The first of a pair a dispatcher hands on: the member it targets (SetAdapter). */
public interface TargetItem {
    Description target();
}
