/*
 * Holds two public boolean flags, lite and public, set by either constructor and read back through
 * final accessors.
 */
package app.collect;

public final class BooleanPair {

    private static final boolean assertionsOff = true;

    public boolean lite;
    public boolean publicFlag;

    /**
     * The int argument is ignored and the call passes the two flags on to the other constructor.
     */
    public BooleanPair(boolean l, boolean p, int ignored) {
        this(l, p);
    }

    public BooleanPair(boolean lite_, boolean public_) {
        // The check that lite implies public only runs when assertionsOff is false, so it never
        // throws as declared.
        if (!assertionsOff && lite_) {
            if (!public_) {
                throw new AssertionError();
            }
        }
        lite = lite_;
        publicFlag = public_;
    }

    public final boolean isLite() {
        return lite;
    }

    public final boolean isPublic() {
        return publicFlag;
    }
}
