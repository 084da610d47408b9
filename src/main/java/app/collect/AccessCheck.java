/*
 * Groups this constraint's result enum and resolver interface as nested types; the private
 * constructor keeps the holder itself from being instantiated.
 */
package app.collect;

/**
 * The inlining constraint of an iinc (IntPair.checkAccess).
 */
public final class AccessCheck {
    private AccessCheck() {
    }

    /** What an instruction allows of inlining its method: ALLOWED puts no constraint on it. */
    public enum AccessResult {
        ALLOWED, UNRESOLVED
    }

    /** The constraints that an instruction is asked under. */
    public interface MethodResolver {
    }
}
