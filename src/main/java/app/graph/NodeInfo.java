/*
 * Adds two checks that depend on flags, matching and exclusion, to the reached test inherited from
 * Reachability.
 */
package app.graph;

import app.collect.Flags;

/** What a view of the program's graph knows of a class: whether the flags keep it, or exclude it. */
public interface NodeInfo extends Reachability {
    boolean matches(Flags.Options flags);

    boolean isExcluded(Flags.Options flags);
}
