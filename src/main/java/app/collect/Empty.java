/*
 * A single shared Empty state, reached only through instance() because the constructor is private.
 */
package app.collect;

/** The state before anything is folded in. */
public final class Empty extends State {
    private static final Empty INSTANCE = new Empty();

    private Empty() {
    }

    public static Empty instance() {
        return INSTANCE;
    }
}
