/*
 * A holder that cannot be instantiated, grouping a two-value result enum and two empty marker
 * interfaces.
 */
package app.collect;

/**
 * The inlining constraint of a shift or bitwise operation (CfLogicalBinop.resultKind).
 */
public final class BranchResult {
    /**
     * Private, so this class serves only as a namespace.
     */
    private BranchResult() {
    }

    /** What an instruction allows of inlining its method: SUCCESS puts no constraint on it. */
    public enum AccessResult {
        SUCCESS,
        /** What a position allows: no constraint either. */
        PERMITTED
    }

    /** The constraints that an instruction is asked under. */
    public interface Phase {
    }

    /** The constraints that a position is asked under. */
    public interface MethodResolver {
    }
}
