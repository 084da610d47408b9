/*
 * Keeps references to the included and excluded sets exactly as passed, without copying them.
 */
package app.collect;

import java.util.Set;

/** The positions that an IntSetBuilder put into its two sets. */
public final class IntSetResult {
    public final Set included;
    public final Set excluded;

    /** The int argument is ignored. */
    public IntSetResult(Set included, Set excluded, int unused) {
        this.included = included;
        this.excluded = excluded;
    }
}
