/*
 * nullValue always returns one shared instance with flags 0 and constructor false. of builds a new
 * Values on each call, even for the same arguments.
 */
package analysis.resolve;

/** The access flags a synthesized method is made with, and whether it is a constructor (CodeLowerer). */
public final class Values {
    private static final Values NONE = new Values(AccessFlags.of(0), false);

    public final AccessFlags flags;
    public final boolean constructor;

    private Values(AccessFlags flags, boolean constructor) {
        this.flags = flags;
        this.constructor = constructor;
    }

    /** No flags set. */
    public static Values nullValue() {
        return NONE;
    }

    public static Values of(int flags, boolean constructor) {
        return new Values(AccessFlags.of(flags), constructor);
    }
}
