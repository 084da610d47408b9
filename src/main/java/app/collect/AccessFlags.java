/*
 * Gives the flag word of a new metadata element, with no bit set.
 */
package app.collect;

/** The flags of a metadata element that nothing has set yet. */
public final class AccessFlags {
    private AccessFlags() {}

    /** No flag is set. */
    public static int defaults() {
        return 0;
    }
}
