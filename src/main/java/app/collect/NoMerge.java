/*
 * Shares one instance through instance(), since the class carries no state.
 */
package app.collect;

/** The state of a field of whose values nothing is known: merging more changes nothing. */
public final class NoMerge implements MergeResult {
    private static final NoMerge INSTANCE = new NoMerge();

    public static NoMerge instance() {
        return INSTANCE;
    }
}
