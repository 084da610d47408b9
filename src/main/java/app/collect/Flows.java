/*
 * Holds processing-mode markers; Continue has no state and serves only as a type that tells that
 * mode apart.
 */
package app.collect;

/** How the processing of a program's methods goes on (ScopeMapper.target). */
public final class Flows {
    private Flows() {
    }

    /**
     * A processing that goes on to the methods that a rewriting synthesizes in the same pass, from
     * the instruction that each is anchored at (MethodEmitter).
     */
    public static final class Continue {
    }
}
